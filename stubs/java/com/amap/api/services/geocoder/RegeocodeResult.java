package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK (not served): the answer to a reverse geocoding request.
 */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
