/*
 * Requests a single AMap location fix and saves it through SpUtils as "latitude,longitude" under
 * the key "LOCATION". The holder class supplies one shared instance. Each getLocation call tears
 * down any earlier client kept in the static field, then builds and starts a new one configured
 * for a one-shot fix. The listener then saves the result or shows a failure toast, using the
 * context from the most recent getLocation call.
 */
package com.ralralia.parking.moudle.navigation.view;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;

public class LocationUtils {
    /**
     * Static, so the client from one call is stopped and destroyed by the next before being
     * replaced.
     */
    public static AMapLocationClient mLocationClient;
    private Context mContext;

    public AMapLocationClientOption mLocationOption = null;

    public static LocationUtils getInstance() {
        return SingHold.locationUtils;
    }

    public static class SingHold {
        private static LocationUtils locationUtils = new LocationUtils();

        private SingHold() {
        }

    }

    public void getLocation(Context context) throws Exception {
        mContext = context;
        //初始化定位
        if (mLocationClient != null) {
            // Tearing down the old client keeps a single request active and stops the old client
            // from still firing the listener.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        mLocationOption.setOnceLocation(true);
        // Together with setOnceLocation, this makes the client report one fix and stop instead of
        // updating continuously.
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means success; any other code is treated as a failure.
                if (aMapLocation.getErrorCode() == 0) {
                    // For example, latitude 31.2 and longitude 121.4 are stored as "31.2,121.4",
                    // so readers must split on the comma.
                    SpUtils.setParam(mContext, "LOCATION", aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());

                    LogUtil.e("AmapError", "获取定位" + aMapLocation.toStr());
                } else {
                    Toast.makeText(mContext, "定位失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
}
