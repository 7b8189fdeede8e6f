package com.baidu.platform.comapi.map;

/** Stand-in for the map SDK's type of this name (no registry serves the SDK): just what the Xamarin peers use. */
public interface OnLongPressListener {
    void onLongPress(android.view.MotionEvent event);
}
