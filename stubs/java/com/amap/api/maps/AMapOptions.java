package com.amap.api.maps;

/**
 * Stand-in for the AMap 3D map SDK (not served): start options of a map view (gesture
 * switches). The callers build it and pass it nowhere, so it only records the switches.
 */
public class AMapOptions {
    private boolean tiltGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;

    public AMapOptions tiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }

    public AMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }
}
