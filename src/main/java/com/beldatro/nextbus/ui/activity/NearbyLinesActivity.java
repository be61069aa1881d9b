/*
 * Shows bus lines near the device's location and keeps their remaining-stop counts live. Location
 * comes from the app's AbLocationClient after permission and GPS checks; startTimedLocating reads
 * the last fix and arms a 10-second timer whose message, posted through timeoutHandler to the main
 * thread, shows the network error view if no location was stored. A valid fix goes to nearbyModel,
 * whose LiveData answer is decoded in showNearbyLines, put in the adapter and handed to a
 * FollowsRefresher; real-time results observed from myListViewModel then rewrite each row's stop
 * count. Loading, empty, network-error and location-error views are toggled along this path, and
 * taps on the error views or the refresh button restart locating.
 */
package com.beldatro.nextbus.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.beltabex.base.OnActionClickListener;

import follows.FollowsRefresher;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.base.BaseActivity;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.location.AbLocationClient;
import com.beldatro.nextbus.location.Address;
import com.beldatro.nextbus.location.Locator;
import com.beldatro.nextbus.location.LocatorListener;
import com.beldatro.nextbus.model.NextBusMyListViewModel;
import com.beldatro.nextbus.model.NextBusNearbyModel;
import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.FollowsData;
import com.beldatro.nextbus.types.FollowsDataNextbus;
import com.beldatro.nextbus.types.GeoPoint;
import com.beldatro.nextbus.types.NearbyLineData;
import com.beldatro.nextbus.types.NearbyLineDataList;
import com.beldatro.nextbus.types.RealTimeData;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.utils.ExceptionTools;
import com.beldatro.nextbus.utils.PermissionUtils;
import com.beldatro.nextbus.utils.UIUtils;
import com.beldatro.nextbus.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import adapters.BusLineAdapter;

/**
 * Implements OnActionClickListener so the refresh button added in initActionBar calls back into
 * onClickAction.
 */
public class NearbyLinesActivity extends BaseActivity implements OnActionClickListener {
    public BusLineAdapter adapter;
    public View loadingView, locationErrorView, errorNetView, emptyNetView;
    /**
     * Only one refresher lives at a time: loadRealTimeData destroys the old one before making a
     * new one, and onDestroy destroys the last.
     */
    public FollowsRefresher realTimeLoader;

    public NextBusNearbyModel nearbyModel;
    public NextBusMyListViewModel myListViewModel;

    /**
     * Replaced on every startTimedLocating call, the old one being cancelled first so a stale
     * timeout cannot fire.
     */
    public Timer timeoutTimer;
    /**
     * Reset to false at the start of each locating attempt and set true only by timeoutHandler
     * when the timer fires with no stored location.
     */
    public boolean timedOut = false;

    /**
     * The no-argument Handler binds to the thread creating the activity, so the TimerTask, running
     * on the Timer's own thread, reaches the views through it.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of 1 marks the timeout message sent by startTimedLocating's task.
            if (msg.arg1 == 1) {
                // Any location stored by the latest attempt, valid or not, cancels the timeout
                // effect.
                if (lastLocation == null) {
                    timedOut = true;
                    errorNetView.setVisibility(View.VISIBLE);
                }
            }
        }

    };
    /**
     * Last fix read by startTimedLocating; null when the client has none yet.
     */
    public Location lastLocation;

    public String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 更新实时数据
     *
     * @param lineInfos
     * @param realTimeData
     */
    private void updateRealTimeData(List<NearbyLineData> lineInfos, RealTimeData realTimeData) {
        // Null or empty data is a no-op, so the adapter keeps its current stop counts.
        if (realTimeData != null && realTimeData.getAllBus().size() > 0) {
            List<Bus> buses = realTimeData.getAllBus();
            for (int i = 0; i < buses.size(); i++) {
                // Every bus is matched against every line by line id; when several buses share a
                // line, the last one giving a non-negative count wins.
                for (int j = 0; j < lineInfos.size(); j++) {
                    if (lineInfos.get(j).getId().equals(buses.get(i).getLineId())) {
                        // Integer.parseInt throws NumberFormatException if the stop sequence is
                        // not numeric.
                        int max = Integer.parseInt(lineInfos.get(j).getStatSeq());
                        int bus = buses.get(i).getIntNextStationNum();
                        // A next-station number of -1 clears the count text.
                        if (bus == -1) {
                            lineInfos.get(j).setMuch("");
                        } else {
                            // Example: the nearby station is stop 8 and the bus heads to stop 5,
                            // so 8 - 5 + 1 = 4. A bus already past the station gives a negative
                            // result and leaves the row's previous text unchanged.
                            int result = max - bus + 1;
                            if (result >= 0) {
                                String muchs = result + "";
                                lineInfos.get(j).setMuch("" + result);
                            }
                        }
                    }
                }
            }
            // onCreate passes adapter.items, so this writes into the list the adapter already
            // holds before redrawing.
            adapter.setData(lineInfos);
            adapter.notifyDataSetChanged();
        }
    }

