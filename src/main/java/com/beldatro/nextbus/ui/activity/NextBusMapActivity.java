/*
 * Shows one bus line on a map, with live bus positions on top. Intent extras give the line, the
 * target station and a default station. From those, onCreate draws the track path and station
 * markers and centres the map. lineInfo, built from the same extras, is handed to a
 * RefreshTaskManger that runs between onResume and onPause. Results come back through
 * detailModel's LiveData, and onRealTimeData then rebuilds the bus markers. It also refreshes the
 * bubble of whichever marker the pop listeners last recorded in selectedOverlay. Bubble taps and
 * the action-bar popup menu lead to the bus or station correction screens.
 */
package com.beldatro.nextbus.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.amap.api.maps.MapView;
import com.beldatro.nextbus.R;
import com.beldatro.nextbus.base.BaseActivity;
import com.beldatro.nextbus.map.MapHelper;
import com.beldatro.nextbus.map.OverlayData;
import com.beldatro.nextbus.map.WindowTitle;
import com.beldatro.nextbus.map.WindowTitleSubTitleNarrow;
import com.beldatro.nextbus.map.overlay.PathOverlayData;
import com.beldatro.nextbus.model.NextBusDetailModel;
import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.GeoPoint;
import com.beldatro.nextbus.types.RealTimeData;
import com.beldatro.nextbus.types.RefreshTaskManger;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.ArrivalTimePanel;
import com.beldatro.citybike.utils.DevicesUtil;
import com.beldatro.nextbus.utils.UIUtils;
import com.beldatro.nextbus.utils.Utils;

import com.beltabex.base.OnActionClickListener;

