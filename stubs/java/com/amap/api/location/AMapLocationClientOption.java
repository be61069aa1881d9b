package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (not served): the settings AMapLocationClient reads
 * (mode picks the Android providers, interval is the update period, once-location stops after the
 * first fix).
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /** Network providers only. */
        Battery_Saving,
        /** The "gps" provider only. */
        Device_Sensors,
        /** Every provider. */
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean onceLocation;
    private boolean onceLocationLatest;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        if (mode != null) locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        interval = Math.max(1000, millis);
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        return this;
    }

    public AMapLocationMode getLocationMode() { return locationMode; }
    public long getInterval() { return interval; }
    public boolean isOnceLocation() { return onceLocation; }
    public boolean isOnceLocationLatest() { return onceLocationLatest; }
}
