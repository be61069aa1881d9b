/*
 * Adapts AMap's location client to the LocationProvider interface. The constructor creates the
 * client and starts high-accuracy updates every 2000 ms with a listener that has no callback, and
 * requestLocation replaces that listener with one bound to the caller's callback. Each update is
 * checked with AppUtils.isValidLocation, stored in lastLocation, has its city saved to
 * LocationCityStore, is appended to a log file in the app's files directory and is then passed to
 * the callback. The listener writes lastLocation and getLastLocation reads it.
 */
package com.draronia.bjtraffic.map;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import location.LocationInfo;
import location.LocationProvider;
import location.LocationCallback;
import location.LocationCityStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import app.traffic.util.AppUtils;

public class AMapLocator implements LocationProvider {
    public String logTag = "AMapLocator";

    public Location lastLocation;
    public LocationListenerImpl locationListener;
    public AMapLocationClientOption clientOption = null;
    public AMapLocationClient locationClient;
    private final Context appContext;


    public AMapLocator(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so appContext
        // is never left unset.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // If creating the client throws, locationClient or clientOption stays null, initLocation
        // is skipped, and requestLocation and stopLocating then do nothing.
        try {
            locationClient = new AMapLocationClient(context);
            clientOption = new AMapLocationClientOption();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient != null && clientOption != null) {
            initLocation();
        }
    }

    @Override
    public Location getLastLocation() {
        Location location = new Location(new Location(""));
        // Stays null until the first update passes validation.
        return lastLocation;
    }

    @Override
    public void requestLocation(LocationCallback callback) {
        // The previous listener is stopped and unregistered first, so only the new listener
        // receives updates.
        stopLocating();
        locationListener = new LocationListenerImpl(callback);
        if (locationClient != null){
            locationClient.startLocation();
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * 停止定位
     */
    public void stopLocating() {
        if (locationClient == null) {
            return;
        }
        locationClient.stopLocation();
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    /**
     * 初始化定位
     */
    public final void initLocation() {
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is in milliseconds, so 2000 asks for a fix about every two seconds.
        clientOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);

        // With a null callback, updates still refresh lastLocation, the city store and the log
        // file, but no caller is notified.
        locationListener = new LocationListenerImpl(null);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }


    public class LocationListenerImpl implements AMapLocationListener {
        public LocationCallback callback;

        public LocationListenerImpl(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            handleLocation(amapLocation);
        }

        public void handleLocation(AMapLocation amapLocation) {
            // Only the time, longitude and latitude are copied from the AMap result; the other
            // Location fields keep their defaults.
            Location location = new Location(new Location(""));
            location.setTime(System.currentTimeMillis());
            location.setLongitude(amapLocation.getLongitude());
            location.setLatitude(amapLocation.getLatitude());

            boolean validLocation = AppUtils.isValidLocation(location);
            // An invalid fix reports onError and returns before lastLocation is assigned, so the
            // last valid fix is kept.
            if (!validLocation) {
                if (callback != null) {
                    callback.onError();
                }
                return;
            }
            lastLocation = location;

            LocationInfo locationInfo = buildLocationInfo(amapLocation);

            // The city is stored only when AMap supplied a non-empty name.
            if (!TextUtils.isEmpty(locationInfo.city)) {
                LocationCityStore.getInstance().saveCity(location, locationInfo.city);
            }
            writeLogFile(amapLocation);

            if (callback != null) {
                // onLocationReceived is always called before onLocationInfoReceived for the same
                // fix.
                callback.onLocationReceived(location, AMapLocator.this);
                callback.onLocationInfoReceived(location, locationInfo);
            }

        }

        public final LocationInfo buildLocationInfo(AMapLocation amapLocation) {
            String district = amapLocation.getCity();
            String address = amapLocation.getAddress();

            LocationInfo info = new LocationInfo();

            Location location = new Location(lastLocation);
            // Only the city is filled in; the rest of the LocationInfo keeps its defaults.
            info.city = district;
            return info;
        }

        public final void writeLogFile(AMapLocation amapLocation) {
            StringBuffer sb = new StringBuffer();
            sb.append(new Date().toLocaleString());
            sb.append(" ");

            // Builds one line per update: the local date, the location type code, then city,
            // longitude and latitude, e.g. "code : 1 Beijing ;  ; 116.39,39.9".
            sb.append(" code : " + amapLocation.getLocationType());
            sb.append(" ");
            sb.append(amapLocation.getCity() + " ;  ; " + amapLocation.getLongitude() + "," + amapLocation.getLatitude());
            sb.append("\n");

            writeLog(sb.toString());

            File parent = appContext.getFilesDir();
            File file = new File(parent.getAbsolutePath(), "draronia_log_temp.txt");
            // The writer opens in append mode, so each update adds a line and the file keeps
            // growing across updates.
            try (FileWriter fileWriter = new FileWriter(file, true)) {
                fileWriter.write(sb.toString());
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public final void writeLog(String log) {

    }
}
