/*
 * Shows one bike route on a Baidu map, with its distance and time and the bus and subway stations
 * near its middle. onCreate sets up the map and views, then initIntent reads the route from
 * BikeDataHolder and the start/end extras, centres the map, starts two nearby searches and draws
 * the route. Picking a criterion in the popup runs BikeTravelTask, whose listener replaces the
 * route fields and repeats the draw-and-search steps. Each search result adds stations to busList,
 * and BikeTravelRender clears the map and redraws the route with every station collected so far.
 * Routes are strings of "lng,lat" pairs separated by ";".
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import location.LocationService;
import com.beldatro.nextbus.map.OverlayData;
import com.beldatro.nextbus.map.PopWindowCreatorInterface;
import com.beldatro.nextbus.map.WindowTitleSubTitleNarrow;
import com.beldatro.nextbus.map.overlay.PathOverlayData;
import com.beldatro.nextbus.types.GeoPoint;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.map.MapHelper;
import com.draronia.bjtraffic.task.BikeTravelTask;
import com.draronia.bjtraffic.types.BikeTravel;
import com.draronia.bjtraffic.utils.ExceptionTools;
import com.beldatro.nextbus.utils.UIUtils;
import com.draronia.bjtraffic.utils.Utils;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class BikeTravelMapActivity extends BaseActivity implements View.OnClickListener,OnGetPoiSearchResultListener{
	
	private MapHelper mMapHelper;
	private TextView distance;
	private TextView time;
	private PoiSearch mPoiSearch;
	/**
	 * Start and end are "lng,lat" strings from the launching intent; addPathOverlay splits them
	 * and refreshData passes them unchanged to the task.
	 */
	private String start;
	private String end;
	/**
	 * Collects stations from both the bus and the subway search, so the second result to arrive is
	 * drawn together with the first; onClick replaces it before a new route is requested.
	 */
	private List<PoiInfo> busList = new ArrayList<>();
	private TextView recommendedView;
	private PopupWindow popupWindow;
	/**
	 * Criterion codes sent as the task's st parameter, chosen in onClick from the popup entry
	 * tapped.
	 */
	private static final String MIN_TIME = "1";
	private static final String SATEFY = "3";
	private static final String GOOD_SCENER = "4";
	private ProgressDialog mProgressDialog;
	/**
	 * Current route, weight and time; they come from BikeDataHolder at start and from each task
	 * result, and BikeTravelRender reads them again on every redraw.
	 */
	private String mRoute;
	private String mWeight;
	private String mTime;
	private BikeTravelTask.BikeTravelParam mParam;
	/**
	 * Handed on through BikeDataHolder when opening the evaluate or correction screen.
	 */
	private String mRoadids;
	
	/**
	 * Stores and draws the new route; BikeTravelRender redraws it with stations once a station
	 * search reports back.
	 */
	private TaskListener<BikeTravel> mTaskListener = new TaskListener<BikeTravel>() {
		
		@Override
		public void onTaskStart(TaskListener<BikeTravel> listener) {
			// Kept in a field so onTaskComplete can dismiss it.
			mProgressDialog = UIUtils.showProgressDialog(
					BikeTravelMapActivity.this,
					R.string.search, R.string.searching, null);
			
		}
		
		@Override
		public void onTaskComplete(TaskListener<BikeTravel> listener,
				BikeTravel result, Exception e) {
			// Dismissed before the error check, so the dialog closes whether the task failed or
			// not.
			com.draronia.ablib.utils.UIUtils.dismissProgressDialog(mProgressDialog);
			if (e != null) {
				ExceptionTools.deal(e);
			} else {
				Log.d(TAG, result == null ? "为空" : "不为空");
				if(result != null){
					mRoute = result.getRoute();
					mWeight = result.getWeight();
					mTime = result.getTime();
					mRoadids = result.getRoadids();
					fillDistance(mWeight);
					fillTime(mTime);
					fillView(mRoute);
					List<GeoPoint> list = getPathGeoPoints(mRoute);
					// The centre is the middle point by index, not by distance: with 5 points it
					// is index 2, with 4 points index 2 as well.
					GeoPoint center = list.get(list.size()/2);
					mMapHelper.setCenter(center);
					searchPublicByRoute(center);
				}else{
					com.draronia.ablib.utils.UIUtils.showShortToastInCenter(getApplicationContext(), "暂无数据");
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView, or the window feature request is
		// rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bike_travel_map);
		// Order matters: initMap creates mMapHelper that initLocation and initIntent use, and
		// initView binds the TextViews that initIntent fills.
		initTitle();
		initMap();
		initLocation();
		initView();
		initIntent();
	}

	@Override
	protected void onDestroy() {
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
			mPoiSearch = null;
		}
		super.onDestroy();
	}

	private void initLocation() {
		Location location = location();
		dealLocationResult(location);
	}

	private Location location() {
		LocationService locationClient = BJTrafficApplication.getLocationManager();
		// Returns whatever location is cached right after the request; the result only switches
		// the my-location layer on or off.
		locationClient.requestLocation(null);
		return locationClient.getLastLocation();
	}

	private void dealLocationResult(Location location) {
		if(Utils.isValidLocation(location)){
			mMapHelper.setMyLocationEnabled(true);
		}else{
			mMapHelper.setMyLocationEnabled(false);
		}
	}

	private void initMap() {
		MapView mapView = (MapView) bindView(R.id.mapView);
		mMapHelper = new MapHelper(mapView);
		mMapHelper.setLocateQuicklyEnabled(true);
		mMapHelper.setZoomEnable(true);
		mMapHelper.setZoom(14);
		mMapHelper.setLocateQuicklyOffsetY(100);
		mMapHelper.setZoomOffsetY(100);
	}

	private void initView() {
		distance = (TextView) bindView(R.id.distance_down);
		time = (TextView) bindView(R.id.time);
		recommendedView = (TextView) bindView(R.id.recommended_route);
		// Returning true consumes every touch event, so the popup opens on ACTION_UP rather than
		// through a click listener.
		recommendedView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					showPopuWindow(R.layout.popu_test, v);
				}
				return true;
			}
		});
		/**
		 * 点击跳转评价页面
		 */
		TextView evaluateView = (TextView) bindView(R.id.evaluate);
		evaluateView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					gotoEvaluateActivity();
				}
				return true;
			}
		});
		/**
		 * 点击跳转纠错页面
		 */
		TextView errorCorrection = (TextView) bindView(R.id.error_correction);
		errorCorrection.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					gotoCorrectionActivity();
				}
				return true;
			}
		});
		
	}

	/**
	 * 跳转到纠错页面
	 */
	private void gotoCorrectionActivity() {
		Intent intent = new Intent(this, BikeCorrectionActivity.class);
		// Route data travels through the BikeDataHolder singleton, not as intent extras.
		BikeDataHolder.getInstance().setRoadids(mRoadids);
		startActivity(intent);
	}

	/**
	 * 跳转到评价页面
	 */
	private void gotoEvaluateActivity() {
		Intent intent = new Intent(this, BikeEvaluateActivity.class);
		BikeDataHolder.getInstance().setRoadids(mRoadids);
		BikeDataHolder.getInstance().setRoute(mRoute);
		startActivity(intent);
	}

	/**
	 * 显示弹出窗口
	 */
	private void showPopuWindow(int id, View v) {
		View view = View.inflate(getApplication(),id , null);
		dealInnerView(view);
		// Focusable popup, so it takes input while shown.
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		//设置pop窗口的属性
		popupWindow.setTouchable(true);
		// Returning false leaves every touch to the popup's normal handling.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_a_bike_travel_bg));
		//计算pop窗口的位置
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) v.getLayoutParams();
		int rightMargin = params.rightMargin;
		// Shifts the popup left of the anchor and up by its height so it lines up with the
		// anchor's top: with width 60 and right margin 10 the x offset is -(120 + 10 + 5) = -135
		// pixels.
		popupWindow.showAsDropDown(v, -(v.getMeasuredWidth() *2  + rightMargin + 5) , -v.getMeasuredHeight());
	}

	/**
	 * 为弹出窗口中的选项设置点击监听
	 */
	private void dealInnerView(View view) {
		TextView timeView = (TextView) view.findViewById(R.id.time_min);
		TextView sceneryView = (TextView) view.findViewById(R.id.scenery_good);
		TextView safetyView = (TextView) view.findViewById(R.id.safety);
		// Each popup option routes to onClick on this activity; a fresh popup view is wired each
		// time it is shown.
		recommendedView.setOnClickListener(this);
		timeView.setOnClickListener(this);
		sceneryView.setOnClickListener(this);
		safetyView.setOnClickListener(this);
	}

	private void initTitle() {
		setTitle("骑行规划");
	}
	
	private void initIntent() {
		Intent intent = getIntent();
		start = intent.getStringExtra("start");
		end = intent.getStringExtra("end");
		mRoadids = BikeDataHolder.getInstance().getRoadids();
		mRoute = BikeDataHolder.getInstance().getRoute();
		mTime = BikeDataHolder.getInstance().getTime();
		mWeight = BikeDataHolder.getInstance().getWeight();
		// The route comes from BikeDataHolder, so the previous screen must store it before
		// starting this activity.
		List<GeoPoint> list = getPathGeoPoints(mRoute);
		GeoPoint center = list.get(list.size()/2);
		mMapHelper.setCenter(center);
		searchPublicByRoute(center);
		fillDistance(mWeight);
		fillTime(mTime);
		fillView(mRoute);
	
	}
	
	private void fillTime(String t){
		time.setText(t);
	}
	
	/**
	 * Both searches use the same point and report back separately through onGetPoiResult.
	 */
	private void searchPublicByRoute(GeoPoint point) {
		LatLng latlng = new LatLng(point.getLatitude(), point.getLongitude());
		search(latlng,"公交站");
		search(latlng, "地铁站");
	}
	
	private void search(LatLng latlng, String station) {
		// One PoiSearch is created on first use and reused for every later search.
		if (mPoiSearch == null) {
			mPoiSearch = PoiSearch.newInstance();
			mPoiSearch.setOnGetPoiSearchResultListener(this);
		}
		// Looks for the keyword within a 10000 metre radius of the route's middle point.
		mPoiSearch.searchNearby((new PoiNearbySearchOption()).keyword(station)
				.location(latlng).radius(10000));
	}

	private void fillView(String route) {
		// Clears every overlay first, so drawing the route twice never stacks copies.
		mMapHelper.clearAll();
		addPathOverlay(route);
	}
	
	private void fillDistance(String weight){
		// An unparsable weight becomes 0 instead of throwing.
		double dis = com.draronia.ablib.utils.Utils.parseDouble(weight, 0D);
		distance.setText("距离约" + UIUtils.getDistance(dis));
	}
	
	/**
	 * Draws three green lines: a dotted one from the requested start to the route's first point,
	 * the solid route, and a dotted one from the route's last point to the requested end, plus
	 * start and end markers.
	 */
	private void addPathOverlay(String route) {
		List<GeoPoint> list = getPathGeoPoints(route);
		List<GeoPoint> sdttoList = new ArrayList<>();
		List<GeoPoint> edttoList = new ArrayList<>();
		if(list != null && list.size()>0){
			Log.d(TAG, list.get(0).getLatitude()+"--" + list.get(0).getLongitude());
			String[] starts = start.split(",");
			String[] ends = end.split(",");
			// Index 0 is longitude and index 1 latitude, while GeoPoint takes latitude first.
			double lng1 = com.draronia.ablib.utils.Utils.parseDouble(starts[0], 0D);
			double lat1 = com.draronia.ablib.utils.Utils.parseDouble(starts[1], 0D);
			double lng2 = com.draronia.ablib.utils.Utils.parseDouble(ends[0], 0D);
			double lat2 = com.draronia.ablib.utils.Utils.parseDouble(ends[1], 0D);
			GeoPoint startPoint = new GeoPoint(lat1, lng1);
			GeoPoint endPoint = new GeoPoint(lat2, lng2);
			Log.d(TAG, lat1 + "," + lng1 + ";--" + lat2 + "," + lng2
					+ list.get(0).getLatitude() + "," + list.get(0).getLongitude());
			drawStation(startPoint, R.drawable.ic_map_start);
			drawStation(endPoint, R.drawable.ic_map_end);
			sdttoList.add(startPoint);
			sdttoList.add(list.get(0));
			edttoList.add(list.get(list.size()-1));
			edttoList.add(endPoint);
		}
		// When the route has no points the two connector lists stay empty and only empty paths are
		// added.
		PathOverlayData sPathData = new PathOverlayData(sdttoList);
		sPathData.mColor = getResources().getColor(R.color.green);
		sPathData.mWith = 8;
		PathOverlayData ePathData = new PathOverlayData(edttoList);
		ePathData.mColor = getResources().getColor(R.color.green);
		ePathData.mWith = 8;
		PathOverlayData pathOverlayData = new PathOverlayData(list);
		pathOverlayData.mColor = getResources().getColor(R.color.green);
		pathOverlayData.mWith = 8;
		mMapHelper.addDottedPathOverlay(sPathData);
		mMapHelper.addPathOverlay(pathOverlayData);
		mMapHelper.addDottedPathOverlay(ePathData);
	}

	private List<GeoPoint> getPathGeoPoints(String route) {
		List<GeoPoint> list = new ArrayList<>();
		// For "116.3,39.9;116.4,39.95" this gives two points, (39.9, 116.3) and (39.95, 116.4),
		// each stored latitude first.
		String[] pathPoints = route.split(";");
		for(int i = 0; i< pathPoints.length;i++){
			String [] both = pathPoints[i].split(",");
			GeoPoint point = new GeoPoint(Double.parseDouble(both[1]), Double.parseDouble(both[0]));
			list.add(point);
		}
		return list;
	}
	
	private void drawStation(GeoPoint point,int id){
		if(point != null){
			OverlayData startData = new OverlayData();
			startData.mPosConverted = point;
			startData.mIconResId = id;
			mMapHelper.addOverlay(startData);
		}
	}

	@Override
	public void onClick(View v) {
		// Cleared before a new route is requested so stations found for the old route are not
		// drawn again.
		busList = new ArrayList<>();
		switch (v.getId()) {
		case R.id.safety:
			switchSearchCondition(SATEFY);
			recommendedView.setText("安全\n性高");
			break;
		case R.id.time_min:
			switchSearchCondition(MIN_TIME);
			recommendedView.setText("时间\n最少");
			break;
		case R.id.scenery_good:
			switchSearchCondition(GOOD_SCENER);
			recommendedView.setText("景观\n最好");
			break;
		
		default:
			break;
		}
	}
	
	private void switchSearchCondition(String st){
		// The popup is closed before the request so the progress dialog is not covered.
		popupWindow.dismiss();
		refreshData(st);
	}

	private void refreshData(String st) {
		// A new parameter object per request, keeping the same start and end and changing only the
		// criterion.
		mParam = new BikeTravelTask.BikeTravelParam();
		mParam.setStart(start);
		mParam.setEnd(end);
		mParam.setSt(st);
		BikeTravelTask task = new BikeTravelTask(mTaskListener, BikeTravel.class, mParam);
		task.execute(getApplication());
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// Only successful results are used, and only bus or subway entries are kept; other PoI
		// types found by the keyword are dropped.
		if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
			for (PoiInfo poi : poiResult.getAllPoi()) {
				if (poi.type == PoiInfo.POITYPE.BUS_STATION
						|| poi.type == PoiInfo.POITYPE.SUBWAY_STATION) {
					busList.add(poi);
				}
			}
			// Runs once per search result, so the map is redrawn after each of the two searches.
			BikeTravelRender render = new BikeTravelRender();
			render.render(busList);
		}
		
	}

	private class BikeTravelRender {
		public void render(List<PoiInfo> list) {
			// An empty list leaves the map untouched, so the route drawn earlier stays as it is.
			if (list != null && list.size() > 0) {
				Log.d(TAG, "渲染");
				List<OverlayData> bikeTraveOverlay = new ArrayList<OverlayData>();
				for (PoiInfo item : list) {
					OverlayData data = createOverlayData(item);
					if (data != null) {
						bikeTraveOverlay.add(data);
					}
				}
				if (bikeTraveOverlay.size() > 0) {
					Log.d(TAG, "开始添加图标");
					// The map is cleared and the route redrawn here together with the station
					// overlays.
					mMapHelper.clearAll();
					fillDistance(mWeight);
					fillTime(mTime);
					fillView(mRoute);
					mMapHelper.addOverlays(bikeTraveOverlay);
				}
			}
		}

		private OverlayData createOverlayData(PoiInfo info) {
			OverlayData data = new OverlayData();
			// Builds the marker position from the PoI location; the null check below never fires
			// for a newly made point.
			GeoPoint point = new GeoPoint(info.location.latitude, info.location.longitude);;
			data.mPosConverted = point;
			if (data.mPosConverted == null) {
				data = null;
			} else {
				data.mIconResId = getResId();
				data.mPopWindowOffset = 10;
				// Makes the station marker tappable, showing a window with its name and address.
				data.setClickable(true, getTitleWindow(info));
			}
			return data;
		}

		private PopWindowCreatorInterface getTitleWindow(PoiInfo info) {
			StringBuffer title = new StringBuffer();
			String name = info.name;
			// Names over 20 characters are cut to 14 plus "...": a 25-character name shows its
			// first 14; names of 15 to 20 characters are kept whole.
			if(name.length() > 20){
				String head = name.substring(0, 14);
				head  = head + "...";
				title.append(head);
			}else{
				title.append(name);
			}
			// The station type is appended after any trimming, so it is always visible.
			if (info.type == PoiInfo.POITYPE.BUS_STATION) {
				Log.d(TAG, "公交站");
				title.append("(公交站)");
			}

			if (info.type == PoiInfo.POITYPE.SUBWAY_STATION) {
				Log.d(TAG, "地铁站");
				title.append("(地铁站)");
			}

			String subTitle = info.address;

			StringBuffer subBuffer = new StringBuffer();
			// Addresses up to 20 characters stay on one line; 21 to 40 are split after character
			// 20 onto two lines; longer ones keep characters 20 to 38 plus "...", so a
			// 50-character address shows 20, a newline, 19 and "...".
			if(subTitle.length() > 20){
				String head = subTitle.substring(0, 20);
				Log.d(TAG, head);
				String tail = "";
				if(subTitle.length() > 40){
					tail = subTitle.substring(20, 39);
					tail  = tail + "...";
				}else{
					tail = subTitle.substring(20,subTitle.length());
				}
				Log.d(TAG, tail);
				subBuffer.append(head);
				subBuffer.append("\n");
				subBuffer.append(tail);
			}else{
				subBuffer.append(info.address);
			}

			WindowTitleSubTitleNarrow window = new WindowTitleSubTitleNarrow(title.toString(), subBuffer.toString());

			return window;
		}

		/**
		 * Every station, bus or subway, gets the same icon.
		 */
		private int getResId() {
			return R.drawable.icon_a_public_station;
		}

	}

}
