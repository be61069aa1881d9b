/*
 * A started, unbound service requests data near a given position. When it is launched with type
 * MAP_SERVER, onStartCommand copies the lat and lon extras into fields and calls requst. requst
 * builds the parameter map from those fields and posts it to the positions endpoint through
 * Okhttp. A successful reply is broadcast on the default EventBus as a PARK event, while fail,
 * error and network callbacks do nothing. Any other type starts no request.
 */
package com.ralralia.parking.moudle.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 简述:获取  当前位置临近的停车位服务
 */
public class RequestService extends Service {
    public static final String MAP_SERVER="MAP_SERVER";//请求地图数据
    /**
     * Overwritten on each start command; the callback checks this field again when the reply
     * arrives.
     */
    private String type = "";//启动服务的 类型
    /**
     * Sent as strings without parsing; both are only read when the type is MAP_SERVER.
     */
    private String lat = "";
    private String lon = "";

    /**
     * 根据类型加载请求参数及接口数据
     *
     * @param userUrl
     */
    private void requst(String userUrl) {
        Map<String, String> map = new HashMap<>();
        if (type.equals(MAP_SERVER)){
            map.put("lat",lat);
            map.put("lon",lon);
        }
        Okhttp.postOkhttpServer(this, userUrl, map, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean success) {
                if (type.equals(MAP_SERVER)){
                    // Only successful replies reach subscribers, wrapped with the PARK tag, a null
                    // second argument and the result bean.
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.PARK,null,success));
                }


            }

            @Override
            public void onFail(OnResultBean fail) {}

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }

        });
    }




    ///////////////系统自带方法///////////////////////////////////////////////
    @Override
    public void onCreate() {
        super.onCreate();
    }

    public RequestService() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only used through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no extras, so no request is made.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        type = TextUtil.getString(intent.getStringExtra("type"));
        if (type.equals(MAP_SERVER)){
            lat = TextUtil.getString(intent.getStringExtra("lat"));
            lon = TextUtil.getString(intent.getStringExtra("lon"));
            requst(UrlBuild.GETPOSTITIONS);
        }



        // Returns the superclass's default start mode for both paths.
        return super.onStartCommand(intent, flags, startId);
    }

}
