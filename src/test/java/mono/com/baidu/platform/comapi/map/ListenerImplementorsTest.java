/*
 * Checks the Java peers of six map listener interfaces, each of which forwards every callback to a
 * handler registered with Runtime under its managed type name. Before each test, one handler per
 * type records the type, getter name, peer and arguments into calls and answers with result. A
 * test can therefore set result first, then check both what came back and what was recorded. The
 * tests cover the getter name each callback uses, the return value of callbacks that answer, and
 * the peer's list of kept references.
 */
package mono.com.baidu.platform.comapi.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.IndoorMapInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mono.android.Runtime;

@RunWith(RobolectricTestRunner.class)
public class ListenerImplementorsTest {

    private final List<Object[]> calls = new ArrayList<>();
    /**
     * Returned by every handler; it defaults to null, which is what the void callbacks get.
     */
    private Object result;

    /** The managed side of each listener: keeps each call and answers with result. */
    @Before
    public void registerManagedHandlers() {
        for (String listener : new String[]{"CaptureMap", "OnLongPress", "MapRenderModeChange", "EngineMsg", "NaviMapView", "MapView"}) {
            String type = "Com.Baidu.Platform.Comapi.Map.I" + listener + "ListenerImplementor, BMapBinding.Droid";
            Runtime.registerHandler(type, (getter, peer, args) -> {
                calls.add(new Object[]{type, getter, peer, args});
                return result;
            });
        }
    }

    private void assertCall(String listener, String getter, Object peer, Object... args) {
        // Takes calls in arrival order, so each assertCall checks the oldest unchecked call and
        // expects exactly one recorded entry per callback made.
        Object[] call = calls.remove(0);
        assertEquals("Com.Baidu.Platform.Comapi.Map.I" + listener + "ListenerImplementor, BMapBinding.Droid", call[0]);
        assertEquals(getter, call[1]);
        // The recorded peer must be the same object, not merely an equal one.
        assertSame(peer, call[2]);
        assertArrayEquals(args, (Object[]) call[3]);
    }

    @Test
    public void eachPeerForwardsToTheHandlerOfItsTableLine() throws Exception {
        CaptureMapListenerImplementor capture = new CaptureMapListenerImplementor();
        capture.onGetCaptureMap(true);
        assertCall("CaptureMap", "GetOnGetCaptureMap_ZHandler", capture, true);

        OnLongPressListenerImplementor longPress = new OnLongPressListenerImplementor();
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 4, 0);
        longPress.onLongPress(event);
        assertCall("OnLongPress", "GetOnLongPress_Landroid_view_MotionEvent_Handler", longPress, event);

        MapRenderModeChangeListenerImplementor render = new MapRenderModeChangeListenerImplementor();
        render.onMapRenderModeChange(2);
        assertCall("MapRenderModeChange", "GetOnMapRenderModeChange_IHandler", render, 2);

        EngineMsgListenerImplementor engine = new EngineMsgListenerImplementor();
        IndoorMapInfo info = new IndoorMapInfo();
        engine.onEnterIndoorMapMode(info);
        assertCall("EngineMsg", "GetOnEnterIndoorMapMode_Lcom_baidu_platform_comapi_map_IndoorMapInfo_Handler", engine, info);

        NaviMapViewListenerImplementor navi = new NaviMapViewListenerImplementor();
        navi.resizeScreen(1080, 1920);
        assertCall("NaviMapView", "GetResizeScreen_IIHandler", navi, 1080, 1920);

        MapViewListenerImplementor map = new MapViewListenerImplementor();
        JSONObject obj = new JSONObject("{\"uid\":\"p1\"}");
        map.onClickSdkMapObj(7, obj);
        assertCall("MapView", "GetOnClickSdkMapObj_ILorg_json_JSONObject_Handler", map, 7, obj);
        GeoPoint point = new GeoPoint();
        map.onClickedItem(1, point, 9L);
        assertCall("MapView", "GetOnClickedItem_ILcom_baidu_platform_comapi_basestruct_GeoPoint_JHandler", map, 1, point, 9L);
        map.onClickedItem(1, 2, point, 9L);
        // The overload with two int values uses a getter with Handler2 in its name, so the two
        // onClickedItem calls reach different handlers.
        assertCall("MapView", "GetOnClickedItemHandler2_IILcom_baidu_platform_comapi_basestruct_GeoPoint_JHandler", map, 1, 2, point, 9L);
    }

    @Test
    public void returningCallbacksGiveTheManagedResult() {
        NaviMapViewListenerImplementor navi = new NaviMapViewListenerImplementor();
        // Set before the call, because the handler's answer becomes the callback's return value.
        result = true;
        assertTrue(navi.onItemClick("poi", 5, 6));
        assertCall("NaviMapView", "GetOnItemClick_Ljava_lang_String_IIHandler", navi, "poi", 5, 6);
        result = false;
        assertFalse(navi.onItemClick("poi", 5, 6));
        Point tapped = new Point();
        result = new Point();
        // An object result comes back as the very same instance.
        assertSame(result, navi.onTapInterception(tapped));
        // The onItemClick call made with result false is still queued; dropping it lets the next
        // check see the tap call.
        calls.remove(0);
        assertCall("NaviMapView", "GetOnTapInterception_Lcom_baidu_platform_comapi_basestruct_Point_Handler", navi, tapped);
    }

    @Test
    public void peerKeepsAndClearsManagedReferences() throws Exception {
        MapViewListenerImplementor peer = new MapViewListenerImplementor();
        // refList is private, so it is read through reflection.
        Field refs = MapViewListenerImplementor.class.getDeclaredField("refList");
        refs.setAccessible(true);
        peer.monodroidClearReferences();
        // Clearing a peer that never held a reference leaves refList null. Clearing after an add
        // empties the list instead of dropping it.
        assertNull(refs.get(peer));
        peer.monodroidAddReference("kept");
        assertEquals(List.of("kept"), refs.get(peer));
        peer.monodroidClearReferences();
        assertTrue(((List<?>) refs.get(peer)).isEmpty());
    }
}
