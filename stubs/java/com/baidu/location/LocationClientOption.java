package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served): how the client locates: with GPS or
 * not, the coordinate system of the fixes ("gcj02" by default, "bd09ll", "bd09" or "wgs84"), and the
 * interval between fixes in ms (below 1000: one fix only).
 */
public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        if (coorType != null) this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
