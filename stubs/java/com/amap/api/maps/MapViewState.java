package com.amap.api.maps;

import android.os.Bundle;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in plumbing for the AMap 3D map SDK (not served); not an AMap type. What MapView
 * and TextureMapView share: the camera kept in a saved instance state.
 */
final class MapViewState {
    private static final String KEY = "com.amap.api.maps.camera";

    private MapViewState() {
    }

    static void save(AMap map, Bundle out) {
        if (out == null) return;
        CameraPosition c = map.getCameraPosition();
        out.putDoubleArray(KEY, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    static void restore(AMap map, Bundle in) {
        double[] c = in == null ? null : in.getDoubleArray(KEY);
        if (c == null || c.length < 5) return;
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
    }
}
