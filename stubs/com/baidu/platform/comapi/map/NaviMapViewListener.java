package com.baidu.platform.comapi.map;

/** Stand-in for the map SDK's type of this name (no registry serves the SDK): just what the Xamarin peers use. */
public interface NaviMapViewListener {
    void onAction(int action, Object obj);

    boolean onItemClick(String uid, int x, int y);

    void onMapAnimationFinish();

    void onMapRenderModeChange(int mode);

    com.baidu.platform.comapi.basestruct.Point onTapInterception(com.baidu.platform.comapi.basestruct.Point point);

    void resizeScreen(int width, int height);
}
