package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served): converts a point from GPS (WGS-84) or
 * COMMON (GCJ-02, as AMap and Google China use) coordinates to Baidu's BD-09.
 */
public class CoordinateConverter {
    public enum CoordType {
        GPS, COMMON
    }

    private CoordType from = CoordType.GPS;
    private LatLng point;

    public CoordinateConverter from(CoordType type) {
        if (type != null) from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        point = latLng;
        return this;
    }

    /** The converted point, or null when no point was given. */
    public LatLng convert() {
        if (point == null) return null;
        double[] bd = from == CoordType.GPS ? CoordTransform.wgsToBd(point.latitude, point.longitude)
                : CoordTransform.gcjToBd(point.latitude, point.longitude);
        return new LatLng(bd[0], bd[1]);
    }
}
