/*
 * Shows one bus line on a Baidu map and keeps its bus positions current. In onCreate, the line,
 * target station and default station are read from the Intent and turned into search parameters.
 * The map then gets the route path and one marker per station, and is centered on the default
 * station. Between onResume and onPause a RefreshTaskManger reports back through onTaskStart and
 * onTaskComplete; each non-empty result replaces the bus markers and refreshes the open bubble.
 * mPopOverlayData, set by the popup show and dismiss listeners, tracks the open bubble, and the
 * correction menu and bubble clicks open the station or bus correction screens.
 */
package com.draronia.nextbus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.map.common.OverlayData;
import com.draronia.ablib.map.common.WindowTitle;
import com.draronia.ablib.map.common.WindowTitleSubTitleNarrow;
import com.draronia.ablib.map.overlay.PathOverlayData;
import com.draronia.ablib.map.types.GeoPoint;
import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.utils.DevicesUtil;
import com.draronia.ablib.widget.OnActionClickListener;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.map.MapHelper;
import com.draronia.bjtraffic.types.Bus;
import com.draronia.bjtraffic.types.DetailLine;
import com.draronia.bjtraffic.types.Station;
import com.draronia.bjtraffic.utils.UIUtils;
import com.draronia.bjtraffic.utils.Utils;
import com.draronia.common.widget.BetterPopupWindow;
import com.draronia.nextbus.correct.BusCorrectActivity;
import com.draronia.nextbus.correct.StationCorrectActivity;
import com.draronia.nextbus.manager.RefreshTaskManger;
import com.draronia.nextbus.types.RealTimeData;
import com.draronia.nextbus.widgets.linedetailviewpanel.ArrivalTimePanel;
import com.baidu.mapapi.map.MapView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Acts as the TaskListener handed to RefreshTaskManger, so its task callbacks drive the progress
 * bar and the bus markers.
 */
