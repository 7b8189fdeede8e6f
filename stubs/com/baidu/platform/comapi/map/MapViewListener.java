package com.baidu.platform.comapi.map;

/** Stand-in for the map SDK's type of this name (no registry serves the SDK): just what the Xamarin peers use. */
public interface MapViewListener {
    void onClickPolymericMapObj(java.util.List list);

    void onClickSdkMapObj(int type, org.json.JSONObject obj);

    void onClickStreetArrow(MapObj obj);

    void onClickStreetSurface(MapObj obj);

    void onClickedBackground(int x, int y);

    void onClickedItem(int index, com.baidu.platform.comapi.basestruct.GeoPoint point, long layerId);

    void onClickedItem(int index, int clickIndex, com.baidu.platform.comapi.basestruct.GeoPoint point, long layerId);

    void onClickedItsMapObj(java.util.List list);

    void onClickedMapObj(java.util.List list);

    void onClickedOPPoiEventMapObj(MapObj obj);

    void onClickedParticleEventMapObj(java.util.List list);

    void onClickedPoiObj(java.util.List list);

    void onClickedPopup(int index);

    void onClickedRouteLabelObj(java.util.List list);

    void onClickedRouteObj(java.util.List list);

    void onClickedStreetIndoorPoi(MapObj obj);

    void onClickedStreetPopup(String uid);

    void onClickedTrafficUgcEventMapObj(MapObj obj, boolean flag);

    void onClickedUniversalLayerPoiEventMapObj(java.util.List list);

    void onMapAnimationFinish();
}
