/*
 * At process start this Application stores itself in a static field and initialises the map SDK.
 * It then builds the shared location client around a BaiduLocator, creates the walk
 * LocationService, installs the crash catcher and opens the private "config" preferences. The
 * static context and instance stay null until onCreate runs, so getContext and mINSTANCE must not
 * be read earlier.
 */
package com.draronia.bjtraffic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.draronia.ablib.location.AbLocationClient;
import com.draronia.bjtraffic.bjservice.biketravel.walk.LocationService;
import com.draronia.bjtraffic.location.BaiduLocator;
import com.draronia.common.util.CatchCrash;
import com.baidu.mapapi.SDKInitializer;

public class BJTrafficApplication extends Application {
    public static BJTrafficApplication mINSTANCE = null;
    private AbLocationClient mAbLocationClient;
    private AbLocationClient mGPSAbLocationClient;
    private BaiduLocator mBaiduLocator;// 百度定位
    private SharedPreferences mSp;

    /**
     * Shared latitude and longitude; this class never writes them, so they stay 0.0 until other
     * code does.
     */
    public static double mLat;
    public static double mLon;

    @Override
    public void onCreate() {
        mINSTANCE = this;
        initBaiduMap(this);
        initLocationClient();
        locationService = new LocationService(getApplicationContext());
        CatchCrash.getInstance().init(BJTrafficApplication.this);
        mSp = this.getSharedPreferences("config", MODE_PRIVATE);
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    private void initLocationClient() {
        mAbLocationClient = new AbLocationClient(getApplicationContext(), new BaiduLocator(this.getApplicationContext()));

    }

    private static Context context;
    public LocationService locationService;

    /**
     * 初始化百度地图
     */
    public void initBaiduMap(Context context) {
        // 初始化百度地图
        SDKInitializer.initialize(this.getApplicationContext());
    }

    /**
     * 得到百度定位客户端
     * 
     * @return
     */
    public AbLocationClient getAbLocationClient() {
        return mAbLocationClient;
    }

    /**
     * 得到配置的SharedPreferences
     * 
     * @return
     */
    public SharedPreferences getSharedPreferences() {
        // It takes no arguments, so it is an overload, not an override, of Context's two-argument
        // method; it returns null before onCreate.
        return mSp;
    }

}
