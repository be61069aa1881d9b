package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK (not served): one fix as AMapLocationClient reports
 * it. An android.location.Location with AMap's fix type, error code and (here always empty) city
 * and address; the stand-in has no reverse geocoding.
 */
public class AMapLocation extends Location {
    /** Fix types the callers log or test: 1 satellite, 4 cached, 5 network (Wi-Fi). */
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_CACHE = 4;
    public static final int LOCATION_TYPE_NETWORK = 5;

    private int locationType;
    private int errorCode;
    private String errorInfo = "success";
    private String city = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location fix) {
        super(fix);
    }

    /** Wraps an Android fix; a fix from the "gps" provider counts as satellite, others as network. */
    static AMapLocation from(Location fix, boolean cached) {
        AMapLocation l = new AMapLocation(fix);
        l.locationType = cached ? LOCATION_TYPE_CACHE
                : "gps".equals(fix.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
        return l;
    }

    public int getLocationType() { return locationType; }
    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getCity() { return city; }
    public String getAddress() { return address; }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#provider=" + getProvider()
                + "#accuracy=" + getAccuracy() + "#time=" + getTime() + "#locationType=" + locationType
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo + "#city=" + city
                + "#address=" + address;
    }
}
