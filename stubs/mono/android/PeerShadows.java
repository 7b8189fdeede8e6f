package mono.android;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.IndoorMapInfo;
import com.baidu.platform.comapi.map.MapObj;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;

import mono.com.baidu.platform.comapi.map.CaptureMapListenerImplementor;
import mono.com.baidu.platform.comapi.map.EngineMsgListenerImplementor;
import mono.com.baidu.platform.comapi.map.MapRenderModeChangeListenerImplementor;
import mono.com.baidu.platform.comapi.map.MapViewListenerImplementor;
import mono.com.baidu.platform.comapi.map.NaviMapViewListenerImplementor;
import mono.com.baidu.platform.comapi.map.OnLongPressListenerImplementor;

/**
 * Stand-in for the Xamarin.Android runtime's binding of the peers' n_* natives: Robolectric
 * shadows (registered in robolectric.properties) whose methods hand each native call, under its
 * own name and JNI signature, to the stand-in Runtime.
 */
public class PeerShadows {

    public static class Peer {
        @RealObject
        Object peer;

        /**
         * Hands the call of the n_* shadow method that called this to the runtime.
         */
        protected Object call(Object... args) {
            StackWalker.StackFrame frame = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                    .walk(s -> s.filter(f -> f.getMethodName().startsWith("n_")).findFirst()).get();
            return Runtime.dispatch(peer, frame.getMethodName(), frame.getMethodType().toMethodDescriptorString(), args);
        }
    }

    @Implements(CaptureMapListenerImplementor.class)
    public static class ShadowCaptureMapListenerImplementor extends Peer {
        @Implementation
        protected void n_onGetCaptureMap(boolean p0) {
            call(p0);
        }
    }

    @Implements(OnLongPressListenerImplementor.class)
    public static class ShadowOnLongPressListenerImplementor extends Peer {
        @Implementation
        protected void n_onLongPress(android.view.MotionEvent p0) {
            call(p0);
        }
    }

    @Implements(MapRenderModeChangeListenerImplementor.class)
    public static class ShadowMapRenderModeChangeListenerImplementor extends Peer {
        @Implementation
        protected void n_onMapRenderModeChange(int p0) {
            call(p0);
        }

        @Implementation
        protected void n_onRequestRender() {
            call();
        }
    }

    @Implements(EngineMsgListenerImplementor.class)
    public static class ShadowEngineMsgListenerImplementor extends Peer {
        @Implementation
        protected void n_onEnterIndoorMapMode(IndoorMapInfo p0) {
            call(p0);
        }

        @Implementation
        protected void n_onExitIndoorMapMode() {
            call();
        }

        @Implementation
        protected void n_onLongLinkConnect() {
            call();
        }

        @Implementation
        protected void n_onLongLinkDisConnect() {
            call();
        }
    }

    @Implements(NaviMapViewListenerImplementor.class)
    public static class ShadowNaviMapViewListenerImplementor extends Peer {
        @Implementation
        protected void n_onAction(int p0, Object p1) {
            call(p0, p1);
        }

        @Implementation
        protected boolean n_onItemClick(String p0, int p1, int p2) {
            return (Boolean) call(p0, p1, p2);
        }

        @Implementation
        protected void n_onMapAnimationFinish() {
            call();
        }

        @Implementation
        protected void n_onMapRenderModeChange(int p0) {
            call(p0);
        }

        @Implementation
        protected Point n_onTapInterception(Point p0) {
            return (Point) call(p0);
        }

        @Implementation
        protected void n_resizeScreen(int p0, int p1) {
            call(p0, p1);
        }
    }

    @Implements(MapViewListenerImplementor.class)
    public static class ShadowMapViewListenerImplementor extends Peer {
        @Implementation
        protected void n_onClickPolymericMapObj(List p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickSdkMapObj(int p0, JSONObject p1) {
            call(p0, p1);
        }

        @Implementation
        protected void n_onClickStreetArrow(MapObj p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickStreetSurface(MapObj p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedBackground(int p0, int p1) {
            call(p0, p1);
        }

        @Implementation
        protected void n_onClickedItem(int p0, GeoPoint p1, long p2) {
            call(p0, p1, p2);
        }

        @Implementation
        protected void n_onClickedItem(int p0, int p1, GeoPoint p2, long p3) {
            call(p0, p1, p2, p3);
        }

        @Implementation
        protected void n_onClickedItsMapObj(List p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedMapObj(List p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedOPPoiEventMapObj(MapObj p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedParticleEventMapObj(List p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedPoiObj(List p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedPopup(int p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedRouteLabelObj(List p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedRouteObj(List p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedStreetIndoorPoi(MapObj p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedStreetPopup(String p0) {
            call(p0);
        }

        @Implementation
        protected void n_onClickedTrafficUgcEventMapObj(MapObj p0, boolean p1) {
            call(p0, p1);
        }

        @Implementation
        protected void n_onClickedUniversalLayerPoiEventMapObj(List p0) {
            call(p0);
        }

        @Implementation
        protected void n_onMapAnimationFinish() {
            call();
        }
    }
}
