/*
 * Records a walk on a Baidu map and lets the user pass the trace, or the current point, to
 * evaluation and correction screens. A LocationService polls about every 10 s and feeds
 * WalkingMapActivityLocationListenr. That filter drops invalid or too-fast fixes and forwards the
 * rest to its observers: myLocationListener, which recenters the map, and, while recording,
 * stepLocationListener, which appends to stepLocations and redraws the start marker, path and
 * station overlays. A one-shot first fix enables the step button and starts the nearby station
 * search, whose results arrive in onGetPoiResult and are drawn by WalkingMapRender. Stopping shows
 * distance and duration, and the data reaches other screens through WalkDataHolder.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.map.common.OverlayData;
import com.draronia.ablib.map.common.PopWindowCreatorInterface;
import com.draronia.ablib.map.common.WindowTitleSubTitleNarrow;
import com.draronia.ablib.map.types.GeoPoint;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.bjservice.biketravel.walk.LocationService;
import com.draronia.bjtraffic.map.MapHelper;
import com.draronia.bjtraffic.utils.Utils;
import com.draronia.utils.DevicesUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WalkingMapActivity extends BaseActivity implements OnGetPoiSearchResultListener, View.OnClickListener {

    private static final String TAG = WalkingMapActivity.class.getSimpleName();
    private MapView mMapView;
    private MapHelper mHelper;
    private DrawWalkMapPath drawPath;
    private TextView mStepView;
    private View mWalkMesView;
    private TextView mDistanceView;
    private TextView mTimeView;
    private TextView mEvaluateView;
    private TextView mReStartView;
    private View mErrorCorrectionView;
    private RelativeLayout mEvaluationCurrentView;

    /**
     * Baidu-converted point where the last station search was centred; dealLocationResult2
     * searches again once the walker is more than 500 units of Utils.getDistance away from it.
     */
    private GeoPoint mPerPublicGeoPoint;
    /**
     * Converted first fix from locateForInit; it centres the search when recording starts and
     * serves as the end marker when stepLocations is empty.
     */
    private LatLng latLngCenterBaidu;
    private PoiSearch mPoiSearch;
    /**
     * Last valid position in Baidu coordinates, set to null after an invalid fix; quick locate and
     * the current-point evaluation both require it to be non-null.
     */
    private GeoPoint mGeoPointBaidu;
    /**
     * Raw last valid fix. changeToStartStep reads it without a null check; the step button is
     * enabled only after locateForInit has set it through myLocationListener.
     */
    private BDLocation mLocationCerter;
    private WalkingMapRender render;

    /**
     * Last trace or single point handed to WalkDataHolder before another screen is opened.
     */
    public String coords;
    private LocationService loopLocationService;
    private WalkingMapActivityLocationListenr walkingMapActivityLocationListenr;

    /**
     * Highest accepted ratio of distance to whole seconds between two accepted fixes; see
     * isFitLocation.
     */
    private int  speed = 3 ;
    /**
     * Stations collected across search callbacks; cleared before each new search round, except the
     * first round from locateForInit.
     */
    private List<PoiInfo> mpoiInfoList = new ArrayList<PoiInfo>();
    /**
     * Station overlays currently built; mHelper.clearAll removes them from the map, so they are
     * added back after each clear.
     */
    private List<OverlayData> stepTraveOverlay = new ArrayList<OverlayData>();

    /**
     * True while a walk is being recorded, despite the name; a click on the step button stops or
     * starts depending on it.
     */
    private boolean isEnd = false;
    /**
     * Set when a settings screen was opened from the GPS dialog, so onResume knows to check GPS
     * and start recording.
     */
    private boolean openGps = false;

    /**
     * Locations of the current walk in arrival order, each stamped when received; index 0 is the
     * start point.
     */
    List<Location> stepLocations = new ArrayList<Location>();

    private Handler mHandler = new Handler();


    /**
     * Receives locations while a walk is being recorded.
     */
    private BDLocationListener stepLocationListener = new BDLocationListener(){
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if(bdLocation != null){
                Log.d(TAG,"\u5faa\u73af\u5b9a\u4f4d");
                // A fresh Location stamped with the current time is built here; this object, not
                // the filter's copy, is what gets stored in stepLocations.
                dealLocationResult2(generateLocationGcj(bdLocation));
            }else{
                Log.d(TAG,"\u5faa\u73af\u5b9a\u4f4d,\u5b9a\u4f4d\u5931\u8d25");
            }

        }
    };

    // Keeps the map centered on the current position and toggles the evaluation view.
    private BDLocationListener myLocationListener = new BDLocationListener(){
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // On an invalid fix mGeoPointBaidu is cleared, so a later quick-locate click shows the
            // failure toast instead of recentring.
            if(Utils.isValidLocation(generateLocationGcj(bdLocation))){

                mLocationCerter = bdLocation;
                mGeoPointBaidu = Utils.convertToBaiduGeoPoint1(bdLocation.getLatitude(),bdLocation.getLongitude());

                mHelper.setCenter(mGeoPointBaidu);

                Location location1 = generateLocationGcj(bdLocation);
                updateMyLocateView(location1);

                setErrorCorrectionViewShow(true);

            }else{
                mGeoPointBaidu = null;
                    setErrorCorrectionViewShow(false);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking);

        initTitle();
        // Order matters: views must be bound before initMap wraps mMapView, and
        // initLocationService must create the filter and the loop service before initMyLocation
        // and locateForInit register on them.
        initView();

        initMap();
        initLocationService();

        initMyLocation();

        locateForInit();

        initQuickLocate();

    }

    private void initQuickLocate() {
        // The locate-button handler is attached only once the map reports it has loaded;
        // setQuickLocation does nothing if that view is null.
        mHelper.setOnMapLoadedCallback(new MapHelper.OnABMapLoadedCallback(){
            @Override
            public void onMapLoaded() {
                setQuickLocation();
            }
        });
    }


    private void initTitle() {
        setTitle("\u6b65\u884c\u8bc4\u4ef7");
    }


    private void initView() {
        mMapView = (MapView) bindView(R.id.mapview);
        initStepView();
        mWalkMesView = bindView(R.id.walk_message);
        mDistanceView = (TextView) bindView(R.id.distance);
        mTimeView = (TextView) bindView(R.id.time);
        mReStartView = (TextView) bindView(R.id.restart);
        mEvaluateView = (TextView) bindView(R.id.evaluate);

        mErrorCorrectionView = bindView(R.id.error_correction);
        mEvaluationCurrentView = (RelativeLayout) bindView(R.id.evaluation_current);

        mReStartView.setOnClickListener(this);
        mEvaluateView.setOnClickListener(this);
        mErrorCorrectionView.setOnClickListener(this);
        mEvaluationCurrentView.setOnClickListener(this);

    }

    private void initMap() {
        mHelper = new MapHelper(mMapView);
        drawPath = new DrawWalkMapPath(mHelper);
        mHelper.setLocateQuicklyEnabled(true);
        mHelper.setMyLocationEnabled(true);
        mHelper.setZoomEnable(true);
        mHelper.setZoom(15);
        mHelper.setLocateQuicklyOffsetY(80);
        mHelper.setZoomOffsetY(80);


    }

    private void initLocationService(){

        loopLocationService = new LocationService(getApplicationContext());
        // The filter is the only permanent listener on the loop service; other listeners subscribe
        // to the filter, except the one-shot listener in locateForInit.
        LocationClientOption option = getLoopOption();
        loopLocationService.setLocationOption(option);
        walkingMapActivityLocationListenr = new WalkingMapActivityLocationListenr();
        loopLocationService.registerListener(walkingMapActivityLocationListenr);

        loopLocationService.start();

    }

    private void setQuickLocation(){
        ImageView view = mHelper.getLocateQuicklyView();
        if(view != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires network. It recentres on the last valid fix rather than requesting
                    // a new one, and shows a failure toast when none has arrived yet.
                    if(!DevicesUtil.isNetWorkValid()){
                        UIUtils.showShortToastInCenter(getApplicationContext(), getApplicationContext().getResources().getString(R.string.error_net_prompt));
                        return;
                    }

                    Log.d(TAG,"Activity.\u70b9\u51fb\u4e86\u5b9a\u4f4d\u4e2d\u5fc3");

                    if(mGeoPointBaidu != null && mLocationCerter != null){
                        mHelper.setCenter(mGeoPointBaidu);
                        Location location = generateLocationGcj(mLocationCerter);
                        updateMyLocateView(location);

                    }else{
                        UIUtils.showShortToastInCenter(getApplicationContext(),"\u5b9a\u4f4d\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }

                }
            });

        }
    }

    private void initMyLocation(){
        // Must run after initLocationService, which creates the filter; myLocationListener stays
        // subscribed for the activity's whole life.
        walkingMapActivityLocationListenr.registerListener(myLocationListener);
    }

    /**
     * Requests a first location; on success enables the step button and searches nearby stations.
     */
    private void locateForInit(){
        // Registered directly on the loop service, so this first fix bypasses the speed filter;
        // invalid fixes only show a toast, and the listener stays until a valid one arrives.
        loopLocationService.registerListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if(Utils.isValidLocation(generateLocationGcj(bdLocation))){
                    Log.d(TAG,"locateForInit success");
                       myLocationListener.onReceiveLocation(bdLocation);

                       latLngCenterBaidu = Utils.convertToBaiduGeoPoint(bdLocation.getLatitude(),bdLocation.getLongitude());
                       // Recording can start only from here, so mLocationCerter and
                       // latLngCenterBaidu are set before changeToStartStep can run.
                       setStepViewenable(true);
                       setErrorCorrectionViewShow(true);

                       LatLng latLng = new LatLng(latLngCenterBaidu.latitude,latLngCenterBaidu.longitude);

                        searchAll(latLng);

                        // one-shot listener
                        loopLocationService.unregisterListener(this);

                        Log.d(TAG,"\u521d\u6b21\u5b9a\u4f4d\u70b9"+latLngCenterBaidu.longitude + "--" + latLngCenterBaidu.latitude);

                    logFile("\u521d\u6b21\u5b9a\u4f4d\u70b9",latLngCenterBaidu.longitude + "--" +latLngCenterBaidu.latitude);

                }else{
                   UIUtils.showShortToastInCenter(getApplicationContext(),"\u5b9a\u4f4d\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
            }
        });

        // Asks for an immediate fix instead of waiting for the 10 s scan span.
        loopLocationService.requestLocation();
    }

    private void initStepView(){

        mStepView = (TextView) bindView(R.id.control_button);

        mStepView.setOnClickListener(this);
        // Stays disabled until locateForInit receives a valid fix.
        setStepViewenable(false);
    }


    private void setStepViewenable(boolean isEnable){

        if(isEnable){
            mStepView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue));
        }else{
            mStepView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey_rect));
        }
        mStepView.setEnabled(isEnable);

    }

    /**
     * Callers pass true on each valid fix and false on an invalid one.
     */
    public void setErrorCorrectionViewShow(boolean errorCorrectionViewShow) {
        if(errorCorrectionViewShow){
            mEvaluationCurrentView.setVisibility(View.VISIBLE);
        } else{
            mEvaluationCurrentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // With isEnd true the click stops recording; otherwise recording starts only if the GPS
        // provider is on, and the GPS dialog is shown when it is not.
        if(v.getId() == mStepView.getId()){
            if(isEnd){
                changeToStopStep();
            }else {
                if(isOpenGps()){
                    changeToStartStep();
                }else{
                    showOpenGPSToast();
                }

            }
        }else if(v.getId() == mReStartView.getId()){
            // Restart returns to the idle state without clearing stepLocations; changeToStartStep
            // clears them on the next start.
            isEnd = false;
            mStepView.setVisibility(View.VISIBLE);
            mWalkMesView.setVisibility(View.GONE);
            mStepView.setText("\u5f00\u59cb");
            mHelper.clearAll();

            // clearAll also removed the station markers, so they are added back from
            // stepTraveOverlay.
            if(render != null && stepTraveOverlay.size() > 0){
                mHelper.addOverlays(stepTraveOverlay);
            }

            // The idle layout uses offset 80; changeToStopStep raises it to 100 while the result
            // panel is shown, and the locate handler is attached again after each reset.
            mHelper.setLocateQuicklyOffsetY(80);
            mHelper.setZoomOffsetY(80);
            mHelper.resetZoomControls();
            mHelper.resetLocateQuickly();

            setQuickLocation();

        }else if(v.getId() == mEvaluateView.getId()){
            gotoEvaluateActivity();
        }else if(v.getId() == mErrorCorrectionView.getId()){
            gotoCorrectionActivity();
        }else if(v.getId() == mEvaluationCurrentView.getId()){

            // Does nothing until a valid fix exists; the already converted point goes once more
            // through Utils.convertToBaiduGeoPoint before it is passed on.
            if(mGeoPointBaidu != null){
                double lat = mGeoPointBaidu.getLatitude();
                double lon = mGeoPointBaidu.getLongitude();

                GeoPoint geoPoint = new GeoPoint(lat,lon);
                GeoPoint geoPoint1 = Utils.convertToBaiduGeoPoint(geoPoint);

                gotoEvaluateCurrentActivity(geoPoint1);
            }


        }
    }


    /**
     * Starts recording a walk from the current location.
     */
    private void changeToStartStep(){
        // Flips isEnd from false to true; onResume sets it to false first, so the same result
        // holds on that path.
        isEnd = !isEnd;

        // Old path and markers are cleared; stations are searched again around the first fix, and
        // their overlays return when the results arrive.
        mHelper.clearAll();

        stepLocations.clear();
        mpoiInfoList.clear();
        searchAll(latLngCenterBaidu);

        mStepView.setText("\u505c\u6b62");

        // The start point is the last valid fix restamped with the current time, so the walk
        // duration counts from this click.
        Location location = generateLocationGcj(mLocationCerter);
        GeoPoint geoPoint = Utils.convertToBaiduGeoPoint1(location.getLatitude(),location.getLongitude());
        // A copy becomes the reference point for the 500-unit re-search in dealLocationResult2.
        mPerPublicGeoPoint = new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude());
        mHelper.setCenter(geoPoint);

        Log.d(TAG,"\u8d77\u70b9"+geoPoint.getLatitude() + "--" +geoPoint.getLongitude());

        drawPath.drawStartStation(geoPoint,R.drawable.ic_map_start);

        stepLocations.add(location);
        // Subscribing comes last, so the next recorded point is the next loop location the filter
        // accepts.
        regStepLocationListener();

    }

    private void regStepLocationListener(){
        walkingMapActivityLocationListenr.registerListener(stepLocationListener);
    }


    private void changeToStopStep(){

        unregStepLocationListener();

        double dis = 0;
        long time = 0;
        isEnd = !isEnd;
        mStepView.setVisibility(View.GONE);
        mWalkMesView.setVisibility(View.VISIBLE);
        mStepView.setText("\u5f00\u59cb");

        // Writes each recorded point, converted to Baidu coordinates, to the log file.
        if(stepLocations.size() >0) {
            for (int i = 0; i < stepLocations.size(); i++) {
                GeoPoint g = Utils.convertToBaiduGeoPoint1(stepLocations.get(i).getLatitude(), stepLocations.get(i).getLongitude());
                logFile("",g.getLatitude()+","+g.getLongitude());
            }
        }

        // After a start, stepLocations holds at least the start point; the else branch falls back
        // to the first fix.
        GeoPoint endPoint = null;
        if(stepLocations != null && stepLocations.size() >=1){
            Location start = stepLocations.get(0);

            Location end = stepLocations.get(stepLocations.size()-1);

            Utils.convertToBaiduGeoPoint1(start.getLatitude(),start.getLongitude());
            endPoint = Utils.convertToBaiduGeoPoint1(end.getLatitude(),end.getLongitude());

            // Distance sums the segments along the path. Time is the gap between arrival stamps in
            // milliseconds; for example 754000 ms becomes 12 minutes in getTime.
            dis = countDistance();
            time = end.getTime() - start.getTime();

        }else {
           endPoint = new GeoPoint(latLngCenterBaidu.latitude,latLngCenterBaidu.longitude);
        }

        mTimeView.setText(getTime(time));
        Log.d(TAG,"\u7ec8\u70b9"+endPoint.getLatitude() + "--" +endPoint.getLongitude());

        drawPath.drawEndStation(endPoint, R.drawable.ic_map_end);

        mDistanceView.setText("\u7ea6" + com.draronia.bjtraffic.utils.UIUtils.getDistance(dis));

        mHelper.setLocateQuicklyOffsetY(100);
        mHelper.setZoomOffsetY(100);
        mHelper.resetZoomControls();

        mHelper.resetLocateQuickly();
        setQuickLocation();
    }

    /**
     * Sums distances between neighbours: n points give n-1 segments, so a single point gives 0.
     */
    private double countDistance() {
        double dis = 0;

        for (int i = 0; i <stepLocations.size()-1 ; i++) {
            dis += Utils.getDistance(stepLocations.get(i), stepLocations.get(i + 1));
        }
        return dis;
    }

    private void unregStepLocationListener(){
        walkingMapActivityLocationListenr.unregisterListener(stepLocationListener);
    }


    /**
     * Searches bus and subway stations around the given point.
     * @param latLng
     */
    private void searchAll(LatLng latLng){
        // Two searches are issued; each answer arrives separately in onGetPoiResult and adds to
        // mpoiInfoList.
        LatLng p = latLng;
        search(p,"\u516c\u4ea4\u7ad9");
        search(p,"\u5730\u94c1\u7ad9");
    }

    /**
     *
     * @param latlng
     * @param station search keyword
     */
    private void search(LatLng latlng, String station){
        // The PoiSearch is created lazily once and then reused; onDestroy destroys it.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(this);
        }
        // Results come back asynchronously through this activity's OnGetPoiSearchResultListener
        // methods.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(station)
                .location(latlng)
                .radius(1000000);
        mPoiSearch.searchNearby(option);
    }

    /**
     * Keeps bus and subway stations from the result and draws them.
     * @param poiResult
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        Log.d("m","\u6267\u884c\u4e86");
        // Null or failed results are ignored, and the previous overlays stay on the map.
        if(poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR){
            return;
        }else {
            // Only bus and subway station types are kept, whatever keyword produced them. Because
            // the list accumulates, the second callback renders the stations from both keywords.
            for (PoiInfo p:poiResult.getAllPoi()) {
               if(p.type == PoiInfo.POITYPE.BUS_STATION || p.type == PoiInfo.POITYPE.SUBWAY_STATION){
                   mpoiInfoList.add(p);
               }
            }

            // render replaces stepTraveOverlay with overlays for the whole list; an empty list
            // leaves the old overlays in place.
            render = new WalkingMapRender();
            render.render(mpoiInfoList);

        }
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }


    // Asks the user to turn on GPS.
    private void showOpenGPSToast(){
        final Dialog dialog = new Dialog(this);
        // requestFeature has to be called before any content is added, so it comes before
        // addContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getApplication());
        View view = inflater.inflate(R.layout.gps, null);

        View cancelButton = view.findViewById(R.id.cancel_button);
        View openButton = view.findViewById(R.id.open_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }

            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                    // Dismisses first, then opens settings; openGps sets the flag that onResume
                    // checks.
                    openGps();
                }

            }
        });


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(view, params);

        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // Width is the display width minus 80 pixels, applied through the window attributes after
        // show.
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth()-80;
        lp.width = width;
        dialogWindow.setAttributes(lp);

    }

    private void openGps(){

        Intent intent = new Intent();
        // Tries the location source settings first and falls back to the general settings screen.
        // The flag is set only when an activity was started, and a second failure is swallowed.
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            openGps = true;
        } catch (ActivityNotFoundException ex) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
                openGps = true;
            } catch (Exception e) {
            }
        }

    }

    /**
     * Works in whole truncated minutes. Above 60, the value is split into hours plus the
     * remainder: 125 gives 2 with the first suffix and 5 with the second, and the minute part is
     * dropped when it is 0. Exactly 60 stays in minutes, and 0 gives a fixed string starting with
     * 1.
     */
    private String getTime(long time) {

        long t =  (time /1000 /60);
        String s = "";
        if( t > 60 ){
             int hour = (int)(t / 60);
              int minute = (int)(t %60);
              if(minute == 0){
                  s = hour + "\u5c0f\u65f6";
              }else {
                  s = hour + "\u5c0f\u65f6" + minute + "\u5206\u949f";
              }
          }else if(t == 0){
              s = "1\u5206\u949f";
          }
        else{
            s = t + "\u5206\u949f";
        }

        return s;
    }

    /**
     * Stores a new walk location and redraws the path and nearby stations.
     * @param location
     */
    private void dealLocationResult2(Location location) {
        Log.d(TAG,"\u6267\u884c\u4e86dealLocationResult2");

        // The new point is appended first, and the whole picture is then redrawn from
        // stepLocations.
        saveStepLocation(location);

        // clearAll wipes the start marker, the station overlays and the path, so each is drawn
        // again below.
        mHelper.clearAll();

        if(stepLocations != null && stepLocations.size() > 0){
            GeoPoint startGeoPoint = Utils.convertToBaiduGeoPoint1(stepLocations.get(0).getLatitude(),stepLocations.get(0).getLongitude());
            drawPath.drawStartStation(startGeoPoint, R.drawable.ic_map_start);
        }


        // Needs at least two points. If the latest point lies, say, 620 units from
        // mPerPublicGeoPoint, the station list is reset, searched around that point, and that
        // point becomes the new reference.
        if(stepLocations != null && stepLocations.size() >=2){
            Location tmp = stepLocations.get(stepLocations.size()-1);
            // search stations again once moved far enough from the last search point
            GeoPoint geoPoint = Utils.convertToBaiduGeoPoint1(tmp.getLatitude(), tmp.getLongitude());
            if (Utils.getDistance(mPerPublicGeoPoint,geoPoint) > 500 ) {
                mpoiInfoList.clear();
                LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
                searchAll(latLng);
                mPerPublicGeoPoint = geoPoint;
            }

        }

        Log.d(TAG,"\u5927\u5c0f" + stepLocations.size());

        for (int i = 0; i <stepLocations.size() ; i++) {
            Log.d(TAG,"\u96c6\u5408\u5927\u5c0f" + stepLocations.get(i).getLatitude() + "--" + stepLocations.get(i).getLongitude());
        }

        // Station overlays are re-added before the path is filled.
        if(render != null && stepTraveOverlay.size() > 0) {
            mHelper.addOverlays(stepTraveOverlay);
        }

        List<GeoPoint> stepList = new ArrayList<GeoPoint>();

        for (int i = 0; i <stepLocations.size() ; i++) {
            GeoPoint point = Utils.convertToBaiduGeoPoint1(stepLocations.get(i).getLatitude(), stepLocations.get(i).getLongitude());
            stepList.add(point);
        }

       // stepLocations is non-empty here because a point was just saved.
       updateMyLocateView(stepLocations.get(stepLocations.size()-1));

        // The path is rebuilt from every point on each fix, so the work grows with the length of
        // the walk.
        drawPath.fillPath(stepList,getApplicationContext());

    }


    private void saveStepLocation(Location location) {
        stepLocations.add(location);
     }


    private void gotoEvaluateActivity(){
        Intent intent = new Intent(this,WalkEvaluateActivity.class);
        // Both screens read the trace from WalkDataHolder, not from the intent.
        coords = getTrace();
        WalkDataHolder.getInstance().setCoord(coords);
        startActivity(intent);

    }

    private void gotoCorrectionActivity(){
        Intent intent = new Intent(this,WalkCorrectionActivity.class);
        coords = getTrace();
        WalkDataHolder.getInstance().setCoord(coords);
        startActivity(intent);

    }


    /**
     * Opens the evaluation for a single point, passed as "longitude,latitude".
     * @param point
     */
    private void gotoEvaluateCurrentActivity(GeoPoint point) {

        Intent intent = new Intent(this,WalkEvaluateActivity.class);
        // Longitude comes first here, while getTrace writes latitude first.
        coords = point.getLongitude() + "," + point.getLatitude();
        WalkDataHolder.getInstance().setCoord(coords);

        startActivity(intent);
    }

    /**
     * Joins the recorded locations as "lat,lng" pairs separated by ';'.
     * @return
     */
    private String  getTrace() {
        // Two points give, for example, "39.9,116.3;39.91,116.31"; the trailing separator is
        // removed, and an empty walk gives an empty string. The coordinates are the unconverted
        // ones from the location callbacks.
        StringBuffer sb =  new StringBuffer();


        if(stepLocations != null && stepLocations.size() >0 ){
            for (int i = 0; i <stepLocations.size() ; i++) {
                sb.append(stepLocations.get(i).getLatitude() +"," + stepLocations.get(i).getLongitude() );
                sb.append(";");
            }

            if(sb.length()>0){
                sb.deleteCharAt(sb.length()-1);
            }

        }

        return sb.toString();
    }


    /**
     * Checks only the GPS provider; network location being on does not count.
     */
    public   boolean isOpenGps() {
        LocationManager locationManager
                = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return gps;
    }


    public LocationClientOption getLoopOption(){

        LocationClientOption mOption = new LocationClientOption();
        mOption.setNeedDeviceDirect(true);
        mOption.setIsNeedAddress(true);
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("gcj02");
        // A scan span of 10000 ms makes the loop service report about every 10 s; coordinates are
        // requested as gcj02 and copied unchanged by generateLocationGcj.
        mOption.setScanSpan(10000);
        mOption.setOpenGps(true);
        return mOption;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no location listener fires after destruction; the PoiSearch exists only
        // if a search was issued.
        loopLocationService.stop();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG,"onResume");
        // back from the GPS settings: start recording if GPS is now on
        if(openGps){
            Log.d(TAG,"\u6267\u884c\u4e86");

            // If GPS is still off, openGps stays true and the check repeats on the next resume;
            // isEnd is reset so that the toggle in changeToStartStep leaves it true.
            if(isOpenGps()){
                openGps = false;
                isEnd = false;
                changeToStartStep();
            }

        }

    }


    private void updateMyLocateView(Location locationGcj) {

        mHelper.updateMyLocation(locationGcj);

    }

    // Appends a timestamped line to log.txt in the app's own files folder; past 1 MB it starts over.
    private static void logFile(String tag, String info){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm\uff1ass");
        Date curDate = new Date(System.currentTimeMillis());
        String s = sdf.format(curDate);
        String str = s + " => " + tag + ": " + info + "\n";

        try {
            String fileName = "log.txt";
            // Writes only when external storage reports mounted, although the file lives in the
            // app's files directory.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = BJTrafficApplication.getContext().getFilesDir() + "/";
                File dir = new File(path);

                // if folder does not exist
                if (dir.exists() == false) {
                    dir.mkdir();
                }


                // The append flag is true while the file is under 1048576 bytes; once it reaches
                // that size, the next write truncates it.
                FileOutputStream fos = new FileOutputStream(path + fileName, new File(path + fileName).length() < 1024 * 1024);
                fos.write(str.getBytes());
                fos.close();

            }
        } catch (Exception ignore) {
            // Any error while writing is swallowed after a debug log line.
            Log.d("WalkingMapActivity","\u95ee\u9898");
        }
    }


    // Converts a BDLocation to an android Location stamped with the current time.
    private  Location generateLocationGcj(BDLocation bdLocation){

        // The timestamp is the arrival time, not the fix's own time, so the speed filter and the
        // walk duration measure the time between callbacks.
        Location start = new Location(new Location(""));
        start.setTime(System.currentTimeMillis());
        start.setLongitude(bdLocation.getLongitude());
        start.setLatitude(bdLocation.getLatitude());

        return start;

    }



    /**
     * Filters loop locations and forwards accepted ones to the registered listeners.
     */
    private  class WalkingMapActivityLocationListenr implements BDLocationListener {
        /**
         * Observers receive the original BDLocation, not the filtered Location, and are called in
         * registration order.
         */
        List<BDLocationListener> observers
                = new ArrayList<BDLocationListener>();

        /**
         * Every accepted fix is kept for the activity's life; only the last element is read, as
         * the reference for the speed check.
         */
        List<Location> mLocations = new ArrayList<Location>();

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            int locType = bdLocation.getLocType();

            Log.d(TAG,locType +"\u7ecf\u7eac\u5ea6" + bdLocation.getLatitude() + "--" + bdLocation.getLongitude());

            Location  location = filterLocation(generateLocationGcj(bdLocation));

            // A rejected fix reaches no observer, so neither the map centre nor the walk path
            // updates for it.
            if(location != null){
                mLocations.add(location);
                for (BDLocationListener listener : observers) {
                    listener.onReceiveLocation(bdLocation);
                }
            }

        }

        public  void registerListener(BDLocationListener listener){

            // Null is ignored. Registering the same listener twice adds it twice, and remove takes
            // out only one occurrence.
            if(listener != null){
                observers.add(listener);
            }
        }

        public void unregisterListener(BDLocationListener listener){

            if(listener != null ){
                observers.remove(listener);
            }
        }


        /**
         * @param location
         * @return the location if it is accepted, otherwise null
         */
        private Location filterLocation(Location location){
            Location location1 = null;

            if(isFitLocation(location)){
                location1 = location;
            }
            return location1;

        }

        /**
         * Rejects invalid locations and those reached too fast from the last accepted one.
         * @param location
         * @return
         */
        private  boolean isFitLocation(Location location){

            boolean fit = false;

            boolean valid = Utils.isValidLocation(location);
            if(valid ){

               // Compares with the last accepted fix, not the last received one, so after a
               // rejected jump the allowed distance grows with the elapsed time.
               List<Location> list = walkingMapActivityLocationListenr.mLocations;
                if(list != null && list.size() >0 ){

                    int size = list.size();

                    Location location1 = list.get(size - 1);
                    Location location2 = location;

                    // Whole seconds between arrival stamps; at a 10 s gap and speed 3, distances
                    // up to 30 pass. At 0 seconds the double division gives Infinity for any
                    // positive distance, which is rejected, and NaN for zero distance, which
                    // passes.
                    int time = (int) ((location2.getTime() - location1.getTime()) /1000);

                    double distance = Utils.getDistance(location1, location2);
                    double gap = distance /time;

                    if(gap > speed ){
                        logFile("\u8fc7\u6ee4\u5750\u6807\u70b9","");
                    }else {
                        fit = true;
                    }

                 }else {
                    // The first fix after start-up is accepted without comparison.
                    fit = true;
                }

            }

            return fit;
        }

    }

    /**
     * Owns the station overlays in stepTraveOverlay; each render takes the previous ones off the
     * map before adding new ones.
     */
    private class   WalkingMapRender {

        public void render(List<PoiInfo> list){

            if(list != null && list.size() > 0){

                // Old overlays are removed from the map before the list is rebuilt, so markers do
                // not pile up across searches.
                mHelper.clear(stepTraveOverlay);
                stepTraveOverlay.clear();


                for (PoiInfo info : list) {
                    OverlayData data = createOverlayData(info);
                    if (data != null) {
                        stepTraveOverlay.add(data);
                    }
                }

                if(stepTraveOverlay.size() > 0){
                    mHelper.addOverlays(stepTraveOverlay);
                }
            }
        }


        /**
         * Builds the map overlay for a station.
         * @param info
         * @return
         */
        private  OverlayData createOverlayData(PoiInfo info){
              // PoiInfo coordinates are used unchanged as mPosConverted; each overlay gets popup
              // offset 10, the station icon and a clickable title window.
              OverlayData data =  new OverlayData();
              GeoPoint point = new GeoPoint(info.location.latitude,info.location.longitude);
              data.mPosConverted = point;
                if( data.mPosConverted == null){
                    data = null;
                }else {
                    data.mPopWindowOffset = 10;
                    data.mIconResId = getResId();
                    PopWindowCreatorInterface pInterface = getTitleWindow(info);
                    data.setClickable(true,pInterface);
                }
            return data;
        }


        private int getResId() {
            return R.drawable.icon_a_public_station;
        }

        private PopWindowCreatorInterface getTitleWindow(PoiInfo info) {

            StringBuffer title = new StringBuffer();

            String name = info.name;
            // Names longer than 20 characters are cut to 14 plus "...", so a 25-character name
            // shows 14 characters; a type marker follows for bus or subway stations.
            if(name.length() > 20){
                name = name.substring(0,14);
                title.append(name);
                title.append("...");
            }else {
                title.append(name);
            }

            if(info.type == PoiInfo.POITYPE.BUS_STATION)
                title.append("(\u516c\u4ea4\u7ad9)");
            if(info.type == PoiInfo.POITYPE.SUBWAY_STATION)
                title.append("(\u5730\u94c1\u7ad9)");

            StringBuffer subBuffer = new StringBuffer();

            String subTitle = info.address;

            // The literal text "null" is replaced by placeholder text.
            if("null".equals(subTitle)){
                subBuffer.append("\u6682\u65e0\u6570\u636e");
            }else {
                // split long addresses over two lines
                if(subTitle.length()>20){
                    String subTitle1 = subTitle.substring(0,20);
                    String subTitle2 = "";
                    // A 45-character address shows characters 0–19, a newline, characters 20–38
                    // and "..."; a 30-character address shows characters 0–19, a newline and
                    // characters 20–29.
                    if(subTitle.length() >40){
                        subTitle2 = subTitle.substring(20,39);
                        subTitle2 = subTitle2 + "...";
                    }else {
                        subTitle2 = subTitle.substring(20, subTitle.length() );
                    }
                    subBuffer.append(subTitle1);
                    subBuffer.append("\n");
                    subBuffer.append(subTitle2);
                }else {
                    subBuffer.append(subTitle);
                }
            }

            WindowTitleSubTitleNarrow win = new WindowTitleSubTitleNarrow(title.toString(),subBuffer.toString());
            return  win;
        }
    }

}
