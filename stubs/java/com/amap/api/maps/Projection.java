package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap 3D map SDK (not served): converts between map positions and pixel
 * positions in the map view for the camera the map had when getProjection() was called.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width, height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public Point toScreenLocation(LatLng point) {
        double world = Mercator.worldSize(camera.zoom, density);
        double dx = (Mercator.x(point.longitude) - Mercator.x(camera.target.longitude)) * world;
        double dy = (Mercator.y(point.latitude) - Mercator.y(camera.target.latitude)) * world;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = Mercator.worldSize(camera.zoom, density);
        double x = Mercator.x(camera.target.longitude) + (point.x - width / 2.0) / world;
        double y = Mercator.y(camera.target.latitude) + (point.y - height / 2.0) / world;
        return new LatLng(Mercator.lat(y), Mercator.lng(x));
    }
}