public class NextBusMapActivity extends BaseActivity implements
		TaskListener<RealTimeData>, View.OnClickListener {

	private static final String TAG = "NextBusMapActivity";
	private DetailLine mLine;
	private Station mTargetStation;
	/**
	 * Falls back to mTargetStation when the Intent has no default station.
	 */
	private Station mDefaultShowStation;

	/**
	 * Filled once by setSearchParams and passed to the refresh manager, so it must be set before
	 * startRefreshTask runs.
	 */
	private NextBusDetailActivity.SearchParam mSearchParam = new NextBusDetailActivity.SearchParam();
	private ProgressBar mProgressBar;
	private MapView mMapView;
	/**
	 * Last result that had at least one bus; while it is null the bus-correction menu option does
	 * nothing.
	 */
	private RealTimeData mRealTimeData;

	/**
	 * Decoded once in initBitMap and used as the base image for the numbered station icons.
	 */
	private Bitmap mStationBitmap;
	private Bitmap mTargetBitmap;
	/**
	 * Created while the activity is constructed and handed to the refresh manager.
	 */
	private Handler mHandler = new Handler();
	private RefreshTaskManger mRefreshTaskManger;
	private MapHelper mMapHelper;
	/**
	 * Rebuilt on every refresh, while mStationOverlayDatas is filled once in onCreate.
	 */
	private List<OverlayData> mBuseOverlayDatas = new ArrayList<OverlayData>();
	private List<OverlayData> mStationOverlayDatas = new ArrayList<OverlayData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: setSearchParams reads mLine and mTargetStation, and addStationOverlays
		// needs both the bitmaps and mMapHelper from initBitMap and initMap.
		initIntentData(getIntent());
		setSearchParams();
		setContentView(R.layout.activity_nextbus_map);
		setTitle(R.string.enter_station_car);
		setRightButton();
		initView();
		initBitMap();
		initMap();
		addStationOverlays();
		updateMap();
	}

	private void initBitMap() {
		InputStream is = getResources().openRawResource(R.raw.ic_overly_station);
		mStationBitmap = BitmapFactory.decodeStream(is);
		closeQuietly(is);
		is = getResources().openRawResource(R.raw.ic_target);
		mTargetBitmap =  BitmapFactory.decodeStream(is);
		closeQuietly(is);
		
	}

	/**
	 * Logs and swallows a close failure so loading the second bitmap still goes ahead.
	 */
	private static void closeQuietly(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
			Log.w(TAG, "close failed", e);
		}
	}

	private void initView() {
		// get progressbar
		mProgressBar = (ProgressBar) findViewById(R.id.actionbar_progress);
	}

	/**
	 * Does nothing when no station marker has the same number.
	 */
	private void popupStationBubble(Station station) {
		OverlayData overlayData = findStationOverlayDataBy(station);
		if (overlayData != null) {
			mMapHelper.preClickMarker(overlayData);
		}
	}

	/**
	 * Returns the first station overlay whose stored Station has an equal mNumber, or null if
	 * there is none.
	 */
	private OverlayData findStationOverlayDataBy(Station targetStation) {
		OverlayData result = null;
		for (OverlayData overlayData : mStationOverlayDatas) {
			// Every entry here stores a Station under "data", put there by addDataStationOverlay,
			// so the cast holds.
			Station station = (Station) overlayData.mBundle.getParcelable("data");
			if (targetStation.mNumber.equals(station.mNumber)) {
				result = overlayData;
				break;
			}
		}
		return result;
	}

	/**
	 * Centers only when a default station exists and createPoint gives a point; zoom level 14 is
	 * then applied with it.
	 */
	private void updateMap() {
		if (mDefaultShowStation != null) {
			GeoPoint center = Utils.createPoint(mDefaultShowStation.mLon,
					mDefaultShowStation.mLat);
			if (center != null) {
				mMapHelper.setCenter(Utils
						.convertFromBaiduGeoPoint(center));
				mMapHelper.setZoom(14);
			}
			}
	}

	private boolean isDefaultShowStationAtLast() {
		return false;
	}

	/**
	 * The refresh manager receives the station number and line type as strings.
	 */
	private void setSearchParams() {
		mSearchParam.mLineId = mLine.mlineId;
		mSearchParam.mStationNumber = String.valueOf(mTargetStation.getNumber());
		mSearchParam.mType = String.valueOf(mLine.mType);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The refresh starts even when the network check fails; the check only shows a toast, and
		// it runs again on every resume.
		startRefreshTask();
		if (!new DevicesUtil(this).isNetWorkValid()) {
			UIUtils.showShortToast(this, R.string.check_net_work);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the start in onResume, so refreshing is only active while the activity is in
		// the foreground.
		stopRefreshTask();
	}

	private void startRefreshTask() {
		// Created lazily and reused across pause and resume cycles.
		if (mRefreshTaskManger == null) {
			mRefreshTaskManger = new RefreshTaskManger(
					mHandler, this, mSearchParam);
		}
		if (mRefreshTaskManger != null) {
			mRefreshTaskManger.start();
		}
	}

	private void stopRefreshTask() {
		if (mRefreshTaskManger != null) {
			mRefreshTaskManger.stop();
		}
	}

	private void initIntentData(Intent intent) {
		mLine = intent.getParcelableExtra("EXTRA_LINE");
		mTargetStation = intent
				.getParcelableExtra("EXTRA_STATION1");
		mDefaultShowStation = intent
				.getParcelableExtra("EXTRA_DEFAULT_STATION1");
		if (mDefaultShowStation == null) {
			mDefaultShowStation = mTargetStation;
		}

	}

	/**
	 * Swaps the target and default stations for the matching instances from the decoded station
	 * list, comparing number strings; the loops don't break, so the last match wins.
	 */
	private void decodeLineAndStation(DetailLine line, Station targetStation,
			Station defaultShowStation) {
		line.decode();
		for (Station comlineSation : line.mStations.mStationlist) {
			if (targetStation.getNumberStr().equals(comlineSation.getNumberStr())) {
				mTargetStation = comlineSation;
			}
		}
		if (defaultShowStation != null) {
			for (Station comlineSation : line.mStations.mStationlist) {
				if (defaultShowStation.getNumberStr()
						.equals(comlineSation.getNumberStr())) {
					mDefaultShowStation = comlineSation;
				}
			}
		}
	}

	/**
	 * The three popup listeners registered here keep mPopOverlayData in step with the shown bubble
	 * and route bubble clicks.
	 */
	private void initMap() {
		mMapView = (MapView) bindView(R.id.mapView);
		mMapHelper = new MapHelper(mMapView);
		mMapHelper.setZoomEnable(true);
		mMapHelper.setOnPopViewShowListener(mOnPopViewShowListener);
		mMapHelper.setOnPopClickListener(mPopViewClickListener);
		mMapHelper.setOnPopViewDismiss(mPopViewDismissListener);
		mMapHelper.setMyLocationEnabled(true);
	}

	private void addStationOverlays() {
		// The path is added before the station markers.
		addPathOverlay();
		addDataStationOverlay();
	}

	private void addPathOverlay() {
		PathOverlayData data = new PathOverlayData(getPathGeoPoints());
		mMapHelper.addPathOverlay(data);
	}

	/**
	 * Icon choice follows this priority: index 0 gets the start icon, the last index gets the end
	 * icon, the target index gets the target bitmap, and any other index gets the plain numbered
	 * bitmap. For 10 stations with the target at index 9, the target shows the end icon. If the
	 * target isn't found, targetIndex is -1 and never matches.
	 */
	private void addDataStationOverlay() {
		int targetIndex = findStationIndexByNo(mLine.mStations.mStationlist, mTargetStation);
		for (int i = 0; i < mLine.mStations.mStationlist.size(); i++) {
			Station station = mLine.mStations.mStationlist.get(i);
			OverlayData overlayData = new OverlayData();
			GeoPoint geoPointGcj = Utils.createPoint(
					station.mLon, station.mLat);
			overlayData.mPosConverted = Utils.convertToBaiduGeoPoint1(geoPointGcj);
			// Offsets of 0.5 center the icon on the station position.
			overlayData.mIconOffsetX = 0.5F;
			overlayData.mIconOffsetY = 0.5F;
			overlayData.mPopWindowOffset = 10;
			overlayData.mBundle.putParcelable("data", station);
			overlayData.setClickable(true,
					new WindowTitle(R.layout.balloon_overlay_nextbus, station.mName + "站"));
			if (i == 0) {
				overlayData.mIconResId = R.drawable.ic_start;
			} else if (i == (mLine.mStations.mStationlist.size() -1 )) {
				overlayData.mIconResId = R.drawable.ic_end;
			} else if (i ==targetIndex) {
				overlayData.mIcon = UIUtils
						.getStationBitmapWithNum(this, mTargetBitmap,
								station.getNumber());
			} else {
				overlayData.mIcon = UIUtils
						.getStationBitmapWithNum(this, mStationBitmap,
								station.getNumber());
			}
			mStationOverlayDatas.add(overlayData);
		}
		mMapHelper.addOverlays(mStationOverlayDatas);
	}

	private MapHelper.OnABPopWindownClickListener mPopViewClickListener =  new MapHelper.OnABPopWindownClickListener() {
		
		// Sends the user to bus or station correction depending on the type of the Parcelable
		// stored under "data"; any other or missing value is ignored.
		@Override
		public void onPopClick(Bundle bundle) {
				if (bundle != null) {
					Parcelable parcelable = bundle.getParcelable("data");
				if (parcelable != null) {
					if (parcelable instanceof Bus) {
						Bus bus = (Bus) parcelable;
						gotoBusCorrectActivity(bus);
					} else if (parcelable instanceof Station) {
						Station station = (Station) parcelable;
						gotoStationCorretActivity(station);
					}
				}
			}
		}
	};
	
	/**
	 * Passes the whole line, the chosen station and the current target station.
	 */
	public void gotoStationCorretActivity(Station station) {
		Intent intent = new Intent(this,
				StationCorrectActivity.class);
		intent.putExtra("EXTRA_LINE", mLine);
		intent.putExtra("EXTRA_STATION1", station);
		intent.putExtra("EXTRA_TARGET_STATION", mTargetStation);
		startActivity(intent);
	}

	public void gotoBusCorrectActivity(Bus bus) {
		Intent intent = new Intent(this, BusCorrectActivity.class);
		Log.d(TAG, "mline"+mLine.mStations);
		intent.putExtra("test", "test");
		intent.putExtra("EXTRA_LINE", mLine);
		intent.putExtra("EXTRA_BUS", bus);
		startActivity(intent);
	}

	/**
	 * Copies the items from index size to maxSize inclusive, but returns an empty list whenever
	 * maxSize is not below stations.size(). With 5 stations, (1, 3) gives indices 1, 2 and 3,
	 * while (1, 5) gives nothing.
	 */
	public List<Station> subList(final List<Station> stations, int size, int maxSize) {
		List<Station> stationSubs = new ArrayList<Station>();
		for (int i = size; i <= maxSize && maxSize < stations.size(); i ++){
			stationSubs.add(stations.get(i));
		}
		return stationSubs;
	}

	/**
	 * Returns the index of the first station with the same getNumber(), or -1 when none matches.
	 */
	private int findStationIndexByNo(List<Station> stations, Station station) {
		int index = -1;
		for (int i = 0; i < stations.size(); i++) {
			if (station.getNumber() == stations.get(i).getNumber()) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * mTrackCoord holds comma-separated lon,lat pairs; each value is scaled by 1E6 and truncated
	 * to int microdegrees. For "116.5,39.25", that gives GeoPoint(39250000, 116500000). The loop
	 * bound length - 1 drops a trailing unpaired value.
	 */
	private List<GeoPoint> getPathGeoPoints() {
		List<GeoPoint> list = new ArrayList<GeoPoint>();
		String[] trackpoints = mLine.mTrackCoord.split(",");
		for (int j = 0; j < trackpoints.length - 1; j += 2) {
			int e6lon = (int) (Double.parseDouble(trackpoints[j]) * 1E6);
			int e6lat = (int) (Double.parseDouble(trackpoints[j + 1]) * 1E6);
			// GeoPoint takes latitude first, the reverse of the order in the string.
			GeoPoint point = new GeoPoint(e6lat, e6lon);
			list.add(Utils.convertToBaiduGeoPoint1(point));
		}
		return list;
	}

	private void setRightButton() {
		addActionBarButton("correct", R.drawable.ic_correct);
		// Every action-bar click opens the correction menu, whatever the action name.
		setOnActionClickListener(new OnActionClickListener() {

			@Override
			public void onClickAction(String action, int resId) {
				popupCorrectTypeWindow();
			}
		});
	}

	private BetterPopupWindow mSelectCorrectTypeWindow;

	/**
	 * Builds a new popup each time, anchored to btn_right, and this activity handles clicks on
	 * both of its options.
	 */
	private void popupCorrectTypeWindow() {
		View anchor = findViewById(R.id.btn_right);
		mSelectCorrectTypeWindow = new BetterPopupWindow(anchor);
		mSelectCorrectTypeWindow.setContentView(R.layout.popup_corrent);
		mSelectCorrectTypeWindow.getRoot().findViewById(R.id.station_corrent)
				.setOnClickListener(this);
		mSelectCorrectTypeWindow.getRoot().findViewById(R.id.bus_corrent)
				.setOnClickListener(this);
		mSelectCorrectTypeWindow.showLikePopDownMenu();
	}

	@Override
	public void onTaskStart(TaskListener<RealTimeData> listener) {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onTaskComplete(TaskListener<RealTimeData> listener,
							   RealTimeData result, Exception ex) {

		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
		// A null result, or one with no buses, is ignored, so the old bus markers stay; the
		// progress bar is hidden either way.
		if (result != null && result.getAllBus().size() > 0) {
			mRealTimeData = result;
			// Decoded before the bus markers are built from the result.
			mRealTimeData.decode();
			// Old bus markers leave the map before the list is cleared and refilled in
			// addBusOverlay.
			removeBusOverlay();
			addBusOverlay(result.getAllBus());
			// 刷新当前弹出的bus气泡内容
			refreshBusBubble();
		}
	}

	/**
	 * The "距离<next station>站:" line is added only when the bus has not reached the target and is
	 * neither paused at nor about to reach its next station; the bus info is then appended in
	 * every case.
	 */
	private void getTitleAndSnippet(Bus bus, StringBuffer title,
			StringBuffer snippet) {

		if (!bus.isArrivedForTarget(mTargetStation)
				&& !bus.isPausedForNextStation()
				&& !bus.isWillArriveForNextStation()) {
			title.append("距离");
			title.append(bus.getNextStation() + "站:");
			title.append("\n");
		}
		title.append(bus.getBusInfoByNextStation(mTargetStation, ""));

	}

	/**
	 * A delay that is non-empty and not "0" selects the delay icon and adds the delay to the
	 * snippet. A bus whose coordinates give no point gets no marker at all.
	 */
	private void addBusOverlay(List<Bus> buss) {
		mBuseOverlayDatas.clear();
		for (Bus bus : buss) {
			OverlayData overlayData = new OverlayData();
			StringBuffer snippet = new StringBuffer();
			if (!TextUtils.isEmpty(bus.getDelay())
					&& !"0".equals(bus.getDelay())) {
				overlayData.mIconResId = R.drawable.ic_delay_bus;
				snippet.append("红绿灯延误时间：" + bus.getDelay());
			} else {
				overlayData.mIconResId = R.drawable.ic_overly_bus;
			}
			Log.d(TAG, bus.getLon() + bus.getLat());
			GeoPoint geoPoint = Utils.createPoint(bus.getLon(), bus.getLat());
			if (geoPoint != null) {
				overlayData.mPosConverted = Utils.convertToBaiduGeoPoint1(geoPoint);
				overlayData.mPopWindowOffset = 10;
				overlayData.mBundle.putParcelable("data", bus);
				StringBuffer titleSb = new StringBuffer();
				getTitleAndSnippet(bus, titleSb, snippet);
				overlayData.setClickable(true, new WindowTitleSubTitleNarrow(
								R.layout.balloon_overlay_nextbus, 
								titleSb.toString(),
								snippet.toString(),
								0));
				mBuseOverlayDatas.add(overlayData);
			}
		}
		mMapHelper.addOverlays(mBuseOverlayDatas);
	}

	/**
	 * mPopOverlayData still points at the marker from before the refresh, so its bus id is used to
	 * find the new marker, whose bubble is then redrawn; nothing happens when the open bubble is a
	 * station or no bubble is open.
	 */
	private void refreshBusBubble() {
		if (mPopOverlayData != null && mPopOverlayData.mBundle != null) {
			Parcelable parcelable = mPopOverlayData.mBundle
					.getParcelable("data");
			if (parcelable != null) {
				if (parcelable instanceof Bus) {
					Bus bus = (Bus) parcelable;
					
					OverlayData overlayData = findBusOverlayDataBy(bus);
					if (overlayData != null) {
						mMapHelper.refreshBubble(overlayData);
					}
				}
			}
		}
	}

	/**
	 * Matches on equal bus id strings and returns the first match, or null.
	 */
	private OverlayData findBusOverlayDataBy(Bus bus) {
		OverlayData result = null;
		Log.d(TAG, "大小" + mBuseOverlayDatas.size());
		Log.d("temp11", "targetBusId = " + bus.getId());
		for (OverlayData overlayData : mBuseOverlayDatas) {
			Bus bus2 = (Bus) overlayData.mBundle.getParcelable("data");

			Log.d("temp11", "bus Id = " + bus2.getId());
			if (bus2.getId().equals(bus.getId())) {
				result = overlayData;
				break;
			}
		}
		return result;
	}
	
	
	/**
	 * Marker whose bubble is open, taken from the popup view's tag when shown and cleared on
	 * dismiss.
	 */
	private OverlayData mPopOverlayData;

	private MapHelper.OnPopViewShow mOnPopViewShowListener = new MapHelper.OnPopViewShow() {

		@Override
		public void onPopViewShow(View v) {
			mPopOverlayData = (OverlayData) v.getTag();
		}
	};
	
	private MapHelper.OnPopViewDismiss mPopViewDismissListener = new MapHelper.OnPopViewDismiss() {
		
		@Override
		public void onPopViewDismiss(OverlayData overlayData) {
			mPopOverlayData = null;
		}
	};

	private void removeBusOverlay() {
		mMapHelper.clear(mBuseOverlayDatas);
	}

	@Override
	public void onClick(View v) {
		// Closes the menu first, whichever option was tapped.
		if(mSelectCorrectTypeWindow != null && mSelectCorrectTypeWindow.isShowing()){
			mSelectCorrectTypeWindow.dismiss();
		}
		if (v.getId() == R.id.station_corrent) {
			gotoStationCorretActivity(mTargetStation);
		} else if (v.getId() == R.id.bus_corrent){
			// The bus option opens the bubble of the bus nearest the target, as picked by
			// ArrivalTimePanel, and needs at least one refresh result.
			if (mRealTimeData != null) {
				Bus bus = ArrivalTimePanel.findNearestBus(mRealTimeData.getAllBus(), mTargetStation);
				if (bus != null) {
					OverlayData overlayData = getOverlayDataBy(bus);
					mMapHelper.preClickMarker(overlayData);
					}
				}
			}
	}
	
	/**
	 * Searches every overlay the map helper holds, skipping any whose "data" is not a Bus, and
	 * returns the first one with a matching id, or null.
	 */
	private OverlayData getOverlayDataBy(Bus targetBus) {
		OverlayData result = null;
		Set<OverlayData> overlayDatas = mMapHelper.getOverlayDatas();
		for (OverlayData overlayData : overlayDatas) {
			Object object = overlayData.mBundle.get("data");
			if (object instanceof Bus) {
				Bus bus = (Bus) object;
				if (targetBus.getId().equals(bus.getId())) {
					result = overlayData;
					break;
				}
			}
		}
		return result;
	}
}
