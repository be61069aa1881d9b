package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served): a line through points, solid or dotted.
 */
public final class Polyline extends Overlay {
    List<LatLng> points;
    int color;
    int width;
    boolean dotted;

    Polyline() {
    }
}
