/*
 * Wraps one Baidu LocationClient and fans its fixes out to any number of registered listeners. The
 * constructor builds the client with the cached default option and attaches a single inner
 * listener. That listener drops every fix while the network check fails, showing a toast instead,
 * and ignores null fixes. Otherwise it hands each fix to every observer in registration order.
 * Callers register listeners and then call start; stop clears all observers, so they must be
 * registered again before the next start.
 */
package com.draronia.bjtraffic.bjservice.biketravel.walk;

import android.content.Context;
import android.util.Log;

import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.R;
import com.draronia.utils.DevicesUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

public class LocationService {

    private LocationClient client = null;
    private LocationClientOption mOption, DIYoption;

    private Object objLock = new Object();
    private Context mContext;

    /**
     * A plain list, so a listener added twice receives each fix twice, and unregisterListener
     * removes only one occurrence.
     */
    private List<BDLocationListener> observers = new ArrayList<BDLocationListener>();

    private BDLocationListener locationLitenerInner = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if(!DevicesUtil.isNetWorkValid()){
                UIUtils.showShortToastInCenter(mContext,mContext.getResources().getString(
                        R.string.error_net_prompt));
                Log.d("测试","没网");
            }else{
                if (location == null) {
                    log("onReceiveLocation为null");
                } else {
                    log("locate : " + location.getLongitude() + "  " + location.getLatitude());
                    for (BDLocationListener locationListener : observers) {
                        locationListener.onReceiveLocation(location);
                    }
                }
            }

        }
    };

    public LocationService(Context context) {
        mContext = context;
        synchronized (objLock) {
            if (client == null) {
                // Every other method calls this client, which starts out with the shared default
                // option.
                client = new LocationClient(context);
                client.setLocOption(getDefaultLocationClientOption());
                client.registerLocationListener(locationLitenerInner);
            }
        }
    }

    /**
     * 注册监听函数
     */
    public void registerListener(BDLocationListener listener) {
        if (listener != null) {
            observers.add(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            observers.remove(listener);
        }
    }

    /**
     * 设置参数
     */
    public boolean setLocationOption(LocationClientOption option) {
        // Returns false and changes nothing for a null option. A running client is stopped before
        // the new option is applied, so start must be called again to resume.
        boolean isSuccess = false;
        if (option != null) {
            if (client.isStarted())
                client.stop();
            DIYoption = option;
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    public LocationClientOption getOption() {
        // Null until setLocationOption has accepted an option; the default option is never
        // returned here.
        return DIYoption;
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached, so every caller shares and can alter the same object. A scan span
        // of 0 makes each request yield a single fix rather than periodic ones, and results come
        // in gcj02 coordinates.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);//设置定位模式
            mOption.setCoorType("gcj02");//返回的定位结果坐标类型为gcj02
            mOption.setScanSpan(0);//scan大于0时，为定时定位；小于等于0时，为单次定位
            mOption.setIsNeedAddress(true);//需要地址信息
            mOption.setNeedDeviceDirect(false);//不需要设备方向
            mOption.setLocationNotify(true);
            mOption.setIgnoreKillProcess(true);
            mOption.SetIgnoreCacheException(false);
            mOption.setOpenGps(true);//定位需要打开GPS
        }
        return mOption;
    }

    //开始定位
    public void start() {
        synchronized (objLock) {
            client.requestLocation();
            if (client != null && !client.isStarted()) {
                // Unregistering first keeps the inner listener attached exactly once, since stop
                // detaches it and a repeated start must not attach it twice.
                client.unRegisterLocationListener(locationLitenerInner);
                client.registerLocationListener(locationLitenerInner);
                client.start();
            }
        }
    }

    //停止定位
    public void stop() {
        synchronized (objLock) {
            // Observers are cleared only when the client was running; calling stop on an idle
            // client keeps them.
            if (client != null && client.isStarted()) {
                client.stop();
                client.unRegisterLocationListener(locationLitenerInner);
                observers.clear();
            }
        }
    }

    private void log(String msg) {
        Log.d("LocationService", msg);
    }

    //请求定位
    public void requestLocation() {
        client.requestLocation();
    }

}
