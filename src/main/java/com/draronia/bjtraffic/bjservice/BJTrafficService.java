/*
 * Bridges JavaScript in an H5 page to native screens: each @JavascriptInterface method is called
 * from the page and starts an activity from the Activity given to the constructor. The walk and
 * gas-station entries first read the app-wide location client. Web-view entries pass URLs through
 * getRawurl so transfer pages get the user's location. Data for the next screen travels in a
 * Bundle or, for walk evaluation, in the WalkDataHolder singleton.
 */
package com.draronia.bjtraffic.bjservice;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.draronia.ablib.location.AbLocationClient;
import com.draronia.ablib.map.types.GeoPoint;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.activity.base.WebActivity;
import com.draronia.bjtraffic.activity.base.WebActivitySmartTitle;
import com.draronia.bjtraffic.bjservice.biketravel.BikeTravelActivity;
import com.draronia.bjtraffic.bjservice.biketravel.WalkDataHolder;
import com.draronia.bjtraffic.bjservice.biketravel.WalkEvaluateActivity;
import com.draronia.bjtraffic.bjservice.biketravel.WalkingMapActivity;
import com.draronia.bjtraffic.bjservice.citybike.CityBikeActivity;
import com.draronia.bjtraffic.bjservice.citybike.NavigationUtils;
import com.draronia.bjtraffic.bjservice.driver.DriverTravelActivity;
import com.draronia.bjtraffic.nextbus.main.NextBusMainActivity;
import com.draronia.bjtraffic.utils.UIUtils;

/**
 * 用于提供给H5调用原生页面
 */
public class BJTrafficService {
    /**
     * Host activity that starts every target screen; only the gotoWebView methods check it for
     * null, and the other entries use it directly.
     */
    private final Activity mCtx;

    public BJTrafficService(Activity activity) {
        mCtx = activity;
    }

    @JavascriptInterface
    public void gotoRealBus() {
        Utils.entryActivity(mCtx, NextBusMainActivity.class);
    }

    @JavascriptInterface
    public void gotoCityBike() {
        log("gotoCityBike");
        Utils.entryActivity(mCtx, CityBikeActivity.class);
    }

    @JavascriptInterface
    public void gotoBikeTravel() {
        Utils.entryActivity(mCtx, BikeTravelActivity.class);
    }

    /**
     * 打开步行地图，或按当前定位打开步行评价
     * @param isAbroad
     */
    @JavascriptInterface
    public void gotoWalk(boolean isAbroad) {

        // Abroad users go straight to the walking map, and the location lookup below is skipped.
        if (isAbroad) {
            Utils.entryActivity(mCtx, WalkingMapActivity.class);
            return;
        }

        AbLocationClient locationClient = BJTrafficApplication.mINSTANCE.getAbLocationClient();
        // Asks for a fresh fix, then reads the client's last known location; a null result shows a
        // location-failure toast instead of opening evaluation.
        locationClient.requestLocation(null);
        Location location = locationClient.getLastLocation();
        if (location != null) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            GeoPoint startGeoPoint = new GeoPoint(lat, lon);
            // 百度地图，传递进来的坐标需要进行转换
            GeoPoint startBaiduGeoPoint = com.draronia.bjtraffic.utils.Utils.convertToBaiduGeoPoint(startGeoPoint);
            gotoEvaluateCurrentActivity(startBaiduGeoPoint);
        } else {
            UIUtils.showShortToastInCenter(mCtx, "定位失败");
        }
    }

    private void gotoEvaluateCurrentActivity(GeoPoint location) {
        // Longitude comes first: a point at lat 39.9, lon 116.4 is stored as "116.4,39.9" in the
        // shared holder before the evaluation screen starts.
        String locStr = location.getLongitude() + "," + location.getLatitude();
        WalkDataHolder.getInstance().setCoord(locStr);
        Utils.entryActivity(mCtx, WalkEvaluateActivity.class);
    }

    @JavascriptInterface
    public void gotoDriverTravel() {
        Utils.entryActivity(mCtx, DriverTravelActivity.class);
    }

    @JavascriptInterface
    public void gotoIllegalTraffic(String vehicleUrl, String driverUrl) {
        Bundle bundle = new Bundle();
        vehicleUrl = getRawurl(vehicleUrl);
        driverUrl = getRawurl(driverUrl);
        Log.d("BJTraffic", vehicleUrl + "====" + driverUrl);
        // The keys are IllegalTrafficActivity's own extra constants, which that activity reads
        // back in initIntent.
        bundle.putString(IllegalTrafficActivity.VEHICLE_URL, vehicleUrl);
        bundle.putString(IllegalTrafficActivity.DRIVRR_URL, driverUrl);
        Utils.entryActivity(mCtx, IllegalTrafficActivity.class, bundle);
    }

    @JavascriptInterface
    public void gotoWebView(String url) {
        if (mCtx != null) {
            Bundle bundle = new Bundle();
            // Only this one-argument form rewrites transfer URLs and opens WebActivitySmartTitle;
            // the two-argument form opens WebActivity with the URL unchanged plus a title.
            url = getRawurl(url);
            bundle.putString("web_url", url);
            Utils.entryActivity(mCtx, WebActivitySmartTitle.class,
                    bundle);
        }
        log("gotoTravel:" + url);
    }

    @JavascriptInterface
    public void gotoGasStation(String url) {
        // 传递经纬度给网页
        AbLocationClient locationClient = BJTrafficApplication.mINSTANCE.getAbLocationClient();
        locationClient.requestLocation(null);
        Location location = locationClient.getLastLocation();
        // When the location is not valid, nothing is opened and no message is shown.
        if (com.draronia.bjtraffic.utils.Utils.isValidLocation(location)) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            StringBuffer buffer = new StringBuffer(url);
            // A page url U becomes U?lnglat=116.4,39.9 (longitude first), then goes through
            // gotoWebView, which also appends the location if U is a transfer page.
            buffer.append("?lnglat=" + longitude + "," + latitude);
            Log.d("BJTrafficService", buffer.toString());
            gotoWebView(buffer.toString());
        }
    }


    private String getRawurl(String url) {
        // Only URLs containing the bus transfer path are rewritten with the user's location; any
        // other URL is returned as is, and a null url throws NullPointerException from contains.
        if (url.contains("bus/transfer/index")) {
            url = com.draronia.bjtraffic.utils.Utils.getUrlWithMyLocation(url);
        }

        return url;
    }

    @JavascriptInterface
    public void gotoWebView(String url, String title) {
        if (mCtx != null) {
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            bundle.putString("title", title);
            Utils.entryActivity(mCtx, WebActivity.class,
                    bundle);
        }
        log("gotoTravel:" + url);
    }

    private void log(String message) {
    }

    @JavascriptInterface
    public void gotoNavigation(String start, String end, String endName) {
        // Each point is "lon,lat": start "116.4,39.9" gives startLon "116.4" and startLat "39.9",
        // and a string without a comma throws ArrayIndexOutOfBoundsException. NavigationUtils
        // takes latitude before longitude.
        String startLon = start.split(",")[0];
        String startLat = start.split(",")[1];
        String endLon = end.split(",")[0];
        String endLat = end.split(",")[1];
        NavigationUtils.navigation(mCtx, startLat, startLon, endLat, endLon, endName);

    }
}
