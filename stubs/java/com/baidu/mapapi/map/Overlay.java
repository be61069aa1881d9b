package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for the Baidu map SDK (not served): something drawn on the map (a marker or a
 * line), with its stacking order and the data the code attaches to it.
 */
public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        if (map != null) map.changed();
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
