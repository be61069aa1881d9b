package com.beltabex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beltabex.R;
import com.beltabex.bean.ParkingBaseBean;

/**
 * Map markers of the parking lots and the network type.
 */
public class AppUtil {

    /** Small marker: green while the lot has free berths, red when it has none (or no count). */
    public static int getParkingMarkRes(ParkingBaseBean.ParkingBean bean) {
        return freeNumber(bean) > 0 ? R.mipmap.map_parking_green_min : R.mipmap.map_parking_red_min;
    }

    /** Large marker of the selected lot: orange while it has free berths, red when it has none. */
    public static int getParkingMarkResBig(ParkingBaseBean.ParkingBean bean) {
        return freeNumber(bean) > 0 ? R.mipmap.map_parking_orange_max : R.mipmap.map_parking_center_red;
    }

    /** True when the active network is a mobile (cellular) one. */
    public static boolean isMobileData(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static int freeNumber(ParkingBaseBean.ParkingBean bean) {
        if (bean == null) {
            return 0;
        }
        try {
            return Integer.parseInt(bean.getFreeNumber().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
