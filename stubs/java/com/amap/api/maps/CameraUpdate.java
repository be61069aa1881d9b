package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the AMap 3D map SDK (not served): a change of the camera, made by
 * CameraUpdateFactory and applied by AMap.moveCamera to the camera the map has at that moment.
 */
public final class CameraUpdate {
    interface Change {
        /** The camera after the change; width/height are the map view's size in pixels. */
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        return change.apply(current, width, height, density);
    }
}