    private void onNearbyLinesLoaded(NearbyLineDataList data) {
        showNearbyLines(data);
        updateEmptyView(data);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Handle the error data.
     *
     * @param data error data
     */
    private void onNearbyLinesError(Exception data) {
        loadingView.setVisibility(View.GONE);
        handleError(data);
    }

    /**
     * 判断列表数据是否为空数据
     *
     * @param data 列表数据，请确认为非错误数据
     */
    public final void updateEmptyView(NearbyLineDataList data) {
        if (data == null) {
            emptyNetView.setVisibility(View.VISIBLE);
            return;
        }

        // Uses the raw count from the response, not the number of rows that survived decoding in
        // showNearbyLines.
        if (data.getCount() > 0) {
            emptyNetView.setVisibility(View.GONE);
        } else {
            emptyNetView.setVisibility(View.VISIBLE);
        }
    }

    public final void init() {
        // Single-shot request: the first location removes every listener, so later fixes do not
        // restart locating.
        AbLocationClient abbLocationClient = NextBusApplication.mINSTANCE.getAbLocationClient();
        abbLocationClient.requestLocation(new LocatorListener() {
            @Override
            public void onReceiveAddress(Location location, Address address) {
            }

            @Override
            public void onReceiveLocation(Location location, Locator locator) {
                abbLocationClient.removeAllListeners();
                // The received location isn't used; startTimedLocating rereads the client's last
                // location.
                startTimedLocating();
            }

            @Override
            public void onError() {
                locationErrorView.setVisibility(View.VISIBLE);
                UIUtils.showShortToastInCenter(NearbyLinesActivity.this, "定位失败，请打开定位权限");
            }
        });
    }

    public final void initView() {
        errorNetView = bindView(R.id.error_net_request);
        // Consumes every touch event, but only ACTION_UP on a visible view hides it and retries,
        // so each tap retries once.
        errorNetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (errorNetView.getVisibility() == View.VISIBLE) {
                        errorNetView.setVisibility(View.GONE);
                        startTimedLocating();
                    }
                }
                return true;
            }
        });
        emptyNetView = bindView(R.id.empty_net_request);
        loadingView = bindView(R.id.location);
        locationErrorView = bindView(R.id.location_error);

        ListView listView = (ListView) bindView(R.id.peripheral_lines);
        adapter = new BusLineAdapter(null);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Line id, station and short name are read from tags on the tapped row view rather
                // than from the adapter by position.
                String lineId = (String) view.getTag(R.id.nearby_id);
                Station station = (Station) view.getTag(R.id.nearby_station);
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_LINE_ID", lineId);
                bundle.putParcelable("EXTRA_STATION1", station);
                bundle.putString("EXTRA_LINE_NAME", (String) view.getTag(R.id.short_name));
                entryActivityWithExtra(NextBusDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Handle the error.
     *
     * @param error error data
     * @return false if no error occurs
     */
    public final boolean handleError(Exception error) {
        // A null error returns false and changes nothing.
        if (error == null)
            return false;

        // The network error view appears only when the list has no rows; otherwise the error goes
        // to ExceptionTools.deal and the old rows stay.
        if (isEmptyError(error)) {
            errorNetView.setVisibility(View.VISIBLE);
        } else {
            ExceptionTools.deal(error);
        }
        // Returns true for any non-null error, whichever branch handled it.
        return true;
    }

    public final void onLocationReceived(Location busLocation) {
        loadingView.setVisibility(View.GONE);
        if (Utils.isValidLocation(busLocation)) {
            double longtitude = busLocation.getLongitude();
            double latitude = busLocation.getLatitude();
            GeoPoint geoPoint = new GeoPoint(latitude, longtitude);
            String la = geoPoint.getLatitude() + "-" + geoPoint.getLongitude();
            locationErrorView.setVisibility(View.GONE);
            // loadNearbyData takes longitude first, both as strings built by concatenation.
            loadNearbyData(geoPoint.getLongitude() + "", geoPoint.getLatitude() + "");
        } else {
            locationErrorView.setVisibility(View.VISIBLE);
            // Set anew on each invalid fix, replacing the earlier listener; unlike errorNetView's,
            // it reacts to any touch event, including ACTION_DOWN.
            locationErrorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    locationErrorView.setVisibility(View.GONE);
                    startTimedLocating();
                    return true;
                }
            });
        }
    }

    public final void showNearbyLines(NearbyLineDataList nearbyData) {
        // A null or empty response leaves the adapter and the real-time loader untouched.
        if (nearbyData != null && nearbyData.getCount() > 0) {
            List<NearbyLineData> linesList = nearbyData.getStatInfo();
            String ms = nearbyData.getMsKey();
            List<NearbyLineData> nearbyLineDataList = new ArrayList<>();
            // Rows are decoded with the response's ask and msKey; with an empty msKey nothing is
            // decoded, so the adapter is cleared and real-time loading gets an empty list.
            if (!TextUtils.isEmpty(ms)) {
                for (int i = 0; i < linesList.size(); i++) {
                    NearbyLineData decode = linesList.get(i).decode(nearbyData.ask, nearbyData.getMsKey());
                    // Rows that fail to decode or decode without an id are dropped.
                    if (decode != null && !TextUtils.isEmpty(decode.getId())) {
                        nearbyLineDataList.add(decode);
                        String id = "交委数据id" + decode.getId();
                        String name = linesList.get(i).getLineName();
                        String nam = "路线名" + linesList.get(i).getLineName();
                        String s = "最近站点名称" + linesList.get(i).getStatName() + "下一站" + linesList.get(i).getNextName() + "下下站" + linesList.get(i).getNextSname() + "终点站" + linesList.get(i).getEndName();
                    }
                }
            }

            adapter.setData(nearbyLineDataList);
            adapter.notifyDataSetChanged();
            // Real-time lookup runs on the same decoded list the adapter now holds.
            loadRealTimeData(nearbyLineDataList);
        }
    }

    public final void checkLocationPermissions() {
        // Request code 1; the answer comes back in onRequestPermissionsResult.
        PermissionUtils.checkAndRequestMorePermissions(this, locationPermissions, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String msg = "设置返回结果" + resultCode;
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 re-runs init whatever the result code is.
        if (requestCode == 0) {
            init();
        }
    }

    @Override
    public void onClickAction(String action, int position) {
        // Action name and position are ignored; every action-bar click refreshes.
        UIUtils.showShortToastInCenter(this, "刷新中...");
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peripheral_detail);
        nearbyModel = new ViewModelProvider(this).get(NextBusNearbyModel.class);
        myListViewModel = new ViewModelProvider(this).get(NextBusMyListViewModel.class);
        initActionBar();
        // initView must run before the observers below, since they use the adapter and status
        // views it binds.
        initView();
        // Observed once: each answer is decoded in place, and real-time data is applied to the
        // same objects the adapter shows.
        nearbyModel.getNearbyLineData().observe(this, data -> onNearbyLinesLoaded(data));
        nearbyModel.getE().observe(this, data -> onNearbyLinesError(data));
        myListViewModel.getRealTimeData().observe(this, realTimeData -> updateRealTimeData(adapter.items, realTimeData));
        // With permissions already granted this starts locating at once; the GPS check below may
        // then start a second, listener-driven attempt through init.
        requestMorePermissions();
        if (NextBusApplication.isOPen(this)) {
            init();
        } else {
            NextBusApplication.showOpenGPSService(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (realTimeLoader != null) {
            realTimeLoader.destroy();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant runs startTimedLocating; a denial shows one of two dialogs depending on whether
        // the user chose not to be asked again.
        PermissionUtils.onRequestMorePermissionsResult(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                try {
                    // Exceptions while locating are caught and printed rather than thrown out of
                    // the permission callback.
                    startTimedLocating();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // 权限被拒绝，但未点击"不再提醒"
                AlertDialog.Builder builder = new AlertDialog.Builder(NearbyLinesActivity.this);
                builder.setTitle("权限说明");
                builder.setMessage("需要您的位置信息，以便展示您提供服务");
                // The single button re-requests the same permissions under code 1, which brings
                // the answer back to this method.
                builder.setNegativeButton("确定", (dialog, which) -> retryPermissions(permissions, dialog, which));

                builder.create().show();

            }


            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //权限被拒绝，勾选了"不在提醒
                AlertDialog.Builder builder = new AlertDialog.Builder(NearbyLinesActivity.this);
                builder.setTitle("权限说明");
                builder.setMessage("需要您的位置信息，以便为您提供服务"
                        + "," + "拒绝后我们将无法正常为您提供服务。");
                // One button opens the app's system settings page; the other closes the dialog
                // through ignore, which does nothing.
                builder.setNegativeButton("去设置", (dialog, which) -> openAppSettings(dialog, which));
                builder.setPositiveButton("拒绝授权", (dialog, which) -> ignore(dialog, which));

                builder.create().show();
            }

            private void retryPermissions(String[] permissions, DialogInterface dialog, int which) {
                PermissionUtils.checkAndRequestMorePermissions(NearbyLinesActivity.this
                        , permissions, 1);

            }

            private void ignore(DialogInterface dialog, int which) {
            }

            private void openAppSettings(DialogInterface dialog, int which) {
                PermissionUtils.toAppSetting(NearbyLinesActivity.this);
            }
        });

    }

    /**
     * Builds one follow entry per line, holding its id, nearby station name and that station's
     * stop sequence number.
     */
    public final void loadRealTimeData(List<NearbyLineData> allLinesList) {

        List<FollowsDataNextbus> followsDataList = new ArrayList<>();
        for (NearbyLineData lineData : allLinesList) {
            FollowsData bean = new FollowsData();

            bean.mLineId = lineData.getId();
            String lid = "路线id" + bean.mLineId;
            bean.mStation = lineData.getStatName();
            String s = lineData.getStatName() + "===" + lineData.getStatSeq();
            // A non-numeric stop sequence makes parseInt throw and aborts the whole load.
            bean.mStationNum = Integer.parseInt(lineData.getStatSeq());
            FollowsDataNextbus followsDataNextbus = new FollowsDataNextbus(bean);
            followsDataList.add(followsDataNextbus);
        }
        if (realTimeLoader != null) {
            realTimeLoader.destroy();
        }
        // The refresher is given myListViewModel, whose real-time LiveData onCreate observes to
        // call updateRealTimeData.
        realTimeLoader = new FollowsRefresher(myListViewModel);
        realTimeLoader.setFollows(followsDataList);
        realTimeLoader.refresh();
    }

    /**
     * 搜周边
     *
     * @param longitude
     * @param latitude
     */
    public final void loadNearbyData(String longitude, String latitude) {
        loadingView.setVisibility(View.VISIBLE);
        // The model takes latitude first, so the arguments are swapped here.
        nearbyModel.loadNearbyData(latitude, longitude);
    }

    public final void startTimedLocating() {
        // The loading view stays up until onLocationReceived or a nearby answer hides it.
        loadingView.setVisibility(View.VISIBLE);
        timedOut = false;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // A fresh Timer each time, since a cancelled Timer cannot schedule new tasks.
        timeoutTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.arg1 = 1;
                timeoutHandler.sendMessage(message);
            }
        };
        // Fires once after 10 seconds; the handler then shows the network error view only if
        // lastLocation is still null.
        timeoutTimer.schedule(task, 10 * 1000);
        // getCurrentLocation returns at once, so the fix is handled in this same call rather than
        // in a callback.
        lastLocation = getCurrentLocation();
        if (!timedOut) {
            onLocationReceived(lastLocation);
        }
    }

    public final void requestMorePermissions() {
        // Only checks the current state; a denial of either kind asks again through
        // checkLocationPermissions, and a later grant arrives in onRequestPermissionsResult.
        PermissionUtils.checkMorePermissions(this, locationPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                try {
                    startTimedLocating();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // 权限被拒绝，但未点击"不再提醒"
                checkLocationPermissions();
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //权限被拒绝，勾选了"不在提醒"
                checkLocationPermissions();
            }
        });
    }

    public final void initActionBar() {
        String str = "搜周边";
        setTitle(str);
        // A single refresh icon with no text; its clicks reach onClickAction.
        addActionBarButton(null, R.drawable.ic_a_refresh);
        setOnActionClickListener(this);
    }

    public final boolean isEmptyError(Exception error) {
        int total = adapter.getCount();

        // True only when there is an error and the list currently shows no rows.
        return error != null && adapter.getCount() == 0;
    }


    public final Location getCurrentLocation() {
        AbLocationClient mbLocatinoClient = NextBusApplication.mINSTANCE.getAbLocationClient();
        // Triggers a request with no listener, then returns getLastLocation straight away without
        // waiting for that request, so the value may be older or null.
        mbLocatinoClient.requestLocation(null);
        return mbLocatinoClient.getLastLocation();

    }

    /**
     * 刷新界面事件
     */

    public final void refresh() {
        // Refreshing means relocating, which in turn reloads nearby lines and their real-time
        // data.
        startTimedLocating();
    }

}
