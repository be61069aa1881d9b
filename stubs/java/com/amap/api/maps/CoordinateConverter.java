package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.baidu.mapapi.utils.CoordTransform;

/**
 * Stand-in for the AMap 3D map SDK (not served): converts a coordinate of another system
 * to AMap's GCJ-02. GPS (WGS-84) gets the published GCJ-02 offset inside China; BAIDU (BD-09) is
 * turned back to GCJ-02; the systems that already are GCJ-02 pass unchanged.
 */
public class CoordinateConverter {
    public enum CoordType {
        BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS
    }

    private CoordType from;
    private LatLng source;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.source = latLng;
        return this;
    }

    public LatLng convert() {
        if (source == null || from == null) return null;
        switch (from) {
            case GPS:
                return latLng(CoordTransform.wgsToGcj(source.latitude, source.longitude));
            case BAIDU:
                return latLng(CoordTransform.bdToGcj(source.latitude, source.longitude));
            default:
                return source;
        }
    }

    private static LatLng latLng(double[] latLng) {
        return new LatLng(latLng[0], latLng[1]);
    }
}
