package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): the description of an overlay, turned into
 * the overlay by BaiduMap.addOverlay.
 */
public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay newOverlay();
}
