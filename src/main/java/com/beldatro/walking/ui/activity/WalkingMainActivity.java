/*
 * Records a walking track on an AMap map view, shows nearby bus-stop POIs, and hands the recorded
 * coordinates to evaluation and correction screens. Raw fixes from the LocationFetcher reach one
 * LocationDispatcher, which stamps a copy of each with the current time, drops implausible ones
 * and forwards the original fix to its registered listeners. Those listeners are a permanent
 * updater for the current position, a one-shot first-fix handler that enables the start button,
 * and a track listener present only while walking. Starting a walk seeds trackPoints from
 * lastLocation, and each later fix redraws the path and, after moving more than 500 from the last
 * search point, repeats the POI search. Stopping shows distance and duration, and coordinates
 * reach other screens through WalkDataHolder rather than intent extras.
 */
package com.beldatro.walking.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beldatro.walking.R;
import com.beldatro.walking.base.BaseActivity;
import com.beldatro.walking.config.WalkingApplication;
import com.beldatro.citybike.map.GeoPoint;
import com.beldatro.walking.map.MapHelper;
import com.beldatro.citybike.map.OverlayData;
import com.beldatro.citybike.map.PopWindowCreatorInterface;
import com.beldatro.citybike.utils.DevicesUtil;
import com.beldatro.walking.utils.DrawWalkMapPath;
import com.beldatro.walking.utils.MapUtils;
import com.beldatro.walking.utils.UIUtils;
import com.beldatro.walking.utils.WalkDataHolder;
import com.beldatro.walking.utils.WindowTitleSubTitleNarrow;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import location.LocationFetcher;

/**
 * 步行轨迹记录
 */
public class WalkingMainActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, View.OnClickListener {

    /** 过滤坐标点时的速度上限 */
    public int maxSpeed = 3;

    /**
     * POIs from searches. onPoiSearched appends each result and re-renders the whole list, and
     * updateTrack clears it before searching a new area, so the markers reflect that area.
     */
    public List<PoiItem> poiItems = new ArrayList<>();
    public static final String TAG = WalkingMainActivity.class.getSimpleName();
    /**
     * Draws the start and end markers and the path line through mapHelper; created in initMap and
     * used by start, stop and track updates.
     */
    public DrawWalkMapPath pathDrawer;

    /**
     * The only receiver of raw fixes from locationClient; every listener in this class registers
     * here instead of with the fetcher.
     */
    public LocationDispatcher locationDispatcher;

    /**
     * Set by the first valid fix; startWalking searches POIs around it and stopWalking falls back
     * to it when the track is empty.
     */
    public LatLng startLatLng;//开始运动的GPS
    /**
     * Latest valid fix as the original AMapLocation; startWalking and the locate button copy it,
     * so both need a fix to have arrived.
     */
    public Location lastLocation;
    public GeoPoint lastGeoPoint;//上一次请求POI的位置
    public GeoPoint currentGeoPoint;//当前定位点

    public RelativeLayout evaluationLayout;//当前位置和评价
    public TextView controlButton;
    public TextView restartButton;
    public TextView evaluateButton;
    public View errorCorrectionButton;

    public View walkMessageView;
    public TextView distanceText;
    public TextView timeText;
    public ImageView centerPointView;
    public TextView centerInfoText;

    public MapView mapView;
    public MapHelper mapHelper;
    public LocationFetcher locationClient;
    /**
     * True between startWalking and stopWalking; decides what the control button does and whether
     * each update recenters the map.
     */
    public boolean isWalking = false;
    /**
     * Set only when a settings screen was actually opened, so onResume can start the walk once the
     * user returns with GPS on.
     */
    public boolean awaitingLocationSettings = false;
    /**
     * Copies of fixes stamped with their arrival time, not the provider's; the first entry is the
     * walk start, and the list feeds distance, duration, the drawn path and the coordinate string.
     */
    public List<Location> trackPoints = new ArrayList<>();
    /**
     * Lets centerMap move the camera once; it flips to false after the first move and nothing in
     * this class sets it back.
     */
    public boolean centerOnNextUpdate = true;

    public PoiSearch poiSearch;

    /**
     * Non-null once any POI search has returned results; updateTrack and restart use it as the
     * signal that overlayData holds markers to put back after clearing the map.
     */
    public PoiOverlayRenderer poiRenderer;
    /*  覆盖物 */
    public List<OverlayData> overlayData = new ArrayList<>();