import widget.PopupWindowHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NextBusMapActivity extends BaseActivity
        implements View.OnClickListener {
    public MapHelper mapHelper;
    public ProgressBar progressBar;
    /**
     * Filled by initLineInfo with the line id, the target station number and the line type, then
     * passed to the refresh task manager when it is first created.
     */
    public NextBusDetailActivity.PendingInfo lineInfo = new NextBusDetailActivity.PendingInfo();


    public MapView mapView;


    /**
     * Holds the last non-empty update; it stays null until one arrives, and onClick relies on that
     * to do nothing for the bus item.
     */
    public RealTimeData realTimeData;
    public PopupWindowHelper correctPopup;
    public RefreshTaskManger refreshTaskManager;
    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * looper of the thread constructing the activity.
     */
    public Handler handler = new Handler();
    /**
     * Holds only overlays made by addBusOverlay, so every bundle here carries a Bus under "data";
     * it is replaced on each update.
     */
    public List<OverlayData> busOverlays = new ArrayList<OverlayData>();
    /**
     * Filled once by addStationOverlays and never cleared.
     */
    public List<OverlayData> stationOverlays =
            new ArrayList<OverlayData>();
    public DetailLine detailLine;
    public Station targetStation;
    public Station defaultStation;
    public Bitmap stationBitmap;
    public NextBusDetailModel detailModel = new NextBusDetailModel(this);
    public Bitmap targetBitmap;
    /**
     * Set when a bubble is shown and reset to null when it is dismissed, through the two pop
     * listeners.
     */
    public OverlayData selectedOverlay;

    /**
     * The order matters: initLineInfo dereferences the extras read just before it, and the views
     * must be bound after setContentView. Station icons need the bitmaps from loadBitmaps.
     * addOverlays and centerOnStation need the mapHelper built in initMap. Observing comes last,
     * once markers and map exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
        initLineInfo();
        setContentView(R.layout.activity_next_bus_map);
        setTitle(R.string.enter_station_car);
        setupActionBar();
        initView();
        loadBitmaps();
        initMap(savedInstanceState);
        addOverlays();
        centerOnStation();
        detailModel.getAllInfo().observe(this, data -> onRealTimeData(data));
    }

    public static void showCorrectMenuFor(NextBusMapActivity nextBusMapActivity) {
        nextBusMapActivity.showCorrectMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The map view needs each lifecycle callback forwarded to it.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the activity is not visible; onResume restarts the same manager.
        stopRefresh();

        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        startRefresh();

        // The network check only shows a warning; refreshing has already been started either way.
        if (!DevicesUtil.isNetWorkValid(getApplication())) {
            UIUtils.showShortToast(this, R.string.check_net_work);
        }

        mapView.onResume();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * The progress bar is hidden on every delivery, even an empty one. A null update, or one
     * without buses, returns before anything else, so the markers from the previous update stay on
     * the map. decode runs before the markers are built from getAllBus.
     */
    private void onRealTimeData(RealTimeData realTimeData) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);

        if (realTimeData == null || realTimeData.getAllBus().size() <= 0) return;
        this.realTimeData = realTimeData;
        this.realTimeData.decode();

        clearBusOverlays();
        addBusOverlays(this.realTimeData.getAllBus());

        refreshSelectedBubble();
    }

    /**
     * try-with-resources closes both raw streams after the bitmaps are decoded from them.
     */
    public final void loadBitmaps() {
        try (InputStream stationIn = getResources().openRawResource(R.raw.ic_overly_station);
             InputStream targetIn = getResources().openRawResource(R.raw.ic_target)) {
            stationBitmap = BitmapFactory.decodeStream(stationIn);
            targetBitmap =
                    BitmapFactory.decodeStream(targetIn);
        } catch (IOException ignored) {
            // Closing a raw resource stream failed; the decoded bitmaps are already set.
        }
    }


    /**
     * When no default station is supplied, the map centres on the target station instead.
     */
    public final void readIntentExtras(Intent intent) {
        detailLine = intent.getParcelableExtra("EXTRA_LINE");
        targetStation = intent.getParcelableExtra("EXTRA_STATION1");
        defaultStation = intent.getParcelableExtra("EXTRA_DEFAULT_STATION1");
        if (defaultStation == null) {
            defaultStation = targetStation;
        }
    }

    public final void initView() {
        progressBar = (ProgressBar) this.findViewById(R.id.actionbar_progress);
    }

    /**
     * mapView.onCreate must receive the saved state before MapHelper wraps the view. The three pop
     * listeners wired here drive selectedOverlay and the correction screens.
     */
    public final void initMap(Bundle savedInstanceState) {
        mapView = (MapView) bindView(R.id.mapView);
        mapView.onCreate(savedInstanceState);

        mapHelper = new MapHelper(mapView);
        mapHelper.setZoomEnable(true);
        mapHelper.setZoom(14f);

        mapHelper.setOnPopViewShowListener(popViewShowListener);
        mapHelper.setOnPopClickListener(popClickListener);
        mapHelper.setOnPopViewDismiss(popViewDismissListener);
        mapHelper.setMyLocationEnabled(true);
    }

    public MapHelper.OnABPopWindownClickListener popClickListener = new MapHelper.OnABPopWindownClickListener() {

        @Override
        public void onPopClick(Bundle bundle) {
            // Each overlay bundle stores its object under "data"; only a Bus or a Station leads
            // anywhere, and any other value is ignored.
            if (bundle == null) return;

            Parcelable parcelable = bundle.getParcelable("data");

            if (parcelable instanceof Bus) {
                Bus bus = (Bus) parcelable;
                openBusCorrect(bus);
            } else if (parcelable instanceof Station) {
                Station station = (Station) parcelable;
                openStationCorrect(station);
            }
        }
    };

    /**
     * A new popup is built on every call. Both menu items send their clicks to this activity's
     * onClick, which dismisses the popup.
     */
    public final void showCorrectMenu() {
        View anchor = findViewById(R.id.btn_right);
        correctPopup = new PopupWindowHelper(anchor);
        correctPopup.setContentLayout(R.layout.popup_corrent);
        correctPopup.getContentView().findViewById(R.id.station_corrent).setOnClickListener(this);
        correctPopup.getContentView().findViewById(R.id.bus_corrent).setOnClickListener(this);
        correctPopup.show();
    }


    public MapHelper.OnPopViewShow popViewShowListener =
            view -> setSelectedOverlay(NextBusMapActivity.this, (OverlayData) view.getTag());

    public MapHelper.OnPopViewDismiss popViewDismissListener =
            overlayData -> setSelectedOverlay(NextBusMapActivity.this, null);

    /**
     * Bus markers are recreated on every update, so the saved selection may point at an overlay
     * that is gone. The new overlay is looked up by bus id, and its bubble is refreshed. Station
     * selections and missing buses leave the bubble as it is.
     */
    public final void refreshSelectedBubble() {
        if (selectedOverlay == null) return;
        if (selectedOverlay.mBundle == null) return;
        if (selectedOverlay.mBundle.getParcelable("data") == null) return;


        if (selectedOverlay.mBundle.getParcelable("data") instanceof Bus) {
            OverlayData overlayData =
                    findBusOverlay((Bus) selectedOverlay.mBundle.getParcelable("data"));
            if (overlayData != null) {
                mapHelper.refreshBubble(overlayData);
            }
        }
    }

    /**
     * Linear scan of busOverlays, matching ids with equals; the first match wins, and null is
     * returned when the bus is no longer present.
     */
    public final OverlayData findBusOverlay(Bus bus) {
        OverlayData target = null;
        new StringBuilder().append("大小").append(busOverlays.size());
        new StringBuilder().append("targetBusId = ").append(bus.getId());
        for (OverlayData overlayData : busOverlays) {
            Bus data = (Bus) overlayData.mBundle.getParcelable("data");
            new StringBuilder().append("bus Id = ").append(data.getId());
            if (data.getId().equals(bus.getId())) {
                target = overlayData;
                break;
            }
        }

        return target;
    }

    /**
     * Static setter used by the listener lambdas; it returns the value it assigned.
     */
    public static OverlayData setSelectedOverlay(NextBusMapActivity activity, OverlayData overlayData) {
        return activity.selectedOverlay = overlayData;
    }

    public final void clearBusOverlays() {
        // Must run before addBusOverlays, which empties busOverlays, or the old markers could no
        // longer be removed from the map.
        mapHelper.clear(busOverlays);
    }

    public final void setupActionBar() {
        addActionBarButton("correct", R.drawable.ic_correct);

        // Every action-bar click opens the correction menu; the tag and index are not examined.
        setOnActionClickListener(new OnActionClickListener() {

            @Override
            public void onClickAction(String tag, int index) {
                showCorrectMenuFor(NextBusMapActivity.this);

            }
        });
    }

    /**
     * Throws if the line or target station extra is missing, because both are dereferenced without
     * checks.
     */
    public final void initLineInfo() {
        lineInfo.label = detailLine.mlineId;
        lineInfo.value = String.valueOf(targetStation.getNumber());
        lineInfo.extra = String.valueOf(detailLine.mType);
    }

    /**
     * The manager is created lazily once and reused by every later onResume.
     */
    public final void startRefresh() {
        if (refreshTaskManager == null) {
            refreshTaskManager = new RefreshTaskManger(handler, detailModel, lineInfo);
        }

        if (refreshTaskManager != null) {
            refreshTaskManager.start();
        }
    }

    public final void stopRefresh() {
        if (refreshTaskManager != null) {
            refreshTaskManager.stop();
        }
    }

    public final void addOverlays() {
        addPathOverlay();
        addStationOverlays();
    }

    /**
     * Start and end icons are tested before the target, so a target at either end shows the start
     * or end icon. With five stations and the target at index 2: index 0 gets ic_start, index 4
     * gets ic_end, index 2 gets the numbered target bitmap, and 1 and 3 get the plain numbered
     * station bitmap. An offset of 0.5 on both axes centres each icon on its position.
     */
    public final void addStationOverlays() {
        int targetIndex = indexOfStation(detailLine.mStations.mStationlist, targetStation);
        for (int i = 0; i < detailLine.mStations.mStationlist.size(); i++) {
            Station station = detailLine.mStations.mStationlist.get(i);
            OverlayData overlayData = new OverlayData();
            overlayData.mPosConverted = Utils.convertToBaiduGeoPoint1(Utils.createPoint(station.mLon,
                    station.mLat));

            overlayData.mIconOffsetY = 0.5f;
            overlayData.mIconOffsetX = 0.5f;

            overlayData.mPopWindowOffset = 10;
            overlayData.mBundle.putParcelable("data", station);

            overlayData.setClickable(true, new WindowTitle(R.layout.balloon_overlay_nextbus,
                    (station.mName + "站")));

            if (i == 0) {
                overlayData.mIconResId = R.drawable.ic_start;
            } else if (i == detailLine.mStations.mStationlist.size() - 1) {
                overlayData.mIconResId = R.drawable.ic_end;
            } else if (i == targetIndex) {
                overlayData.mIcon =
                        UIUtils.getStationBitmapWithNum(this, targetBitmap, station.getNumber());
            } else {
                overlayData.mIcon =
                        UIUtils.getStationBitmapWithNum(this, stationBitmap, station.getNumber());
            }

            stationOverlays.add(overlayData);
        }
        mapHelper.addOverlays(stationOverlays);
    }

    /**
     * Called before the station markers are added.
     */
    public final void addPathOverlay() {
        List<GeoPoint> pints = parseTrackPoints();
        PathOverlayData overlayData = new PathOverlayData(pints);
        mapHelper.addPathOverlay(overlayData);
    }

    /**
     * Stations are matched by number, and the first match wins; -1 means the target is not on this
     * line, so no station gets the target icon.
     */
    public final int indexOfStation(List<Station> stations, Station station) {
        int findIndex = -1;
        for (int i = 0; i < stations.size(); i++) {
            if (station.getNumber() == stations.get(i).getNumber()) {
                return i;
            }
        }
        return findIndex;
    }


    /**
     * Returns without moving the map when there is no station or no point can be built. The zoom
     * is set again to 14, the same level initMap uses.
     */
    public final void centerOnStation() {
        if (defaultStation == null)
            return;

        GeoPoint BaiduGeoPoint =
                Utils.createPoint(defaultStation.mLon, defaultStation.mLat);

        if (BaiduGeoPoint == null) return;

        mapHelper.setCenter(Utils.convertFromBaiduGeoPoint(BaiduGeoPoint));
        mapHelper.setZoom(14f);
    }

    /**
     * Searches every overlay mapHelper reports, not just busOverlays, so stations are skipped
     * through the instanceof check. Returns null when no marker matches the id.
     */
    public final OverlayData findOverlayForBus(Bus bus) {
        OverlayData overlayData = null;

        Collection<OverlayData> overlayDatas = mapHelper.getOverlayDatas();
        for (OverlayData overlayData1 : overlayDatas) {
            Object object = overlayData1.mBundle.get("data");
            if (object instanceof Bus) {
                if (bus.getId().equals(((Bus) object).getId())) {
                    overlayData = overlayData1;
                    break;
                }
            }
        }

        return overlayData;
    }

    /**
     * Buses for which addBusOverlay returns null, because no point could be built from their
     * position, get no marker.
     */
    public final void addBusOverlays(List<Bus> buses) {
        busOverlays.clear();

        for (Bus bus : buses) {
            OverlayData overlayData = addBusOverlay(bus);
            if (overlayData != null)
                busOverlays.add(overlayData);
        }

        mapHelper.addOverlays(busOverlays);
    }

    /**
     * A delay that is non-empty and not "0" selects the "_deng" icon set and adds the delay line
     * to the subtitle. Otherwise the plain set is used. extraInfo "1" to "5" picks the matching
     * congestion icon, and any other value falls back to a generic icon. Example: delay "30" with
     * extraInfo "2" gives car_congestion_2_deng and a subtitle ending in 30.
     */
    private OverlayData addBusOverlay(Bus bus) {
        OverlayData overlayData = new OverlayData();

        StringBuffer subtitle = new StringBuffer();

        if (!TextUtils.isEmpty(bus.getDelay()) &&!"0".equals(bus.getDelay())) {
            switch (bus.getExtraInfo()) {//路况
                case "1":
                    overlayData.mIconResId = R.drawable.car_congestion_1_deng;
                    break;
                case "2":
                    overlayData.mIconResId = R.drawable.car_congestion_2_deng;
                    break;
                case "3":
                    overlayData.mIconResId = R.drawable.car_congestion_3_deng;
                    break;
                case "4":
                    overlayData.mIconResId = R.drawable.car_congestion_4_deng;
                    break;
                case "5":
                    overlayData.mIconResId = R.drawable.car_congestion_5_deng;
                    break;
                default:
                    overlayData.mIconResId = R.drawable.ic_delay_bus;
                    break;
            }
            subtitle.append("红绿灯延误时间：" + bus.getDelay());
        } else {
            switch (bus.getExtraInfo()) {
                case "1":
                    overlayData.mIconResId = R.drawable.car_congestion_1;
                    break;
                case "2":
                    overlayData.mIconResId = R.drawable.car_congestion_2;
                    break;
                case "3":
                    overlayData.mIconResId = R.drawable.car_congestion_3;
                    break;
                case "4":
                    overlayData.mIconResId = R.drawable.car_congestion_4;
                    break;
                case "5":
                    overlayData.mIconResId = R.drawable.car_congestion_5;
                    break;
                default:
                    overlayData.mIconResId = R.drawable.ic_overly_bus;
                    break;
            }
        }

        new StringBuilder().append(bus.getLon()).append(bus.getLat());
        GeoPoint BaiduGeoPoint1 =
                Utils.createPoint(bus.getLon(), bus.getLat());

        // Data, title and click bubble are attached only when the position converts to a point;
        // otherwise the partly filled overlay is discarded.
        if (BaiduGeoPoint1 != null) {
            overlayData.mPosConverted = Utils.convertToBaiduGeoPoint1(BaiduGeoPoint1);
            overlayData.mPopWindowOffset = 10;

            overlayData.mBundle.putParcelable("data", bus);

            StringBuffer title = new StringBuffer();

            buildBusInfo(bus, title, subtitle);

            overlayData.setClickable(true, new WindowTitleSubTitleNarrow(
                    R.layout.balloon_overlay_nextbus, title.toString(), subtitle.toString(),
                    R.drawable.ic_error_correct));

            return overlayData;
        }

        return null;
    }

    /**
     * The prefix naming the next station is written only while the bus has not reached the target,
     * is not paused at its next station and is not about to reach it. The status text from
     * getBusInfoByNextStation is always appended after it.
     */
    public final void buildBusInfo(Bus bus, StringBuffer title, StringBuffer subtitle) {


        if (!bus.isArrivedForTarget(targetStation)
                && !(bus.isPausedForNextStation())
                && !bus.isWillArriveForNextStation()) {
            title.append("距离");

                title.append(bus.getNextStation() + "站:");
                title.append("\n");

        }

        title.append(
                bus.getBusInfoByNextStation(targetStation, ""));

    }

    /**
     * The track string lists longitude and latitude in turns. Each value is scaled by 1e6 and
     * truncated to an int, and GeoPoint takes latitude first. Example: "116.5,39.5,117" yields one
     * point with latitude 39500000 and longitude 116500000. The unpaired trailing value is skipped
     * because the loop stops at length - 1. An empty string splits into one element and yields an
     * empty list.
     */
    public final List<GeoPoint> parseTrackPoints() {
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        // mTrackCoord holds alternating longitude and latitude values
        String[] values = detailLine.mTrackCoord.split(",");

        for (int i = 0; i < values.length - 1; i += 2) {
            int longitude = (int) (Double.parseDouble(values[i]) * 1E6);
            int latitude = (int) (Double.parseDouble(values[i + 1]) * 1E6);

            GeoPoint point = new GeoPoint(latitude, longitude);
            GeoPoint BaiduGeopoint =
                    Utils.convertToBaiduGeoPoint1(point);
            points.add(BaiduGeopoint);
        }
        return points;
    }

    /**
     * The correction screen receives the whole line and the tapped bus.
     */
    public void openBusCorrect(Bus bus) {
        Intent intent = new Intent(this, BusCorrectActivity.class);
        new StringBuilder().append("mline").append(detailLine.mStations);
        intent.putExtra("test", "test");
        intent.putExtra("EXTRA_LINE", detailLine);
        intent.putExtra("EXTRA_BUS", bus);
        startActivity(intent);
    }

    /**
     * The tapped station and the line's target station are both passed, so they may differ.
     */
    public void openStationCorrect(Station station) {
        Intent intent = new Intent(this, StationCorrectActivity.class);
        intent.putExtra("EXTRA_LINE", detailLine);
        intent.putExtra("EXTRA_STATION1", station);
        intent.putExtra("EXTRA_TARGET_STATION", targetStation);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // The menu is closed before handling either item.
        if (correctPopup != null && correctPopup.isShowing()) {
            correctPopup.dismiss();
        }

        if (v.getId() == R.id.station_corrent) {
            System.out.println("________________zhandian");
            // The station item always corrects the target station, not one picked on the map.
            openStationCorrect(targetStation);
        } else if (v.getId() == R.id.bus_corrent) {
            System.out.println("________________车辆");

            // The bus item does nothing until a non-empty update has arrived. Otherwise the next
            // bus heading to the target is located, and its marker is handed to
            // mapHelper.preClickMarker.
            if (realTimeData != null) {
                Bus bus = ArrivalTimePanel.findNextBus(realTimeData.getAllBus(), targetStation);

                if (bus != null) {
                    OverlayData unxistedBusOverlay = findOverlayForBus(bus);

                    mapHelper.preClickMarker(unxistedBusOverlay);
                }
            }

        }
    }
}
