/*
 * Finds the device's position, fetches the bus lines near it, lists them, and then fills in live
 * bus distances for each listed line. onCreate builds the views and asks the shared location
 * client for a fix; the first callback runs initLocation, which starts a 10-second timeout, reads
 * the client's last location and passes it to dealLocationResult. A valid position goes to
 * initData, whose task result is decoded in dealResult, shown in the adapter and handed to
 * getRealData. getRealData starts a MultiNextBusService and rewrites each line's stop count as
 * live data arrives. The refresh button and taps on the error views restart from initLocation.
 */
package com.draronia.bjtraffic.nextbus.main;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.location.AbLocationClient;
import com.draronia.ablib.location.Address;
import com.draronia.ablib.location.Locator;
import com.draronia.ablib.location.LocatorListener;
import com.draronia.ablib.map.types.GeoPoint;
import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.widget.OnActionClickListener;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.nextbus.favlist.MultiNextBusService;
import com.draronia.bjtraffic.task.NearbyDetailTask;
import com.draronia.bjtraffic.types.Bus;
import com.draronia.bjtraffic.types.NearbyLineData;
import com.draronia.bjtraffic.types.NearbyLineDataList;
import com.draronia.bjtraffic.types.Station;
import com.draronia.bjtraffic.utils.ExceptionTools;
import com.draronia.bjtraffic.utils.Utils;
import com.draronia.nextbus.NextBusDetailActivity;
import com.draronia.nextbus.types.FollowsData;
import com.draronia.nextbus.types.FollowsDataNextbus;
import com.draronia.nextbus.types.RealTimeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
*搜周边入口
*/
public class NearbyLinesActivity extends BaseActivity implements OnActionClickListener{

    private static final String TAG = "NearbyLinesActivity";
    /**
     * Starts with a null list; its row count decides, in isShowRealoadErrorPrompt, whether a
     * failed request shows the full network-error view or only a prompt.
     */
    private NearbyLinesAdapter mAdapter;
    private View netErrorView;
    private View netEmptyView;
    private View locationView;
    private MultiNextBusService service;
    private View locationErrorView;
    private Location mLocation;
    /**
     * The pending 10-second timeout; replaced by a new Timer on each initLocation call and
     * cancelled once a location has been handled or the activity is destroyed.
     */
    private Timer timer;
    /**
     * Set by the timeout message when no location was handled in time, and reset at the start of
     * each initLocation call.
     */
    private boolean isTimeOut = false;
    private Location locationT;

    /**
     * Created on the activity's thread, so the timeout message posted from the Timer's background
     * thread changes views on that thread instead.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 == 1 marks the 10-second location timeout. The timer is cancelled once a
            // result has been handled, and the mLocation check also guards against a false error.
            if(msg.arg1==1){
                if(mLocation==null){
                    Log.d("NearbyLineActivity","null");
                    isTimeOut=true;
                    netErrorView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peripheral_detail);
        initTitle();
        initView();
        init();
    }

    private void init(){
        // The callback's own location argument is ignored, because initLocation reads the last
        // location itself; the address and error callbacks do nothing here.
        final AbLocationClient locationClient = BJTrafficApplication.mINSTANCE.getAbLocationClient();
        locationClient.requestLocation(new LocatorListener() {

            @Override
            public void onReceiveLocation(Location location, Locator locator) {
                locationClient.removeAllListeners();
               initLocation();
            }
            @Override
            public void onReceiveAddress(Location location, Address address) {

            }

            @Override
            public void onError() {

            }
        });
    }


    private void initTitle(){
        setTitle("搜周边");
        // Adds one action-bar refresh button; its clicks arrive in onClickAction, which restarts
        // the location lookup.
        addActionBarButton(null, R.drawable.ic_a_refresh);
        setOnActionClickListener(this);
    }

    // 初始化页面.
    private void initView() {
        netErrorView = bindView(R.id.error_net_request);
       // Consumes every touch on the error view; only a finger lift while the view is visible
       // hides it and retries the location lookup.
       netErrorView.setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View v, MotionEvent motionEvent) {
               if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                   if(netErrorView.getVisibility()==View.VISIBLE){
                       netErrorView.setVisibility(View.GONE);
                       initLocation();
                   }
               }
               return true;
           }
       });

       netEmptyView=bindView(R.id.empty_net_request);
        locationView=bindView(R.id.location); // 加载中的页面.
        locationErrorView=bindView(R.id.location_error);  // 定位失败的页面.

        // 周边线路列.
        ListView listView=(ListView)bindView(R.id.peripheral_lines);
        mAdapter=new NearbyLinesAdapter(null);
        listView.setAdapter(mAdapter);
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
               // The line id, station and short name are read from tags on the clicked row view
               // and passed as extras to NextBusDetailActivity; position and rowId are not used.
               String id=(String)view.getTag(R.id.nearby_id);
               Station station=(Station)view.getTag(R.id.nearby_station);
               Bundle bundle=new Bundle();
               bundle.putString("EXTRA_LINE_ID", id);
               bundle.putParcelable("EXTRA_STATION1", station);
               String name=(String)view.getTag(R.id.short_name);
               bundle.putString("EXTRA_LINE_NAME",name);
               entryActivityWithExtra(NextBusDetailActivity.class,bundle);
           }
       });
    }


    /**
     * Returns the line name of the entry at pos; an out-of-range pos throws from List.get.
     */
    private String getLineName(List<NearbyLineData> lineData,int pos){
        final  NearbyLineData info=lineData.get(pos);
        return info.getLineName();
    }

