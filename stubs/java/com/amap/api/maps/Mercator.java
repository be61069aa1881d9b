package com.amap.api.maps;

/**
 * Stand-in plumbing for the AMap 3D map SDK (not served); not an AMap type. Web Mercator
 * maths shared by the map stand-in: world coordinates as fractions of the world (0..1).
 */
final class Mercator {
    /** Pixels (dp) of the whole world at zoom 0, as map tiles are. */
    static final double TILE = 256.0;

    private Mercator() {
    }

    static double x(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360.0 - 180.0;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** Pixels of the whole world at this zoom. */
    static double worldSize(float zoom, float density) {
        return TILE * density * Math.pow(2, zoom);
    }
}
