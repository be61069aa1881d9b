package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceIndex;

/**
 * Stand-in for the AMap search SDK (not served): one input tip (a place name with its
 * address, district and position).
 */
public class Tip {
    private final String name;
    private final String address;
    private final String district;
    private final LatLonPoint point;

    Tip(PlaceIndex.Place place) {
        this.name = place.name;
        this.address = place.address;
        this.district = place.city + place.district;
        this.point = new LatLonPoint(place.lat, place.lng);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