    /*
     *初始化定位
     */
    private void initLocation(){
       locationView.setVisibility(View.VISIBLE); // 显示加载中的界面.
        isTimeOut=false;
        if(timer!=null){
            timer.cancel();
        }
        // A fresh Timer is needed each time because a java.util.Timer cannot schedule tasks after
        // cancel().
        timer=new Timer();
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                // The message carries arg1 = 1, which the handler treats as the timeout; it is
                // sent 10000 ms after scheduling unless the timer is cancelled first.
                Message message=Message.obtain();
                message.arg1=1;
              handler.sendMessage(message);
            }
        };
        timer.schedule(task,10000);
        mLocation=location();
        // Unless the timeout has already fired, the timer is cancelled and the value is handled
        // whether it is valid or null; a null location then shows the location-error view.
        if(!isTimeOut){
            timer.cancel();
            dealLocationResult(mLocation);
        }

    }

    private void dealLocationResult(Location mLocation){
        locationView.setVisibility(View.GONE); // 隐藏掉加载页面.
        // Utils.isValidLocation decides between loading the nearby lines and showing the
        // location-error view.
        if(Utils.isValidLocation(mLocation)){
            double lng = mLocation.getLongitude();
            double lat = mLocation.getLatitude();
            GeoPoint geoPoint = new GeoPoint(lat, lng);
            Log.d("NearbyLinesActivity", "定位成功");
            Log.d("NearbyLinesActivity",geoPoint.getLatitude()+"-"+geoPoint.getLongitude());
            locationErrorView.setVisibility(View.GONE);
           // The coordinates become strings by concatenation and are passed longitude first,
           // matching initData(lon, lat); for example, a latitude of 39.9 becomes "39.9".
           initData(geoPoint.getLongitude()+"",geoPoint.getLatitude()+"");
        }else {
            Log.d("NearbyLinesActivity", "定位失败");
            locationErrorView.setVisibility(View.VISIBLE);
            // Unlike the network-error view, any touch event here, including the first press,
            // hides the view and retries. The listener is set again on every failure, replacing
            // the previous one.
            locationErrorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    locationErrorView.setVisibility(View.GONE);
                    initLocation();
                    return true;
                }
            });
        }
     }

    private Location location(){
        // Asks for a fresh fix with no listener and returns the client's last stored location
        // straight away, so the result may be stale or null.
        AbLocationClient locationClient = BJTrafficApplication.mINSTANCE.getAbLocationClient();
        locationClient.requestLocation(null);
        Location location = locationClient.getLastLocation();
        return location;
    }


    //获得周边交委数据
    private void initData(String lon,String lat){
        // Builds the request from the two coordinate strings and runs NearbyDetailTask with the
        // application; the results arrive in mTaskListener.
        NearbyDetailTask.PeripheralDetailParam param=new NearbyDetailTask.PeripheralDetailParam();
        param.setLat(lat);
        param.setLon(lon);
        NearbyDetailTask task=new NearbyDetailTask(mTaskListener,NearbyLineDataList.class,param);
        task.execute(getApplication());
    }


    private TaskListener<NearbyLineDataList> mTaskListener=new TaskListener<NearbyLineDataList>() {
        @Override
        public void onTaskStart(TaskListener<NearbyLineDataList> listener) {
          // The loading view is shown again for the network request and hidden when the request
          // completes, whatever the outcome.
          locationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTaskComplete(TaskListener<NearbyLineDataList> listener, NearbyLineDataList result, Exception e) {
            locationView.setVisibility(View.GONE);
            if(!dealException(e)){
                dealResult(result);
                updateEmptyView(result);
            }
        }

        private void updateEmptyView(NearbyLineDataList result) {
            // Follows the raw result count from the server, before dealResult decodes the entries,
            // so a result whose entries all fail to decode leaves this view hidden over an empty
            // list.
            if (result == null || result.getCount() <= 0 ) {
               netEmptyView.setVisibility(View.VISIBLE);
            } else {
               netEmptyView.setVisibility(View.GONE);
            }
        }

        private boolean dealException(Exception e) {
            boolean isException = false;
            // Any exception counts as handled. With an empty list, the full network-error view
            // offers a retry; with rows already shown, ExceptionTools.deal reports the error and
            // the old rows stay.
            if (e != null) {
                if (isShowRealoadErrorPrompt(e)) {  //显示出错界面.
                   netErrorView.setVisibility(View.VISIBLE);
                    isException = true;
                } else {
                    ExceptionTools.deal(e);//异常提示.
                    isException =true;
                }
            }
            return isException;
        }

        private boolean isShowRealoadErrorPrompt(Exception e) {
            Log.d(TAG, (mAdapter.getCount() == 0 ? "is null" : "not null"));
            return e != null && mAdapter.getCount() == 0;
        }
    };

    private void dealResult(NearbyLineDataList nearbyLineDataList){
         // A null or empty result returns early, leaving the adapter's previous rows in place.
         if(nearbyLineDataList==null||nearbyLineDataList.getCount()<=0){
             return;
         }else{
             final List<NearbyLineData> list = nearbyLineDataList.statInfo;
             List<NearbyLineData> tmp = new ArrayList<NearbyLineData>();
             // Entries are decoded with the list's ask and msKey fields, and entries whose decode
             // returns null are dropped; an empty msKey yields an empty list.
             if (!TextUtils.isEmpty(nearbyLineDataList.msKey)){
                 for (int i = 0; i < list.size(); i++) {
                     NearbyLineData decode = list.get(i).decode(nearbyLineDataList.ask,nearbyLineDataList.msKey);
                     if (decode != null) {
                         tmp.add(decode);
                         Log.d(TAG,"==============================");
                         Log.d(TAG,"交委数据id"+decode.getId());

                         Log.d(TAG,list.get(i).getLineName());
                         Log.d(TAG,"路线名"+list.get(i).getLineName());
                         Log.d(TAG,"最近站点名称"+
                                 list.get(i).getStatName()+"下一站"+list.get(i).getNextName()+
                                 "下下站"+list.get(i).getNextSname()+"终点站"+list.get(i).getEndName());
                     }
                 }
             }

             // The decoded list is shown at once, before any live data arrives; getRealData's
             // listener later updates the same list objects in place.
             mAdapter.setList(tmp);
             mAdapter.notifyDataSetChanged();
             getRealData(tmp);
         }
    }

    /*
    * 获取实时公交数据。
    * */
    private void getRealData(final List<NearbyLineData> tmp){
        final List<FollowsDataNextbus> followDatas = new ArrayList<FollowsDataNextbus>();
        // Each line is tracked by its id, its nearest station name and that station's sequence
        // number. getStatSeq must hold a decimal integer, or Integer.parseInt throws
        // NumberFormatException.
        for (NearbyLineData lineData : tmp){
            FollowsData data = new FollowsData();
            data.mLineId = lineData.getId();
            Log.d(TAG,"路线id"+data.mLineId);
            data.mStation = lineData.getStatName();
            Log.d("getRealData",lineData.getStatName()+"==="+lineData.getStatSeq());
            data.mStationNum = Integer.parseInt(lineData.getStatSeq());
            FollowsDataNextbus fdn = new FollowsDataNextbus(data);
            followDatas.add(fdn);
        }

        TaskListener<RealTimeData> realTimeDataTaskListener = new TaskListener<RealTimeData>() {
            @Override
            public void onTaskStart(TaskListener<RealTimeData> listener) {
            }

            @Override
            public void onTaskComplete(TaskListener<RealTimeData> listener, RealTimeData result, Exception e) {
                // A null result, or one without buses, changes nothing; the exception argument is
                // not checked.
                if(null==result || result.getAllBus().size()<=0){
                    return;
                }
                List<Bus> list = result.getAllBus();
                // Each bus is matched against every listed line with the same id. If several buses
                // match one line, the last matching bus with a non-negative count sets the value.
                for(int j = 0; j < list.size(); j ++){
                    for (int i = 0; i < tmp.size();i ++){
                        if(tmp.get(i).getId().equals(list.get(j).getLineId())){
                            int tagStation = Integer.parseInt(tmp.get(i).getStatSeq());
                            int nStation = list.get(j).getIntNextStationNum();
                            if(-1==nStation){
                                tmp.get(i).setMuch("");
                            }else {
                                // Counts the stops from the bus's next station through the line's
                                // station, inclusive: station 8 with the bus heading to station 5
                                // gives 8 - 5 + 1 = 4. A bus already past the station gives a
                                // negative n and leaves the old value; a next station of -1 clears
                                // it to an empty string.
                                int n = tagStation-nStation+1;
                                if(n>=0){
                                    Log.d(TAG,n+"");
                                    tmp.get(i).setMuch(n+"");
                                }
                            }
                        }
                    }
                }
                mAdapter.setList(tmp);
                mAdapter.notifyDataSetChanged();
            }
        };
        // A new service is created on each load, and the previous one is stopped first.
        if(service!=null){
            service.onDestory();
        }
        service = new MultiNextBusService(realTimeDataTaskListener);
        service.setFollowDatas(followDatas);
        service.startLoad();
    }

    @Override
    public void onClickAction(String label, int type) {
        Log.d(TAG,"点击了");
        reLocation();
    }

    private void reLocation(){
        initLocation();
    }

    @Override
    protected void onDestroy(){
        // Cancels any pending timeout so no message reaches the handler after destruction, and
        // stops the live-data service started in getRealData.
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
        }
        if(service!=null){
            service.onDestory();
        }
    }
}
