/*
 * Shared base for the line-detail fragments: it reads the line and station from arguments, binds
 * the scroll view and panel, and feeds real-time data into them. initData tells the activity
 * loading has started and observes getAllInfo() for the view's lifetime. Each delivery is decoded,
 * passed to the activity, triggers a show-stop broadcast, then updates the buses and redraws the
 * cars. That broadcast returns through stopReceiver, which shows the stop panel; the receiver is
 * registered in onActivityCreated and unregistered in onDestroy. startRefresh and stopRefresh
 * drive a single RefreshTaskManger built with the model and the request parameters.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.model.NextBusDetailModel;
import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.RealTimeData;
import com.beldatro.nextbus.types.RefreshTaskManger;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.activity.NextBusDetailActivity;
import com.beldatro.nextbus.ui.widget.MyHorizontalScrollView;
import com.beldatro.nextbus.utils.DeviceInfo;

import java.util.List;

public class LineDetailFragmentCommint extends Fragment {

    public LineDetailViewPanel panel;
    public DetailLine line;
    public Station station;
    public MyHorizontalScrollView scrollView;
    /**
     * Must be set through setActivity before bindViews, because initData and onRealTimeData call
     * into it.
     */
    public NextBusDetailActivity activity;
    /**
     * One instance is kept. fillRefreshParams overwrites its fields before each start, and the
     * refresh manager holds this same object.
     */
    public NextBusDetailActivity.PendingInfo refreshParams = new NextBusDetailActivity.PendingInfo();
    public RefreshTaskManger refreshManager;
    public NextBusDetailModel detailModel = new NextBusDetailModel(getActivity());
    public ViewGroup topContainer;
    public ViewGroup panelContainer;
    public BuildingView buildingView;
    public View rootView;

    public boolean isBigScreen2(){
        DeviceInfo device = new DeviceInfo(NextBusApplication.getApplication());
        return device.isBigScreen();
    }

    /**
     * line and station come from onCreate, so this must run after it. The panel receives them
     * before initData starts observing data.
     */
    public void bindViews(View view) {
        scrollView = (MyHorizontalScrollView)view.findViewById(R.id.horizon);
        panel = (LineDetailViewPanel)view.findViewById(R.id.line_detail_mid);
        panel.setLineData(line, station);
        scrollView.setDefaultShowStation(station);
        topContainer = (ViewGroup) view.findViewById(R.id.root1);
        panelContainer = (ViewGroup) view.findViewById(R.id.line_detail_view_panel);
        updatePanel();
        initData();
    }

    public final void updatePanel(){
        if(panel != null){
            panel.hideStopPanel();
        }
    }

    private void onRealTimeData(RealTimeData data){
        if (data!=null) {
            data.decode();
            List<Bus> allBuses = data.getAllBus();

            for( int i=0; i<allBuses.size(); i++ ) {
            }
        }
        // The activity is told even when data is null; updateBuses then skips the null.
        this.activity.onRealTimeData(data, null);
        sendShowStopBroadcast();
        //根据数据更新界面
        this.updateBuses(data);
        // Cars are redrawn only after updateBuses has given the panel the new bus list.
        refreshPanel();
    }

    public void refreshPanel(){
        panel.refreshCars();
    }

    public final void initData() {
        activity.onRealTimeStart();
        detailModel.getAllInfo().observe(getViewLifecycleOwner(), data -> onRealTimeData(data));
    }

    public final void registerStopReceiver(){
        IntentFilter intentFilter = new IntentFilter("ACTION_SHOW_STOP");
        getActivity().registerReceiver(stopReceiver, intentFilter);
    }

    public final void unregisterStopReceiver(){
        getActivity().unregisterReceiver(stopReceiver);
    }

    public void scrollToStationLeft(int stationNo){
        // Station numbers are 1-based and scroll indexes are 0-based, so station 4 maps to index
        // 3. This variant animates the scroll, while scrollToStationRight jumps.
        scrollView.smoothScrollToIndex(stationNo-1);
    }

    public void scrollToStationRight(int stationNo){
        scrollView.scrollToIndex(stationNo-1);
    }

    public int getAlignLeftStationNum(){
        return scrollView.getStationNumAlignLeft();
    }

    public void updateBuses(RealTimeData data) {
        if (data!=null) {
             panel.updateBuses(data.getAllBus());
        }
    }

    public void startRefresh() {
        fillRefreshParams();
        // The manager is created on the first call only; later calls reuse it with the refreshed
        // params.
        if( refreshManager == null ) {
            refreshManager = new RefreshTaskManger(this.handler, detailModel, refreshParams);
        }

        refreshManager.start();
    }

    public void stopRefresh() {
        if(refreshManager!=null ) {
            refreshManager.stop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match those written by the subclasses' newInstance.
        line = getArguments().getParcelable("EXTRA_LINE");
        station = getArguments().getParcelable("EXTRA_STATION1");
    }

    public void setActivity(NextBusDetailActivity activity) {
        this.activity = activity;
    }

    public final void fillRefreshParams() {
        // Sends the line id as label, the station number as value and the line type as extra, all
        // as strings.
        refreshParams.label = this.line.mlineId;
        refreshParams.value = String.valueOf(station.getNumber());
        refreshParams.extra = String.valueOf(this.line.mType);
    }

    public final void sendShowStopBroadcast(){
        Intent intent = new Intent("ACTION_SHOW_STOP");
        Activity mainActivity = getActivity();
        // Skipped while detached, because getActivity then returns null.
        if (mainActivity != null) {
            mainActivity.sendBroadcast(intent);
        }
    }
    /**
     * Bound to the looper of the thread that constructs the fragment, and handed to the refresh
     * manager.
     */
    public Handler handler = new Handler();

    public BroadcastReceiver stopReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            //更新目标站显示
            if(panel != null){
                // Runs for every ACTION_SHOW_STOP broadcast, including the one sent after each
                // data delivery.
                panel.showStopPanel();
            }
        }
    };

    @Override
    public void onDestroy(){
        // Pairs with registerStopReceiver in onActivityCreated.
        unregisterStopReceiver();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here so the broadcasts sent from onRealTimeData reach stopReceiver.
        registerStopReceiver();
        refreshPanel();
    }
}
