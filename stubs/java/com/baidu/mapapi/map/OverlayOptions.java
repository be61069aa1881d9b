// Stand-in for the Baidu map SDK (not served, design D5): the description of an overlay, turned into
// the overlay by BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay newOverlay();
}
