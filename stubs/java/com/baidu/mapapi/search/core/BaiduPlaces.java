package com.baidu.mapapi.search.core;

import com.amap.api.services.core.PlaceIndex;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordTransform;

import java.util.Locale;

/**
 * Stand-in plumbing for the Baidu search SDK (not served); not a Baidu type. The places the
 * POI and suggestion searches look through: the stand-ins' place list (stubs/data/places.json, read
 * by com.amap.api.services.core.PlaceIndex, kept at GCJ-02 positions) given out at BD-09 positions,
 * with Baidu's place kinds and the keyword match the searches share.
 */
public final class BaiduPlaces {
    private BaiduPlaces() {
    }

    /** The place as a Baidu POI, at its BD-09 position. */
    public static PoiInfo toPoi(PlaceIndex.Place p) {
        PoiInfo poi = new PoiInfo();
        poi.name = p.name;
        poi.address = p.address;
        poi.city = p.city;
        poi.location = position(p);
        poi.type = p.typecode.startsWith("1505") ? PoiInfo.POITYPE.SUBWAY_STATION
                : p.typecode.startsWith("1507") ? PoiInfo.POITYPE.BUS_STATION : PoiInfo.POITYPE.POINT;
        return poi;
    }

    public static LatLng position(PlaceIndex.Place p) {
        double[] bd = CoordTransform.gcjToBd(p.lat, p.lng);
        return new LatLng(bd[0], bd[1]);
    }

    /** Metres from a BD-09 point to the place. */
    public static double distance(LatLng from, PlaceIndex.Place p) {
        double[] gcj = CoordTransform.bdToGcj(from.latitude, from.longitude);
        return PlaceIndex.distance(gcj[0], gcj[1], p.lat, p.lng);
    }

    /**
     * True if the keyword is empty, found in the name, address, district or kind of place, or is
     * one of the kinds written short (its characters in order in one kind, "公交站" for "公交车站").
     */
    public static boolean matches(PlaceIndex.Place p, String keyword) {
        if (PlaceIndex.matchesKeyword(p, keyword)) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String kind : p.type.split(";")) {
            if (kind.length() > k.length() && inOrder(k, kind)) return true;
        }
        return false;
    }

    private static boolean inOrder(String part, String whole) {
        int at = 0;
        for (int i = 0; i < part.length(); i++) {
            at = whole.indexOf(part.charAt(i), at);
            if (at < 0) return false;
            at++;
        }
        return true;
    }
}
