package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (not served): a latitude/longitude pair (GCJ-02) as the
 * search API takes and returns it.
 */
public class LatLonPoint {
    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
