// Stand-in for the Baidu map SDK (not served, design D5): a line through points, solid or dotted.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    int color;
    int width;
    boolean dotted;

    Polyline() {
    }
}
