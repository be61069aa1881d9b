package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (not served): the callback that receives each fix
 * from AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
