// Stand-in for the Baidu map SDK (not served, design D5): a view shown above a map position, raised by
// yOffset pixels; BaiduMap.showInfoWindow puts it on the map view.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
