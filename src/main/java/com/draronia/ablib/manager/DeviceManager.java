package com.draronia.ablib.manager;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The device facts HttpWorker puts in its request headers. The subscriber and device ids are
 * privileged identifiers an app cannot read: they are sent empty. The resolution is the screen's
 * "widthxheight" in pixels.
 */
public class DeviceManager {

    private static DeviceManager sInstance;

    private final Context mContext;

    private DeviceManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DeviceManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new DeviceManager(context);
        }
        return sInstance;
    }

    public String getIMSI() {
        return "";
    }

    public String getIMEI() {
        return "";
    }

    public String getResolution() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
