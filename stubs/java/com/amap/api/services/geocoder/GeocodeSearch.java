package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceIndex;

/**
 * Stand-in for the AMap search SDK (not served): reverse geocoding over the stand-in's
 * place list (stubs/data/places.json). The address of a point is that of the nearest place within the
 * query radius ("city district street (near) place"); with none that close, the city and district of
 * the nearest place within 30 km; else "". The answer reaches the listener on the main thread.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private static final double DISTRICT_RANGE = 30000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        if (query == null || query.point == null) {
            main.post(() -> {
                if (l != null) l.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            });
            return;
        }
        double lat = query.point.getLatitude(), lng = query.point.getLongitude();
        PlaceIndex.Place nearest = null;
        double best = Double.MAX_VALUE;
        for (PlaceIndex.Place p : PlaceIndex.all()) {
            double d = PlaceIndex.distance(lat, lng, p.lat, p.lng);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        String address;
        if (nearest != null && best <= query.radius) {
            address = nearest.city + nearest.district + nearest.address + (best > 30 ? nearest.name + "附近" : nearest.name);
        } else if (nearest != null && best <= DISTRICT_RANGE) {
            address = nearest.city + nearest.district;
        } else {
            address = "";
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
        main.post(() -> {
            if (l != null) l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
