package com.beldatro.nextbus.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.beldatro.nextbus.location.AMapLocator;
import com.beldatro.nextbus.location.AbLocationClient;

/**
 * The bus module's hold on the host application (not an android.app.Application itself).
 * NextBusMainActivity creates it on entry; the module's other classes read the application, its
 * context and the shared location client through it.
 */
public class NextBusApplication {

    public static NextBusApplication mINSTANCE;

    private final Application mApplication;
    private AbLocationClient mAbLocationClient;

    public NextBusApplication(Application application) {
        mApplication = application;
        mINSTANCE = this;
    }

    public static Context getContext() {
        return mINSTANCE.mApplication;
    }

    public static Application getApplication() {
        return mINSTANCE.mApplication;
    }

    /**
     * Made on first use, over the AMap locator.
     */
    public AbLocationClient getAbLocationClient() {
        if (mAbLocationClient == null) {
            mAbLocationClient = new AbLocationClient(mApplication, new AMapLocator(mApplication));
        }
        return mAbLocationClient;
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks the user to switch location on. "设置" opens the system location settings with request
     * code 0 (the caller's onActivityResult starts locating again); "取消" closes the screen.
     */
    public static void showOpenGPSService(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("请在系统设置中开启定位服务")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
