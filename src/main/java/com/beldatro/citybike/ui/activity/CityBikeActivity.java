/*
 * Map screen that shows bike stations as markers near the user, near a searched place or near a
 * station picked on the list screen. onCreate reads the last known location, builds the ViewModel,
 * the request parameters and CityBikeRequester, wires the views and map, then sends a first query.
 * Every later query goes through requestBikesAt, which writes the point into the shared param
 * object and hands it to the ViewModel. Results come back through LiveData to onBikesLoaded, which
 * decodes the items and lets OverlayBuilder redraw the markers. The autoLocate flag, switched by
 * popup show and dismiss, decides whether finished map moves start a new query.
 */
package com.beldatro.citybike.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.amap.api.maps.MapView;
import com.beldatro.citybike.R;
import com.beldatro.citybike.base.BaseActivity;
import com.beldatro.citybike.config.CityBikeApplication;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.beldatro.citybike.entity.CityBikeItem;
import com.beldatro.citybike.entity.CityBikeList;
import com.beldatro.citybike.entity.CityBikeListTask;
import com.beldatro.citybike.map.GeoPoint;
import com.beldatro.citybike.map.MapHelper;
import com.beldatro.citybike.map.OverlayData;
import com.beldatro.citybike.map.PopWindowCreatorInterface;
import com.beldatro.citybike.map.location.AbLocationClient;
import com.beldatro.citybike.model.CityBikeViewModel;
import com.beldatro.citybike.ui.widget.WindowTitleSubTitle;
import com.beldatro.citybike.utils.ExceptionTools;
import com.beldatro.citybike.utils.MapUtils;
import com.beldatro.citybike.utils.NavigationUtils;
import com.beldatro.citybike.utils.UIUtils;
import com.beldatro.citybike.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CityBikeActivity extends BaseActivity implements MapHelper.OnMapStatusChangeListener {

    private static final String TAG = "CityBikeActivity";

    public MapHelper mapHelper;
    public TextView searchEdit;
    public TextView switchBtn;
    public TextView guideBtn;

    //View Model
    public CityBikeViewModel viewModel;

    //Overlay Builder
    public OverlayBuilder overlayBuilder;

    //Request parameters
    public CityBikeListTask.CityBikeParam param;

    public CityBikeItem cityBikeItem;

    //BJ citybike data
    public CityBikeRequester requester;
    /**
     * Current user position as strings, filled by locateOnStart or locationHandler; popup
     * navigation needs both to be non-empty.
     */
    public String lon;
    public String lat;
    /**
     * Non-null while the screen was opened with a selected station; addOverlays2 clears it after
     * highlighting that station once.
     */
    public String activityName;
    public MapView mapView;
    /**
     * False while a station popup is shown; onMapStatusChangeFinish only queries when it is true.
     */
    public boolean autoLocate = true;
    /**
     * Together with lastFixTime this throttles queries coming from map moves, as worked out in
     * onMapStatusChangeFinish.
     */
    public boolean firstFix = true;
    public long lastFixTime = 0;
    /**
     * Passed with the list's msKey to decode each station item in onBikesLoaded.
     */
    public String bikeApiKey = "YOUR_CITY_BIKE_APP_KEY";
    /**
     * Destination of the last tapped popup, read from the bundle each overlay carries.
     */
    public String endLat;
    public String endLon;
    public String endName;

    /**
     * Receives the message sent three seconds after locateOnStart asks for a fresh fix and reads
     * whatever last location the client holds by then. Created on the main thread during activity
     * construction, so it handles messages on the main looper.
     */
    public android.os.Handler locationHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AbLocationClient abLocationClient = CityBikeApplication.mINSTANCE.getAbLocationClient();
            Location location = abLocationClient.getLastLocation();
            if (location != null) {
                lat = "" + location.getLatitude();
                lon = "" + location.getLongitude();
            } else {
                UIUtils.showShortToastInCenter(CityBikeActivity.this, "定位失败");
            }

        }
    };

    /**
     * The bundle keys match the ones buildOverlay stores for each marker, so tapping a popup
     * starts navigation from the user's position to that station; if either end is missing, only a
     * toast is shown.
     */
    public MapHelper.OnABPopWindownClickListener popClickListener = new MapHelper.OnABPopWindownClickListener() {

        @Override
        public void onPopClick(Bundle bundle) {

            if (bundle != null) {
                endLat = bundle.getString("endLat");
                endLon = bundle.getString("endLon");
                endName = bundle.getString("endName");
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLon)) {

                    NavigationUtils.navigation(CityBikeActivity.this, lat, lon, endLat, endLon, endName);
                } else {
                    UIUtils.showShortToastInCenter(CityBikeActivity.this, "定位失败");
                }
            }
        }


    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each branch compares view ids, so this one listener serves all three views.
            if (v.getId() == searchEdit.getId()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent cuewordIntent = new Intent(CityBikeActivity.this, CueWordActivity.class);

                    cuewordIntent.putExtra("BJTrafficConst.EXTRA_CUEWORD", (String) searchEdit.getText());
                    // Request code 100 is the one onActivityResult checks to read back the chosen
                    // place.
                    startActivityForResult(cuewordIntent, 100);//open CueWordActivity
                }

            }
            if (v.getId() == switchBtn.getId()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openCityBikeList();
                    // Finishing here makes the map and list screens replace each other instead of
                    // stacking.
                    finish();
                }
            }
            if (v.getId() == guideBtn.getId()) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "http://bike-service.example:8512/service/bike/service_guide.html");
                bundle.putString("title", "服务指南");
                Utils.entryActivity(CityBikeActivity.this, WebActivitySmartTitle.class, bundle);

            }


            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    };

    /**
     * Utils.parseDouble is given 0.0 as its fallback value for each coordinate.
     */
    public final GeoPoint toGeoPoint(String lat, String lon) {
        return new GeoPoint(Utils.parseDouble(lat, 0.0), Utils.parseDouble(lon, 0.0));
    }

    public final void openCityBikeList() {
        Intent t = new Intent(CityBikeActivity.this, CityBikeListActivity.class);
        startActivity(t);
    }

    /**
     * Order matters: CityBikeRequester's constructor subscribes to viewModel, so viewModel must be
     * set first, and requestBikesAt needs both param and requester.
     */
    public final void initViewModels() {
        viewModel = new ViewModelProvider(this).get(CityBikeViewModel.class);
        param = new CityBikeListTask.CityBikeParam();
        requester = new CityBikeRequester();
    }

    public final void initOverlayBuilder() {
        overlayBuilder = new OverlayBuilder();
    }

    /**
     * An "activity" extra marks a launch that carries a CityBikeItem parcelable; the first query
     * is then centred on that station, otherwise on getDefaultLocation.
     */
    public final void initLocation() {

        activityName = getIntent().getStringExtra("activity");
        Log.e(TAG, "mActivity" + activityName);
        if (activityName != null) {
            cityBikeItem = getIntent().getParcelableExtra("CityBikeItem");
            GeoPoint geoPoint = toGeoPoint(cityBikeItem.getLat(), cityBikeItem.getLon());
            requestBikesAt(geoPoint);
        } else {
            requestBikesAt(getDefaultLocation());//start location
        }
    }


    /**
     * Called on the main thread through LiveData with either a list or an error. It re-enables
     * autoLocate and hands the error to ExceptionTools. For a non-empty list it decodes every item
     * with bikeApiKey and the list's msKey before redrawing. A null or empty list leaves the
     * current markers in place.
     */
    public void onBikesLoaded(CityBikeList cityBikeList, Exception error) {

        autoLocate = true;
        ExceptionTools.deal(error);
        if (cityBikeList != null) {

            if (cityBikeList.getCount() > 0) {
                List<CityBikeItem> cityBikeItemList = new ArrayList<>();
                for (int i = 0; i < cityBikeList.list.size(); i++) {
                    CityBikeItem cityBikeItem = cityBikeList.list.get(i).decode(bikeApiKey, cityBikeList.msKey);
                    cityBikeItemList.add(cityBikeItem);
                }
                overlayBuilder.addOverlays2(cityBikeItemList);
            }

        }

    }

    public void onBeforeQuery() {

    }

    /**
     * The shared param object is changed in place, so only lat and lon differ between queries and
     * every other field keeps its earlier value.
     */
    public final void requestBikesAt(GeoPoint geoPoint) {
        param.lat = "" + geoPoint.getLatitude();
        param.lon = "" + geoPoint.getLongitude();
        requester.requestBikes(param);
    }

    /**
     * With location services off, only the dialog is shown and lat/lon stay unset. Otherwise a
     * valid cached fix is used at once. Failing that, a fresh fix is requested and locationHandler
     * reads the result three seconds later.
     */
    public final void locateOnStart() {
        if (!BJTrafficApplication.isLocationEnabled(this)) {

            BJTrafficApplication.showLocationDialog(this);

        } else {
            AbLocationClient abLocationClient = CityBikeApplication.mINSTANCE.getAbLocationClient();
            Location location = abLocationClient.getLastLocation();
            if (MapUtils.isValidLocation(location)) {
                lat = "" + location.getLatitude();
                lon = "" + location.getLongitude();
            } else {

                abLocationClient.requestLocation(null);

                locationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        locationHandler.sendMessage(msg);
                    }
                }, 3000);

            }

        }

    }

    /**
     * Registers this activity for map movement callbacks and ties autoLocate to the popup: showing
     * a popup sets it false and attaches popClickListener, and dismissing sets it back to true.
     */
    public final void initMap() {
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapHelper.setMyLocationEnabled(true);
        mapHelper.setLocateQuicklyEnabled(true);
        mapHelper.setZoomEnable(true);
        mapHelper.setZoom(14.0f);
        mapHelper.setCenter();//设置中心点
        mapHelper.setOnMapStatusChangeListener(this);
        mapHelper.setOnPopViewShowListener(new MapHelper.OnPopViewShow() {

            @Override
            public void onPopViewShow(View popViewBitmap) {

                mapHelper.setOnPopClickListener(popClickListener);
                autoLocate = false;

            }
        });
        mapHelper.setOnPopViewDismiss(new MapHelper.OnPopViewDismiss() {

            @Override
            public void onPopViewDismiss(OverlayData overlayData) {

                autoLocate = true;
            }
        });
    }

    public final void initView() {
        searchEdit = (TextView) bindView(R.id.search_edit);
        guideBtn = (TextView) bindView(R.id.guide_btn_map);
        guideBtn.setOnTouchListener(touchListener);
        searchEdit.setOnTouchListener(touchListener);
        switchBtn = (TextView) bindView(R.id.switch_btn_map);
        switchBtn.setOnTouchListener(touchListener);
    }


    /**
     * Turns decoded station items into map markers, each with an icon, a popup and a bundle for
     * navigation.
     */
    public class OverlayBuilder {

        public OverlayBuilder() {
        }

        /**
         * Returns null when the coordinates cannot be parsed or converted, and addOverlays2 skips
         * such items. The bundle carries the station's raw lat/lon and name for popClickListener.
         */
        public final OverlayData buildOverlay(CityBikeItem item) {
            OverlayData overlayData = new OverlayData();
            overlayData.mPosConverted = toBaiduPoint(item.getLat(), item.getLon());
            if (overlayData.mPosConverted == null)
                return null;

            overlayData.mIconResId = getBikeIconRes(item);
            overlayData.mIconOffsetX = 0.35f;
            overlayData.mIconOffsetY = 0.8f;

            overlayData.mPopWindowOffset = 35;
            overlayData.mBundle.putString("endLat", item.getLat());
            overlayData.mBundle.putString("endLon", item.getLon());
            overlayData.mBundle.putString("endName", item.getName());

            overlayData.setClickable(true, buildPopWindow(item));

            return overlayData;
        }

        /**
         * Any parse failure, including a null string, is caught and turned into a null result.
         */
        public final GeoPoint toBaiduPoint(String lat, String lon) {
            try {
                final double d_lat = Double.parseDouble(lat);
                final double d_lon = Double.parseDouble(lon);

                return MapUtils.convertToBaiduGeoPoint1(d_lat, d_lon);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Picks the icon from the share of locked bikes among all bikes. For example, 1 locked and
         * 3 unlocked gives 0.25 and ic_left_bikes_1. 2 of 4 gives 0.5 and ic_left_bikes_2. All
         * locked gives ic_left_bikes_3. No bikes, or none locked, gives ic_left_bikes_0.
         */
        public final int getBikeIconRes(CityBikeItem item) {

            final int total = item.getUnlockUnm() + item.getLockedNum();

            // Guards the division below against a zero total.
            if (total == 0)
                return R.drawable.ic_left_bikes_0;

            final float percent = ((float) item.getLockedNum()) / total;

            if (percent <= 0) {
                return R.drawable.ic_left_bikes_0;
            } else if (percent < 0.5) {
                return R.drawable.ic_left_bikes_1;
            } else if (percent < 1) {
                return R.drawable.ic_left_bikes_2;
            } else {
                return R.drawable.ic_left_bikes_3;
            }
        }

        /**
         * Builds the popup text from the station name, update time, both bike counts and the
         * address; a missing update time is replaced by placeholder text.
         */
        public final PopWindowCreatorInterface buildPopWindow(CityBikeItem item) {
            String title = item.getName();
            String subtitle = item.getMillisUpdateTime();
            String lockedNum = "" + item.getLockedNum();
            String unLockedNum = "" + item.getUnlockUnm();
            String updateTime = subtitle;
            if (TextUtils.isEmpty(updateTime)) {
                updateTime = "暂无数据";
            }
            String address = "地址：" + item.getAddress();
            StringBuilder builder = new StringBuilder();


            // Wraps the prefixed address onto two lines. For a 40-character address, line one
            // holds characters 0–17 and line two holds 18–34 plus an ellipsis. For a 30-character
            // one, line two holds 18–29 with no ellipsis.
            if(address.length()>18){
                String address1 = address.substring(0,18);
                String address2 = "";
                if(address.length()>36){
                    address2 = address.substring(18,35)+"...";
                }else{
                    address2 = address.substring(18,address.length());
                }

                builder.append(address1).append("\n").append(address2);
            } else {
                builder.append( "地址："+item.getAddress());
            }


            WindowTitleSubTitle window = new WindowTitleSubTitle(title, updateTime, unLockedNum, lockedNum, builder.toString());
            return window;
        }

        /**
         * Old markers are cleared only when at least one new overlay was built, so a response
         * whose items all fail to convert leaves the previous markers visible.
         */
        public void addOverlays2(List<CityBikeItem> itemList) {

            if (itemList != null && itemList.size() > 0) {
                List<OverlayData> overlayDataList = new ArrayList<>();
                for (CityBikeItem item : itemList) {
                    OverlayData overlayData = buildOverlay(item);
                    if (overlayData != null) {
                        overlayDataList.add(overlayData);
                    }
                }
                if (overlayDataList.size() > 0) {
                    mapHelper.clearAll();
                    mapHelper.addOverlays(overlayDataList);
                }

                // On the first load after opening with a selected station, adds that station's
                // marker and pre-clicks it to show its popup. Clearing activityName stops later
                // loads from repeating this.
                if (activityName != null) {
                    OverlayData overlayData = overlayBuilder.buildOverlay(cityBikeItem);
                    mapHelper.addOverlay(overlayData);
                    mapHelper.preClickMarker(overlayData);
                    activityName = null;
                }
            }

        }
    }

    /**
     * Connects the ViewModel's LiveData to this activity with the activity as lifecycle owner, so
     * results arrive on the main thread only while the activity is at least started, and
     * observation ends when it is destroyed.
     */
    public class CityBikeRequester {

        public CityBikeRequester() {
            viewModel.getListLiveData().observe(CityBikeActivity.this,
                    bikeList -> onListLoaded(bikeList));
            viewModel.getErrorLiveData().observe(CityBikeActivity.this,
                    error -> onListError(error));
        }

        private void onListLoaded(CityBikeList bikeList) {
            onBikesLoaded(bikeList, null);
        }

        private void onListError(Exception error) {
            onBikesLoaded(null, error);
        }

        /**
         * Calls onBeforeQuery, then starts the asynchronous query; results come back later through
         * the two observers.
         */
        public void requestBikes(CityBikeListTask.CityBikeParam params) {
            onBeforeQuery();
            viewModel.queryBikes(params);
        }
    }

    /**
     * 获取默认定位点
     */
    public final GeoPoint getDefaultLocation() {
        //创建定位点
        AbLocationClient abLocationClient = CityBikeApplication.mINSTANCE.getAbLocationClient();
        abLocationClient.requestLocation(null);
        // Reads the cached last location right after asking for a new one. With none cached, the
        // map's current centre is used, so mapHelper must already exist.
        Location location = abLocationClient.getLastLocation();
        if (location != null) {
            Log.e("_______", location.getLatitude() + "===....===" + location.getLongitude());
            return new GeoPoint(location.getLatitude(), location.getLongitude());
        } else {
            GeoPoint point0 = mapHelper.getCenter();
            Log.e("__e__", point0.getLatitude() + "===....===" + point0.getLongitude());
            return point0;
        }
    }


    /**
     * Only RESULT_OK for request code 100 is handled. It shows the chosen place name in the search
     * box and, after a 100 ms delay on handler, recentres the map and queries bikes there; a
     * result without the coordinate is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK: {
                //result for cueWord Activity
                if (requestCode == 100) {
                    final GeoPoint point = data.getParcelableExtra("extra_cueword_coord");
                    Bundle bundles = data.getExtras();
                    String cueWord = bundles.getString("location");
                    if (point != null) {
                        searchEdit.setText(cueWord);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mapHelper.setCenter(point);
                                requestBikesAt(point);
                            }
                        }, 100);

                    }
                }
                break;
            }
            default:
                break;

        }

    }

    /**
     * Order matters: the map view needs onCreate before use, mapHelper must exist before initMap
     * and getDefaultLocation, and initViewModels must run before initLocation sends the first
     * query.
     */
    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//除去标题栏
        super.onCreate(bundle);
        CityBikeApplication.getINSTANCE(getApplication());
        setContentView(R.layout.activity_main_city_bike);
        mapView = (MapView) bindView(R.id.mapView);
        mapHelper = new MapHelper(mapView);
        mapView.onCreate(bundle);
        locateOnStart();
        initViewModels();
        initOverlayBuilder();
        initView();
        initMap();
        initLocation();
    }

    public Handler handler = new Handler();

    /**
     * A map drag while a popup is open hides the popup and re-enables autoLocate, so the end of
     * that move can query again.
     */
    @Override
    public void onMapStatusChangeStart(GeoPoint geoPoint) {
        if (!autoLocate) {
            mapHelper.hidePopupWindow();
            autoLocate = true;
        }
    }

    @Override
    public void onMapStatusChange(GeoPoint geoPoint) {

    }

    /**
     * The first finished move queries at once. Later moves query only when the whole seconds since
     * the last accepted move exceed 1: with integer division, 1999 ms gives 1 and is skipped,
     * while 2000 ms gives 2 and passes. lastFixTime moves only on accepted moves, and a move that
     * autoLocate blocks still counts as accepted.
     */
    @Override
    public void onMapStatusChangeFinish(GeoPoint geoPoint) {
        if (firstFix) {
            lastFixTime = System.currentTimeMillis();
            if (autoLocate) {
                requestBikesAt(geoPoint);
            }
            firstFix = false;
        } else {
            long currentFixTime = System.currentTimeMillis();
            long time = (currentFixTime - lastFixTime) / 1000;
            if (time > 1l) {
                Log.e(TAG, time + "??????????----");
                lastFixTime = currentFixTime;
                if (autoLocate) {
                    requestBikesAt(geoPoint);
                }
            }
        }


    }

    /**
     * Hides the soft keyboard about a second after resuming, using a one-shot Timer whose task
     * cancels the timer after running.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        final View decor = getWindow().peekDecorView();

        if (decor != null) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getApplicationContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(decor.getWindowToken(), 0);
                    timer.cancel();
                }
            }, 998);
        }
    }

    /**
     * The map view's lifecycle calls are forwarded from the activity here and in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

}
