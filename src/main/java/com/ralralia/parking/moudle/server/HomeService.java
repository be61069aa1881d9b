/*
 * Runs one-off network requests when started, chosen by the type extra, and publishes each
 * successful reply on the default EventBus instead of returning it. MSG_SERVER fetches the message
 * count after a two-second delay; MAP_SERVER copies distance and geo_point from the intent into
 * fields and sends them at once. Each reply is wrapped in an EventBusBean tagged MESSAG or PARK so
 * subscribers can tell them apart, and the failure callbacks are empty, so subscribers get no
 * event on error.
 */
package com.ralralia.parking.moudle.server;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeService extends Service {

    private static final String TAG = "HomeService";

    /**
     * These fields keep their values from the previous start command, so a start whose type cannot
     * be read reuses the last type.
     */
    private String type = "";
    private String distance = "";
    private String geo_point = "";
    private String MapParkingType = "";

    public static final String MSG_SERVER = "MSG_SERVER";
    public static final String MAP_SERVER = "MAP_SERVER";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.e(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent makes this read throw; the exception is only logged and type keeps its
        // earlier value.
        try {
            type = TextUtil.getString(intent.getStringExtra("type"));
            LogUtil.e(TAG, "onStartCommand==type:" + type);
        } catch (Exception e) {
            LogUtil.e(TAG, "onStartCommand==type:HomeService为null");
        }
        if (type.equals(MSG_SERVER)) {
            // The Handler is created on the thread running onStartCommand, the main thread for a
            // service, so the request starts there two seconds later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    requst(UrlBuild.MESSAGE_COUNT);
                }
            }, 2000);
        } else if (type.equals(MAP_SERVER)) {
            distance = TextUtil.getString(intent.getStringExtra("distance"));
            geo_point = TextUtil.getString(intent.getStringExtra("geo_point"));
            MapParkingType = TextUtil.getString(intent.getStringExtra("MapParkingType"));
            requst(UrlBuild.GETPOSTITIONS);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtil.e(TAG, "onDestroy");
        super.onDestroy();
    }

    private void requst(String url) {
        LogUtil.e(TAG, "requst==：" + url);
        // Any URL other than MESSAGE_COUNT counts as a map request, which decides both the
        // parameters sent and the tag on the posted event.
        final String reqType = url.equals(UrlBuild.MESSAGE_COUNT) ? MSG_SERVER : MAP_SERVER;

        Map<String, String> parmap = new HashMap<>();
        if (reqType.equals(MAP_SERVER)) {
            parmap.put("distance", distance);
            parmap.put("geo_point", geo_point);
        }

        Okhttp.postOkhttpServer(this, url, parmap, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                //消息返回对象 （消息对象）
                if (reqType.equals(MSG_SERVER)) {

                    // The event carries the raw OnResultBean as its payload with a null middle
                    // value; parsing the reply is left to the subscriber.
                    EventBusBean<Object, OnResultBean> data = new EventBusBean(EventBusBean.MESSAG, null, bean);
                    EventBus.getDefault().post(data);

                }
                //消息返回对象 （首页地图对象）
                if (reqType.equals(MAP_SERVER)) {
                    EventBusBean<Object, OnResultBean> data = new EventBusBean(EventBusBean.PARK, null, bean);
                    EventBus.getDefault().post(data);
                }
            }

            @Override
            public void onFail(OnResultBean bean) {

            }

            @Override
            public void onNetwork(Exception ex) {

            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

}
