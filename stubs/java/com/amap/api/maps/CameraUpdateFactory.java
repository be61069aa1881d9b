package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap 3D map SDK (not served): the camera changes the code asks for
 * (move the centre, set or step the zoom, fit a box of points).
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return changeLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, w, h, d) -> position);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing));
    }

    /** Centres the box and picks the largest zoom at which it fits inside the view less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h, d) -> {
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            double x0 = Mercator.x(sw.longitude), x1 = Mercator.x(ne.longitude);
            double y0 = Mercator.y(ne.latitude), y1 = Mercator.y(sw.latitude);
            LatLng centre = new LatLng(Mercator.lat((y0 + y1) / 2), Mercator.lng((x0 + x1) / 2));
            int width = w > 0 ? w : 720, height = h > 0 ? h : 1280;
            double availW = Math.max(1, width - 2 * padding), availH = Math.max(1, height - 2 * padding);
            double spanX = Math.max(x1 - x0, 1e-12), spanY = Math.max(y1 - y0, 1e-12);
            // world size at zoom z is tile * 2^z pixels; spans are fractions of the world
            double tile = Mercator.TILE * d;
            double zoom = Math.min(Math.log(availW / (spanX * tile)), Math.log(availH / (spanY * tile))) / Math.log(2);
            return new CameraPosition(centre, (float) zoom, c.tilt, c.bearing);
        });
    }
}
