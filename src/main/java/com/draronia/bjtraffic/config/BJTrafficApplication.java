/*
 * Application class that stores itself and its context in static fields on startup. It also opens
 * the "config" preferences and starts AMap, Umeng analytics and JPush. Static helpers let other
 * code reach the single instance and the shared LocationService, and check or prompt for the
 * system location setting. locationManager is set both by initMap at startup and by startLocation,
 * and each call replaces the previous service.
 */
package com.draronia.bjtraffic.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.draronia.bjtraffic.map.AMapLocator;
import com.amap.api.maps.MapsInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import location.LocationService;

import java.util.ArrayList;
import java.util.List;

import app.traffic.util.UiUtils;

public class BJTrafficApplication extends Application {

    public SharedPreferences preferences;
    public static List<Integer> intList = new ArrayList<>();
    public static BJTrafficApplication instance;
    public static LocationService locationManager;
    public static Context appContext;

    public static LocationService getLocationManager() {
        return locationManager;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BJTrafficApplication getInstance() {
        return instance;
    }

    /**
     * Only tests whether a LocationService has been built; the context is not read.
     */
    public static boolean isLocationStarted(Context context) {
        return locationManager != null;
    }

    public static void startLocation(Context context) {
        // Builds a new service on every call, replacing any existing one.
        locationManager = new LocationService(context, new AMapLocator(context));
    }

    /**
     * 判断定位是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(Activity activity) {
        // From API 19 the LOCATION_MODE setting is read, and a missing setting counts as off.
        // Older versions count location as on when the allowed-providers string is non-empty.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                return Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return !TextUtils.isEmpty(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }

    public static void showLocationDialog(Activity activity) {
        // The first listener closes the dialog, shows a toast and finishes the activity. The
        // second opens the system location settings with request code 0, so the activity can check
        // again in onActivityResult. setCancelable(false) is applied to the value
        // showConfirmDialog returns.
        UiUtils.showConfirmDialog(activity, "", "请在系统设置中开启定位服务",
                "", "", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    UiUtils.showToastText(activity, "");
                    activity.finish();
                }, (dialogInterface, i) -> {
                    Intent settingIntent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(settingIntent, 0);
                }
        ).setCancelable(false);

    }


    public SharedPreferences getPreferences(){
        return preferences;
    }

    public final void initMap(){
        // Privacy display and consent are reported to MapsInitializer before the LocationService
        // and AMapLocator are built. Both calls read appContext, so this must run after onCreate
        // sets it.
        MapsInitializer.updatePrivacyShow(appContext, true, true);
        MapsInitializer.updatePrivacyAgree(appContext,true);
        locationManager = new LocationService(this, new AMapLocator(this));
    }

    public final void initJPush(){
        //调试模式
        JPushInterface.setDebugMode(false);
        //初始化激光推送
        JPushInterface.init(this);
    }

    public final void initUmeng() {
        //友盟分析初始化
        UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields are filled before the SDK setup below, so helpers that read instance
        // or appContext see them from the start.
        instance = this; //保存App单实例
        // Private preferences file "config", reachable through getPreferences.
        preferences = getSharedPreferences("config", MODE_PRIVATE);
        appContext = this;
        initMap();
        initUmeng();
        initJPush();
    }
}