    /**
     * Reverse-geocodes the camera target when panning ends and fills centerInfoText with the
     * address.
     */
    public GeocodeSearch geocodeSearch;
    /**
     * Last coordinate string handed to WalkDataHolder, either from the launching intent's "coords"
     * extra or built just before opening another screen.
     */
    public String coordsString;


    /**
     * Added only while walking; every fix it receives is appended to the track and the map is
     * redrawn. A null fix is ignored.
     */
    public AMapLocationListener startLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            handleStartLocation(aMapLocation);
        }

        private void handleStartLocation(AMapLocation baiduLocation) {
            if (baiduLocation != null){
                Location location = copyLocationNow(baiduLocation);
                updateTrack(location);
            }
        }
    };
    /**
     * Registered for the whole activity life. A valid fix updates lastLocation and
     * currentGeoPoint, recenters only while walking and shows the current-position panel; an
     * invalid one clears currentGeoPoint and hides the panel so it cannot be opened for an
     * outdated spot.
     */
    public AMapLocationListener locationUpdateListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
            handleLocationUpdate(aMapLocation);
        }

        private void handleLocationUpdate(AMapLocation baiduLocation) {
            Location location = copyLocationNow(baiduLocation);
            boolean valid = MapUtils.isValidLocation(location);
            if (valid){
                lastLocation = baiduLocation;
                // currentGeoPoint holds the converted coordinate used for centering and for the
                // current-position evaluation, while lastLocation keeps the raw fix.
                currentGeoPoint = MapUtils.convertToBaiduGeoPoint1(baiduLocation.getLatitude(), baiduLocation.getLongitude());
                if (isWalking){
                    mapHelper.setCenter(currentGeoPoint);
                }
                centerMap(location);
                setEvaluationVisible(true);
            }else{
                currentGeoPoint = null;
                setEvaluationVisible(false);
            }
        }
    };

    /**
     * 搜索公交站
     */
    public final void searchPois(LatLng eventLatLng,String key) throws AMapException {
        // The keyword is empty, so results come from the category codes and the city restriction;
        // the bound below limits them to 1000 metres around the given point.
        PoiSearch.Query query = new PoiSearch.Query("","150500|150700","北京");
        // A new PoiSearch per call; its results arrive asynchronously in onPoiSearched on this
        // activity.
        poiSearch = new PoiSearch(this,query);
        poiSearch.setOnPoiSearchListener(this);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(eventLatLng.latitude,eventLatLng.longitude),1000);
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            coordsString = bundle.getString("coords");
            // The incoming coordinate string is passed on through the shared holder so later
            // screens can read it without extras.
            WalkDataHolder.getInstance().setCoord(coordsString);
        }
        WalkingApplication.getINSTANCE(getApplication());
        mapView = (MapView) bindView(R.id.mapview);
        mapView.onCreate(savedInstanceState);//使用MapView前必须调用

        setEvaluateTitle();

        // Order matters: initView binds the control button and panel the first-fix handler
        // touches, initMap creates mapHelper and pathDrawer that the listeners use, and
        // initLocationClient creates locationDispatcher before either listener is added to it.
        initView();
        initMap();
        initLocationClient();
        registerLocationListener();
        requestFirstLocation();

        setupMapLoadedCallback();
    }

    @Override
    public void onDestroy() {
        // MapView needs its lifecycle callbacks forwarded, as onCreate and onResume also do.
        mapView.onDestroy();
        locationClient.destroy();
        super.onDestroy();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result returns early and leaves the current markers as they are.
        if(poiResult == null){
            return;
        }

        // Results are appended, not replaced; a caller that wants a fresh set clears poiItems
        // before searching, as updateTrack does.
        for (PoiItem poiItem : poiResult.getPois()) {
            poiItems.add(poiItem);
        }
        // A new renderer each time; it redraws the full accumulated list, not only this result.
        poiRenderer = new PoiOverlayRenderer();
        poiRenderer.renderPois(poiItems);
    }

    /**
     * POI点渲染器
     */
    public class PoiOverlayRenderer {

        /**
         * A null or empty list changes nothing and leaves old markers on the map. Otherwise the
         * old overlays are removed from the map using the list before the list is cleared;
         * reversing those two steps would leave stale markers drawn.
         */
        public void renderPois(List<PoiItem> poiInfos) {
            if(poiInfos != null && poiInfos.size() > 0) {
                mapHelper.clear(overlayData);
                overlayData.clear();
                for(PoiItem poiInfo : poiInfos) {
                    OverlayData overlayData = createOverlay(poiInfo);
                    if(overlayData != null) {
                        WalkingMainActivity.this.overlayData.add(overlayData);
                        Log.e(TAG, "render: "+overlayData.mPosConverted );
                    }
                }
                // Null overlays were skipped above, so only built overlays are added, and nothing
                // is added when none were built.
                if(WalkingMainActivity.this.overlayData.size() > 0) {
                    mapHelper.addOverlays(WalkingMainActivity.this.overlayData);
                }
            }
        }

        /**
         * 根据poiInfo创建新的覆盖物
         */
        public final OverlayData createOverlay(PoiItem poiInfo) {
            // Each marker sits at the POI's own coordinates with a popup offset of 10 and the
            // shared bus-station icon; tapping it shows the window from createPopWindow.
            OverlayData overlayData = new OverlayData();

            GeoPoint convertoPosition = new GeoPoint(poiInfo.getLatLonPoint().getLatitude(),poiInfo.getLatLonPoint().getLongitude());
            overlayData.mPosConverted = convertoPosition;
            overlayData.mPopWindowOffset = 10;
            overlayData.mIconResId = getIconResId();
            overlayData.setClickable(true, createPopWindow(poiInfo));
            return overlayData;
        }

        public final int getIconResId() {
            return R.drawable.icon_a_public_station;
        }

        /**
         * Builds the marker's popup text: a title from the POI name and a subtitle from the
         * snippet, with "暂无数据" when the snippet is the literal text "null". A snippet over 20
         * characters is split into two lines; for example 30 characters become the first 20, a
         * line break and the last 10.
         */
        public final PopWindowCreatorInterface createPopWindow(final PoiItem poiInfo) {
            StringBuffer bufferName = new StringBuffer();
            String name = poiInfo.getTitle();
            if(name.length() > 20) {
                bufferName.append(name.substring(0, 14) + "...");
            } else {
                bufferName.append(name);
            }
            StringBuffer bufferSub = new StringBuffer();
            String subName = poiInfo.getSnippet();
            if ("null".equals(subName)) {
                bufferSub.append("暂无数据");
            } else {
                if (subName.length() > 20) {
                    String str01 = subName.substring(0, 20);
                    String str02;
                    if (subName.length() > 40) {
                        str02 = subName.substring(20, 39) + "...";
                    } else {
                        str02 = subName.substring(20, subName.length());
                    }
                    bufferSub.append(str01);
                    bufferSub.append("\n");
                    bufferSub.append(str02);
                } else {
                    bufferSub.append(subName);
                }
            }
            return new WindowTitleSubTitleNarrow(bufferName.toString(), bufferSub.toString());
        }
    }

    /**
     * Called for each fix received while walking. It appends the point, clears everything on the
     * map and rebuilds it: start marker, POI markers, then the path through every point, so the
     * drawing matches trackPoints after each call.
     */
    public final void updateTrack(Location location){
        addTrackPoint(location);
        // clearAll also removes the POI markers, which is why overlayData is added again below
        // once a search has produced results.
        mapHelper.clearAll();
        if (trackPoints != null && trackPoints.size() > 0) {
            GeoPoint startPoint = MapUtils.convertToBaiduGeoPoint1(trackPoints.get(0).getLatitude(),trackPoints.get(0).getLongitude());
            pathDrawer.drawStartStation(startPoint, R.drawable.ic_map_start);
        }

        if (trackPoints != null && trackPoints.size() >= 2) {
            Location end = trackPoints.get(trackPoints.size() - 1);
            GeoPoint geoPoint = MapUtils.convertToBaiduGeoPoint1(end.getLatitude(), end.getLongitude());
            // Once the walker is more than 500 from the last search centre, old POIs are dropped
            // and a new search runs there, and that point becomes the new centre. Example: with
            // the centre at the start, a fix 600 away triggers a search, one 400 away does not.
            if (MapUtils.getDistance(lastGeoPoint, geoPoint) > 500) {
                poiItems.clear();
                searchPoisSafely(new LatLng(geoPoint.getLatitude(),geoPoint.getLongitude()));
                lastGeoPoint = geoPoint;
            }
        }


        if (poiRenderer != null){
            if (overlayData.size() > 0){
                mapHelper.addOverlays(overlayData);
            }
        }
        List<GeoPoint> list = new ArrayList<>();
        for (int i = 0; i < trackPoints.size(); i++) {
            GeoPoint point = MapUtils.convertToBaiduGeoPoint1(trackPoints.get(i).getLatitude(), trackPoints.get(i).getLongitude());
            list.add(point);
        }
        // Only moves the camera while centerOnNextUpdate is still true.
        centerMap(trackPoints.get(trackPoints.size()-1));
        pathDrawer.fillPath(list, getApplicationContext());
    }

    public final void addTrackPoint(Location location) {
        trackPoints.add(location);
    }

    /**
     * Keeps only latitude and longitude and stamps the copy with the current wall-clock time, so
     * filter speeds and walk durations are measured by when fixes arrived, not by the provider's
     * time.
     */
    public final Location copyLocationNow(Location baiduLocation) {
        Location location = new Location(new Location(""));
        location.setTime(System.currentTimeMillis());
        location.setLongitude(baiduLocation.getLongitude());
        location.setLatitude(baiduLocation.getLatitude());
        return location;
    }

    /**
     * Converts milliseconds to whole minutes, dropping seconds. Over 60 minutes gives hours plus
     * minutes: 125 minutes is "2小时5分钟", 120 is "2小时". Exactly 60 stays "60分钟", and anything under
     * one minute shows as "1分钟".
     */
    public final String formatDuration(long duration) {
        long minoteNum = duration / 1000 / 60;
        if (minoteNum > 60) {
            int hour = (int) (minoteNum / 60);
            int miute = (int) (minoteNum % 60);
            if (miute == 0){
                return hour+"小时";
            }else{
                return hour+"小时" +miute +"分钟";
            }
        } else if (minoteNum == 0){
            return "1分钟";
        } else{
            return minoteNum+"分钟";
        }
    }
    /**
     * Sums the distances between consecutive track points; with zero or one point the loop does
     * not run and the result is 0.
     */
    public final double getTotalDistance(){
        double distance = 0;
        for (int i = 0; i < trackPoints.size() - 1; i++) {
            distance += MapUtils.getDistance(trackPoints.get(i), trackPoints.get(i+1));
        }
        return distance;
    }

    /**
     * Builds latitude,longitude pairs joined by semicolons, e.g. two points give
     * "39.9,116.4;39.91,116.41"; the trailing semicolon is removed, and an empty track gives an
     * empty string.
     */
    public final String buildCoordsString(){
        StringBuffer sb = new StringBuffer();
        if (trackPoints != null && trackPoints.size() > 0) {
            for (int i = 0; i < trackPoints.size(); i++) {
                sb.append(trackPoints.get(i).getLatitude()+","+trackPoints.get(i).getLongitude());
                sb.append(";");
            }
            if (sb.length() > 0){
                sb.deleteCharAt(sb.length()-1);
            }
        }
        return sb.toString();
    }

    /**
     * Passes the whole track to the correction screen through WalkDataHolder, set before the
     * screen is started.
     */
    public final void openCorrectionActivity(){
        Intent intent = new Intent(this, WalkCorrectionActivity.class);
        coordsString = buildCoordsString();
        WalkDataHolder.getInstance().setCoord(coordsString);
        startActivity(intent);
    }

    public final void openEvaluateActivity(){
        Intent intent = new Intent(this, WalkEvaluateActivity.class);
        coordsString = buildCoordsString();
        WalkDataHolder.getInstance().setCoord(coordsString);
        startActivity(intent);
    }
    /**
     * Sends a single point, written as longitude then latitude, instead of the track.
     */
    public final void openEvaluateActivityAt(GeoPoint geoPoint){
        Intent intent = new Intent(this, WalkEvaluateActivity.class);
        coordsString = geoPoint.getLongitude()+","+geoPoint.getLatitude();
        WalkDataHolder.getInstance().setCoord(coordsString);
        startActivity(intent);
    }

    public final void hideCenterInfo() {
        centerPointView.setVisibility(View.INVISIBLE);
        centerInfoText.setVisibility(View.INVISIBLE);
    }

    /**
     * A missing location permission only shows a toast; setup still goes on and the dispatcher is
     * attached either way. An exception from setLocationListener is printed and leaves the
     * dispatcher unattached.
     */
    public final void initLocationClient() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            UIUtils.showShortToastInCenter(this, "位置获取异常，请到设置中打开该应用的定位权限");
        }

        locationDispatcher = new LocationDispatcher();
        locationClient = LocationFetcher.create(mapView);
        try {
            locationClient.setLocationListener(locationDispatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Added before the first-fix listener, so on each fix the update listener runs first.
     */
    public final void registerLocationListener() {
        locationDispatcher.addListener(locationUpdateListener);
    }

    /**
     * The locate button's click handler is wired once the map has loaded; setupLocateQuicklyClick
     * returns early when that view does not yet exist.
     */
    public final void setupMapLoadedCallback() {
        MapHelper.OnABMapLoadedCallback mapLoadedCallback = new MapHelper.OnABMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setupLocateQuicklyClick();
            }
        };
        mapHelper.setOnMapLoadedCallback(mapLoadedCallback);
    }

    /**
     * Starts disabled; only the first valid fix enables it, so lastLocation and startLatLng are
     * set before startWalking can be reached from a click.
     */
    public final void initControlButton() {
        controlButton = (TextView) bindView(R.id.control_button);
        controlButton.setOnClickListener(this);
        setControlButtonEnabled(false);
    }
    public final void setEvaluateTitle() {
        setTitle("步行评价");
    }

    /**
     * Checks the GPS provider only; network-based location being on does not count.
     */
    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 初次定位
     */
    public final void requestFirstLocation() {
        // One-shot listener: on the first valid fix it runs the normal update, records
        // startLatLng, enables the start button, shows the panel and searches nearby stops, then
        // removes itself. Each invalid fix shows a failure toast and keeps it waiting.
        locationDispatcher.addListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                handleFirstLocation(aMapLocation);
            }

            private void handleFirstLocation(AMapLocation baiduLocation) {
                Location location = copyLocationNow(baiduLocation);
                boolean valid = MapUtils.isValidLocation(location);
                if (valid){
                    // Routed through the update listener so lastLocation and currentGeoPoint are
                    // set before the button is enabled.
                    locationUpdateListener.onLocationChanged(baiduLocation);
                    startLatLng = new LatLng(baiduLocation.getLatitude(),baiduLocation.getLongitude());
                    setControlButtonEnabled(true);
                    setEvaluationVisible(true);
                    LatLng eventLatLng = new LatLng(startLatLng.latitude,startLatLng.longitude);
                    searchPoisSafely(eventLatLng);
                    locationDispatcher.removeListener(this);
                    writeLog("初次定位点", startLatLng.longitude +"--"+startLatLng.latitude );
                }else {
                    UIUtils.showShortToastInCenter(getApplicationContext(), "定位失败,请稍后再试");
                }
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the panel takes no layout space while no valid fix is known.
     */
    public void setEvaluationVisible(boolean isVisible) {
        if (isVisible){
            evaluationLayout.setVisibility(View.VISIBLE);
        }else{
            evaluationLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Appends one timestamped line to log.txt in the app's own files folder, and only when external
     * storage is mounted; a log past 1 MB starts over. The file is opened and closed on every call,
     * and any exception is swallowed.
     */
    public static void writeLog(String tag,String text) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm：ss");
        String wirteStr = sdf.format(date)+" => "+tag+": "+text+"\n";

        FileOutputStream out = null;
        try {
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = WalkingApplication.getContext().getFilesDir();
                if(!dir.exists()) {
                    dir.mkdir();
                }

                String fileName = dir + "/" + "log.txt";
                out = new FileOutputStream(fileName, new File(fileName).length() < 1024 * 1024);
                out.write(wirteStr.getBytes());
                out.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 搜索附近公交站
     */
    public final void searchPoisSafely(LatLng eventLatLng) {
        // Lets callers skip handling AMapException; on failure the exception is printed and no
        // results arrive.
        try {
            searchPois(eventLatLng, "公交站");
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the location-source settings screen and falls back to the general settings screen if
     * that one cannot be found; awaitingLocationSettings is set only when a screen actually
     * started, and a failing fallback is ignored.
     */
    public final void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            awaitingLocationSettings = true;
        } catch (ActivityNotFoundException ex) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
                awaitingLocationSettings = true;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs lastLocation, which the first valid fix supplies. Clears the map, searches stops
     * around startLatLng, centres on the current fix, draws the start marker and makes that fix
     * the track's first point, then begins receiving track updates.
     */
    public final void startWalking() {
        isWalking = true;
        mapHelper.clearAll();
        searchPoisSafely(startLatLng);
        controlButton.setText("停止");
        Location startPoint;
        startPoint = copyLocationNow(lastLocation);
        GeoPoint geoPoint = MapUtils.convertToBaiduGeoPoint1(startPoint.getLatitude(), startPoint.getLongitude());

        // A fresh search centre at the start point, so the 500 threshold in updateTrack is
        // measured from here.
        lastGeoPoint = new GeoPoint(geoPoint.getLatitude(),geoPoint.getLongitude());
        mapHelper.setCenter(geoPoint);
        pathDrawer.drawStartStation(geoPoint, R.drawable.ic_map_start);
        // The last walk's track stays for its summary's rating and report until the next walk.
        trackPoints.clear();
        trackPoints.add(startPoint);
        // Registered after the track is seeded, so the first update extends the new track rather
        // than the old one.
        registerStartListener();
        hideCenterInfo();
    }

    /**
     * Stops track updates first so no fix is appended while the summary is computed, then swaps
     * the control button for the summary panel and logs every track point.
     */
    public final void stopWalking() {
        unregisterStartListener();
        isWalking = !isWalking;
        controlButton.setVisibility(View.GONE);
        walkMessageView.setVisibility(View.VISIBLE);
        controlButton.setText("开始");
        if (trackPoints.size() > 0) {
            for (int i = 0; i < trackPoints.size(); i++) {
                GeoPoint geoPoint = MapUtils.convertToBaiduGeoPoint1(trackPoints.get(i).getLatitude(), trackPoints.get(i).getLongitude());
                writeLog("",geoPoint.getLatitude()+","+geoPoint.getLongitude());
            }
        }
        GeoPoint startGeoPoint;
        GeoPoint endGeoPoint;
        double totalDistance;
        long totalDuartion;
        // With an empty track the summary falls back to startLatLng with zero distance and
        // duration. Otherwise duration is the gap between the first and last arrival stamps, e.g.
        // 90 seconds apart shows as "1分钟" after formatDuration drops the seconds.
        if (trackPoints != null && trackPoints.size() >= 1) {
            Location startPoint = trackPoints.get(0);
            Location endPoint = trackPoints.get(trackPoints.size() - 1);
            startGeoPoint = MapUtils.convertToBaiduGeoPoint1(startPoint.getLatitude(), startPoint.getLongitude());
            endGeoPoint = MapUtils.convertToBaiduGeoPoint1(endPoint.getLatitude(), endPoint.getLongitude());
            totalDistance = getTotalDistance();
            totalDuartion = endPoint.getTime() - startPoint.getTime();
        } else {
            startGeoPoint = new GeoPoint(startLatLng.latitude,startLatLng.longitude);
            endGeoPoint = startGeoPoint;
            totalDistance = 0;
            totalDuartion = 0;
        }
        timeText.setText(formatDuration(totalDuartion));
        pathDrawer.drawEndStation(endGeoPoint, R.drawable.ic_map_end);
        distanceText.setText("约" + UIUtils.getDistance(totalDistance));

        // Controls move to an offset of 100 while the summary shows; restart puts them back to 80
        // as in initMap, and the click handler is wired again after the reset.
        mapHelper.setLocateQuicklyOffsetY(100);
        mapHelper.setZoomOffsetY(100);
        mapHelper.resetZoomControls();
        mapHelper.resetLocateQuickly();
        setupLocateQuicklyClick();
    }
    /**
     * Paired with unregisterStartListener in stopWalking; the dispatcher keeps duplicates, so an
     * unmatched second add would make each fix be appended twice.
     */
    public final void registerStartListener() {
        locationDispatcher.addListener(startLocationListener);
    }

    public final void unregisterStartListener() {
        locationDispatcher.removeListener(startLocationListener);
    }

    /**
     * 把地图移动到这个位置
     */
    public final void centerMap(Location location) {
        if (centerOnNextUpdate) {
            mapHelper.updateMyLocation(location);
            centerOnNextUpdate = !centerOnNextUpdate;
        }
    }

    /**
     * Swaps the background together with the enabled state so a disabled button also looks grey.
     */
    public final void setControlButtonEnabled(boolean isEnable) {
        if (isEnable){
            controlButton.setBackground(getResources().getDrawable(R.drawable.bg_blue));
        }else{
            controlButton.setBackground(getResources().getDrawable(R.drawable.bg_grey_rect));
        }
        controlButton.setEnabled(isEnable);
    }

    /**
     * Must run before initLocationClient and the listeners, since they use mapHelper and
     * pathDrawer. Starts at zoom 15 with controls offset 80 and sends camera moves to
     * cameraChangeListener; a GeocodeSearch failure is printed.
     */
    public final void initMap() {
        mapHelper = new MapHelper(mapView);
        pathDrawer = new DrawWalkMapPath(mapHelper);
        mapHelper.setLocateQuicklyEnabled(true);
        mapHelper.setMyLocationEnabled(true);
        mapHelper.setZoomEnable(true);
        mapHelper.setZoom(15.0f);
        mapHelper.setLocateQuicklyOffsetY(80);
        mapHelper.setZoomOffsetY(80);
        mapView.getMap().setOnCameraChangeListener(cameraChangeListener);
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the locate button's click: without network it warns, without a known fix it shows
     * the failure toast, otherwise it centres on currentGeoPoint.
     */
    public final void setupLocateQuicklyClick() {
        ImageView locateQuicklyView = mapHelper.getLocateQuicklyView();
        if (locateQuicklyView == null) {
            return;
        }
        locateQuicklyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DevicesUtil.isNetWorkValid(getApplication())) {
                    UIUtils.showShortToastInCenter(getApplicationContext(), getApplicationContext().getResources().getString(R.string.error_net_prompt));
                } else {
                    if (currentGeoPoint == null || lastLocation == null) {
                        UIUtils.showShortToastInCenter(getApplicationContext(), "定位失败,请稍后再试");
                    } else {
                        mapHelper.setCenter(currentGeoPoint);
                        Location location = copyLocationNow(lastLocation);
                        centerMap(location);
                    }
                }
            }
        });
    }

    /**
     * initControlButton runs first because the first-fix handler and onClick read controlButton;
     * the centre views are found with findViewById instead of bindView.
     */
    public final void initView() {

        initControlButton();
        walkMessageView = bindView(R.id.walk_message);
        distanceText = (TextView) bindView(R.id.distance);
        timeText = (TextView) bindView(R.id.time);
        restartButton = (TextView)bindView(R.id.restart);
        evaluateButton = (TextView)bindView(R.id.evaluate);
        errorCorrectionButton = bindView(R.id.error_correction);
        evaluationLayout = (RelativeLayout) bindView(R.id.evaluation_current);
        restartButton.setOnClickListener(this);
        evaluateButton.setOnClickListener(this);
        errorCorrectionButton.setOnClickListener(this);
        evaluationLayout.setOnClickListener(this);
        centerInfoText = (TextView) findViewById(R.id.centerInfo);
        centerPointView = (ImageView) findViewById(R.id.centerPoint);

    }


    /**
     * Dispatches by view id: the control button toggles the walk, asking to turn on GPS first when
     * needed; restart returns to the pre-walk view; evaluate and correction send the track; the
     * current-position panel sends the current point if one is known.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == controlButton.getId()) {
            if (isWalking) {
                stopWalking();
            } else {
                if (isGpsEnabled()) {
                    startWalking();
                } else {
                    showGpsDialog();
                }
            }
        } else if (view.getId() == restartButton.getId()){//重新开始
            isWalking = false;
            controlButton.setVisibility(View.VISIBLE);
            walkMessageView.setVisibility(View.GONE);
            controlButton.setText("开始");
            //重新初始化
            mapHelper.clearAll();
            if (poiRenderer != null){
                if (overlayData.size() > 0){
                    mapHelper.addOverlays(overlayData);
                }
            }
            mapHelper.setLocateQuicklyOffsetY(80);
            mapHelper.setZoomOffsetY(80);
            mapHelper.resetZoomControls();
            mapHelper.resetLocateQuickly();
            setupLocateQuicklyClick();

            showCenterInfo();
        }else if (view.getId() == evaluateButton.getId()){
            openEvaluateActivity();
        }else if (view.getId() == errorCorrectionButton.getId()){
            openCorrectionActivity();
        }else if (view.getId() == evaluationLayout.getId()){
            if (currentGeoPoint != null){
                openEvaluateActivityAt(new GeoPoint(currentGeoPoint.getLatitude(),currentGeoPoint.getLongitude()));
            }
        }
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        // The walk starts automatically only after openLocationSettings really opened a screen and
        // GPS is now on; the flag is cleared first so later resumes do not start it again.
        if(awaitingLocationSettings && isGpsEnabled()) {
            awaitingLocationSettings = false;
            isWalking = !isWalking;
            startWalking();
        }
    }

    public final void showCenterInfo() {
        centerPointView.setVisibility(View.VISIBLE);
        centerInfoText.setVisibility(View.VISIBLE);
    }

    /**
     * Dialog with no title bar; cancel just closes it, open closes it and goes to settings. Its
     * width is set after show to the screen width minus 80 pixels, centred.
     */
    public final void showGpsDialog() {
        final Dialog gpsDialog = new Dialog(this);
        gpsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getApplication());
        View statusView = inflater.inflate(R.layout.gps, null);
        final View cancelView = statusView.findViewById(R.id.cancel_button);
        final View openView = statusView.findViewById(R.id.open_button);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gpsDialog != null) {
                    gpsDialog.dismiss();
                }
            }
        });
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gpsDialog != null) {
                    gpsDialog.dismiss();
                    openLocationSettings();
                }
            }
        });
        gpsDialog.addContentView(statusView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        gpsDialog.show();
        Window window = gpsDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth() - 80;
        window.setAttributes(lp);
    }

    public AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            LatLng latLng = cameraPosition.target;
            double lat = latLng.latitude;
            double lng = latLng.longitude;
            // Looks up the address within 200 metres of the camera target once panning ends; the
            // result arrives in geocodeListener.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat,lng), 200,GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    };

    public final GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Failed codes, null results and results without an address leave the previous text in
            // place.
            if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                return;
            }
            centerInfoText.setText(result.getRegeocodeAddress().getFormatAddress());
            // Selected state is what lets a TextView with marquee ellipsizing scroll a long
            // address.
            centerInfoText.setSelected(true);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
        }
    };

    /**
     * 过滤定位点并分发给已注册的监听器
     */
    public class LocationDispatcher implements AMapLocationListener {
        /**
         * Listeners are called in the order added; duplicates are kept, and removeListener removes
         * one occurrence.
         */
        public List<AMapLocationListener> listeners = new ArrayList<>();
        /**
         * Each accepted copy is appended here; isPlausible reads only the last one.
         */
        public List<Location> acceptedLocations = new ArrayList<>();

        /**
         * Returns the same object when plausible and null otherwise.
         */
        public final Location filter(Location location) {
            return !isPlausible(location) ? null : location;
        }

        /**
         * Invalid locations are always rejected. Once a location has been accepted, the speed
         * from the most recently accepted point to this one is compared against maxSpeed.
         * Before that, every valid location passes.
         */
        public final boolean isPlausible(Location location) {
            // Example: the last accepted point arrived 10 seconds earlier and getDistance gives
            // 50; 50 / 10 = 5 exceeds maxSpeed 3, so the fix is dropped and not recorded.
            if (MapUtils.isValidLocation(location)) {
                // Read through the activity's locationDispatcher field, which holds this same
                // instance once initLocationClient has run.
                List<Location> accepted = locationDispatcher.acceptedLocations;
                if (accepted != null && accepted.size() > 0) {
                    int size = accepted.size();
                    Location previous = accepted.get(size - 1);
                    Location latest = location;
                    // Seconds are truncated to an int, so a gap of 2.9 seconds counts as 2.
                    int seconds = (int) ((latest.getTime() - previous.getTime()) / 1000L);
                    if (MapUtils.getDistance(previous, latest) / seconds > maxSpeed) {
                        writeLog("过滤坐标点", "");
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * Filters a time-stamped copy but passes the original AMapLocation to listeners; a
         * rejected fix reaches none of them and does not move the reference point for the next
         * speed check.
         */
        public void dispatch(AMapLocation location) {
            Location accepted = filter(copyLocationNow(location));
            if (accepted != null) {
                acceptedLocations.add(accepted);
                // 遍历副本，监听器可能在回调中注销自己
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        }

        public void addListener(AMapLocationListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        public void removeListener(AMapLocationListener listener) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            dispatch(location);
        }
    }
}
