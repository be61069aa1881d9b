/*
 * Turns an exception into a short centred toast through the application context. An AbException
 * shows its own message, and any other exception shows the generic network-error string. A null
 * exception shows nothing.
 */
package com.draronia.bjtraffic.utils;

import android.util.Log;

import com.draronia.ablib.error.AbException;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.R;

import java.net.SocketTimeoutException;

public class ExceptionTools {
    private static final String TAG = "CityBikeListFragment";

    public static void deal(Exception e) {
        if (e != null) {
            if (e instanceof AbException) {
                UIUtils.showShortToastInCenter(BJTrafficApplication.getAppContext(), e.getMessage());
            } else {
                Log.d(TAG, "ExceptionTools执行网络开小差");
                UIUtils.showShortToastInCenter(BJTrafficApplication.getAppContext(), R.string.error_net_prompt);
            }
        }
    };

    public static void dealWithResponse(Exception e) {
        // Same as deal, except that a SocketTimeoutException is dropped silently, so timeouts
        // raise no toast.
        if (e != null && !(e instanceof SocketTimeoutException)) {
            if (e instanceof AbException) {
                UIUtils.showShortToastInCenter(BJTrafficApplication.getAppContext(), e.getMessage());
            } else {
                Log.d(TAG, "ExceptionTools执行网络开小差");
                UIUtils.showShortToastInCenter(BJTrafficApplication.getAppContext(), R.string.error_net_prompt);
            }
        }
    };
}
