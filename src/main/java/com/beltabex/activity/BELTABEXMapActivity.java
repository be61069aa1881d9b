/*
 * Shows a Baidu map centred on the device, fetches parking lots near the current fix from a server
 * and draws each one as a marker that carries its bean in the marker's extra info. Tapping a
 * marker enlarges it, opens a bottom panel and starts a driving-route search whose result fills in
 * the distance. The drive button then hands a two-node route to the navigation SDK, which opens
 * the guide screen. A separate search activity returns a chosen place; the map then re-centres on
 * it and either selects a matching marker or drops a search pin. The current latitude and
 * longitude are written by the location listener and read by the orientation listener, the parking
 * request, route searches and navigation, while parkingBean and currentMarker track the selected
 * lot. One city's offline map can be downloaded, paused and tracked through the offline-map
 * listener.
 */
package com.beltabex.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.impl.BaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.vi.VDeviceAPI;
import com.squareup.okhttp.Request;
import com.beltabex.R;
import com.beltabex.bean.ParkingBaseBean;
import com.beltabex.http.OkHttpClientManager;
import com.beltabex.http.RequestParams;
import com.beltabex.listener.MyOrientationListener;
import com.beltabex.util.AppUtil;
import com.beltabex.util.GsonUtil;
import com.beltabex.util.NormalUtils;
import com.beltabex.util.StringUtil;
import com.beltabex.view.CustomDialogBuilder;
import com.beltabex.view.DonutProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for driving-route results, view clicks and offline-map state, so those
 * callbacks all share the fields below.
 */
public class BELTABEXMapActivity extends BELTABEXBaseActivity implements
		OnGetRoutePlanResultListener, View.OnClickListener,
		MKOfflineMapListener {

	@BindView(R.id.baidumap_record_title_rl_back)
	public RelativeLayout backBtn;
	@BindView(R.id.baidumap_record_title_tv_search)
	public TextView searchBtn;
	/**
	 * Not bound by ButterKnife; initView looks it up by id.
	 */
	public AutoCompleteTextView acTextView;
	@BindView(R.id.baidumap_record_map_iv_traffic)
	public ImageView trafficBtn;
	@BindView(R.id.baidumap_record_map_iv_location)
	public ImageView locationBtn;
	@BindView(R.id.baidumap_record_map_iv_refresh)
	public ImageView refreshBtn;
	@BindView(R.id.baidumap_record_map_iv_offline)
	public ImageView offlineBtn;
	@BindView(R.id.baidumap_record_map_donut_offline)
	public DonutProgress offlineProgress;
	@BindView(R.id.baidumap_record_bottom_layout)
	public LinearLayout bottomLayout;
	@BindView(R.id.baidumap_record_tv_parking_name)
	public TextView bottomNameTv;
	@BindView(R.id.baidumap_record_tv_parking_address)
	public TextView addressTv;
	@BindView(R.id.baidumap_record_tv_parking_fee)
	public TextView bottomFeeTv;
	@BindView(R.id.baidumap_record_ll_parking_free)
	public LinearLayout bottomDriveBtn;
	@BindView(R.id.baidumap_record_tv_parking_distance_hint)
	public TextView bottomDistanceHintTv;
	@BindView(R.id.baidumap_record_tv_parking_distance)
	public TextView bottomDistanceTv;
	@BindView(R.id.baidumap_record_tv_parking_empty)
	public TextView emptyTv;
	@BindView(R.id.baidumap_record_tv_parking_total)
	public TextView totalTv;

	/**
	 * These hold 0 until the first fix arrives, and initMap centres the map on them before that;
	 * the first fix then animates the map to the real position.
	 */
	public double mCurrentLantitude, mCurrentLongitude;
	/**
	 * Radius of the last fix, reused by the orientation listener so heading-only updates keep the
	 * last accuracy.
	 */
	public float mCurrentAccracy;
	/**
	 * Heading truncated to an int by the orientation listener and written into every location
	 * update.
	 */
	public int mXDirection;

	public LocationClient mLocationClient;
	public BELTABEXMapActivity.MyLocationListener mMyLocationListener;
	public BaiduMap mBaiduMap = null;
	public MapView mMapView;

	/**
	 * Replaced with a fresh instance on each showParkingDetail call, so onDestroy destroys
	 * whichever instance is current.
	 */
	public RoutePlanSearch mSearch = null; // 搜索模块，也可去掉地图模块独立使用
	/**
	 * An empty bottomDistance hides the distance hint; bottomAddress is set when the panel opens
	 * and written again when the route result arrives.
	 */
	public String bottomDistance = "", bottomAddress = "";
	public String beltabexServerApi, beltabexServerApiSearch;
	/**
	 * Pin for a search result that matched no parking marker; it is removed before the next search
	 * result is drawn.
	 */
	public Overlay searchLocationOverlay;

	public static final String ROUTE_PLAN_NODE = "routePlanNode";

	/**
	 * Request code matched in onActivityResult to recognise the search screen's reply.
	 */
	public final int SEARCH_RESULT = 12;
	/**
	 * Unselected parking markers sit at level 1; the selected marker or search pin is raised to 2
	 * so it draws on top.
	 */
	public final int ZINDEX_1 = 1;
	public final int ZINDEX_2 = 2;
	
	/**
	 * ZOOM_100 is used when centring on the device, and ZOOM_200 when centring on a search result.
	 */
	public final float ZOOM_100 = 17.99f;
	public final float ZOOM_200 = 16.99f;

	public boolean isTrafficEnabled = false;

	public MyOrientationListener myOrientationListener;

	/**
	 * 导航页面需要的变量
	 */
	public static final int authBaseRequestCode = 1;
	/**
	 * hasBasePhoneAuth requires every entry here to be granted before navigation is initialised.
	 */
	public static final String[] authBaseArr = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION };
	public String authinfo = null;

	public static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
	public String mSDCardPath = null;

	/**
	 * Bean of the selected lot, read by goNavigation and used to pick the small icon when
	 * deselecting. onActivityResult overwrites it for each marker it scans, so after a scan with
	 * no match it holds the last scanned bean.
	 */
	public ParkingBaseBean.ParkingBean parkingBean;

	/**
	 * Marker currently drawn with the big icon, or null when a search result matched no marker.
	 */
	public Marker currentMarker;

	/**
	 * 地图下载需要的属性
	 */
	public volatile boolean isFristLocation = true;
	/**
	 * Created in initMKOfflineMap; onDestroy reads and destroys it.
	 */
	public MKOfflineMap mOffline = null;
	/**
	 * Stays -1 unless the city search returns exactly one record; startDownloadOfflineData ignores
	 * taps while it is 0 or less.
	 */
	public int offlineCityId = -1;

	public BELTABEXMapActivity() {

	}

	/**
	 * The extra keys must match the ones read in initArgs; an empty beltabexServerApi makes the
	 * screen close at once.
	 */
	public static Intent newIntent(Context context, String beltabexServerApi,
			String beltabexServerApiSearch) {
		Intent mIntent = new Intent(context, BELTABEXMapActivity.class);
		mIntent.putExtra("beltabexServerApi", beltabexServerApi);
		mIntent.putExtra("beltabexServerApiSearch", beltabexServerApiSearch);
		return mIntent;
	}

	/**
	 * Creates the location client and orientation listener before the map exists; onStart later
	 * uses both. finish() does not return early, so setup continues even when the API is empty.
	 * initDirs must run before initNavi because initNavi passes mSDCardPath to the SDK.
	 */
	public void initArgs() {
		initMyLocation();
		initOritationListener();
		beltabexServerApi = getIntent().getStringExtra("beltabexServerApi");
		beltabexServerApiSearch = getIntent().getStringExtra("beltabexServerApiSearch");
		if (TextUtils.isEmpty(beltabexServerApi)) {
			finish();
		}
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);

		initDirs();
		initNavi();
	}

	/**
	 * Hides zoom controls and the compass and sets the first view at ZOOM_100. A map tap closes
	 * the keyboard and the panel, while a marker tap moves the selection.
	 */
	private void initMap() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		if (mBaiduMap.getUiSettings() != null)
			mBaiduMap.getUiSettings().setCompassEnabled(false);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
				.target(new LatLng(mCurrentLantitude, mCurrentLongitude))
				.zoom(ZOOM_100).build()));
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				closeKB();
				closeParkingDetail();
			}

			@Override
			public void onMapPoiClick(MapPoi mapPoi) {
			}
		});
		// First shrinks the old selection, then reads the tapped marker's bean. Markers without a
		// bean, such as the search pin, leave the previous selection closed. Returning false lets
		// the map apply its default marker handling.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				if (currentMarker!=null) {
					Bundle oldBundle=currentMarker.getExtraInfo();
					if ((oldBundle != null && oldBundle.getSerializable("parkingBean")!=null)) {
						// parkingBean still holds the previous selection here because it is
						// reassigned only below, so the small icon matches the old marker.
						currentMarker.setIcon(BitmapDescriptorFactory.fromResource(AppUtil.getParkingMarkRes(parkingBean)));
						currentMarker.setZIndex(ZINDEX_1);
						closeParkingDetail();
					}
				}
				Bundle newBundle=marker.getExtraInfo();
				if (newBundle!= null) {
					parkingBean = (ParkingBaseBean.ParkingBean) newBundle.getSerializable("parkingBean");
					if (parkingBean!=null) {
						currentMarker=marker;
						currentMarker.setIcon(BitmapDescriptorFactory.fromResource(AppUtil.getParkingMarkResBig(parkingBean)));
						currentMarker.setZIndex(ZINDEX_2);
						showParkingDetail(parkingBean);
					}
				}
				return false;
			}
		});
	}
	
	/**
	 * Restores the small icon but not the z-index, and hides the panel. With no selection, only
	 * the panel is hidden.
	 */
	private void closeParkingDetail(){
		if (currentMarker!=null) {
			currentMarker.setIcon(BitmapDescriptorFactory.fromResource(AppUtil.getParkingMarkRes(parkingBean)));
		}
		bottomLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Fills the panel at once and leaves the distance empty. The driving search started here fills
	 * it later through onGetDrivingRouteResult.
	 */
	private void showParkingDetail(ParkingBaseBean.ParkingBean bean){
		if (bean==null) {
			return;
		}
		bottomLayout.setVisibility(View.VISIBLE);
		bottomNameTv.setText(bean.getParkingName());
		bottomFeeTv.setText(bean.getCommonRuleEntity().getRemark());
		bottomAddress=bean.getParkingOwner().getAddress();
		String free="";
		try {
			// Parsing to an int and back normalises the count: "07" shows as "7", while
			// non-numeric text such as "n/a" leaves free empty.
			free=String.valueOf(Integer.valueOf(bean.getFreeNumber()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		emptyTv.setText("空"+free);
		totalTv.setText("总"+bean.getTotalNumber()+"/");

		// The route runs from the last known fix to the lot's coordinates, which StringUtil builds
		// from the bean's string fields.
		LatLng startPos = new LatLng(mCurrentLantitude, mCurrentLongitude);
		LatLng endPos = StringUtil.getLatLng(bean.getPositionLat(), bean.getPositionLong());
		PlanNode stNode = PlanNode.withLocation(startPos);
		PlanNode enNode = PlanNode.withLocation(endPos);
		
		// A new RoutePlanSearch is built for each selection and registered with this activity
		// before the driving search starts.
		mSearch.destroy();
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode)
				.to(enNode));
		
		addressTv.setText(bottomAddress);
		// Until then no distance is shown.
		bottomDistance = "";
		bottomDistanceTv.setText(bottomDistance);
		bottomDistanceHintTv.setVisibility(TextUtils.isEmpty(bottomDistance) ? View.GONE : View.VISIBLE);
	}

	/**
	 * The search box acts as a button. TYPE_NULL keeps the soft keyboard from opening, and a
	 * finger-up opens the search screen. Returning false lets the touch continue to the view.
	 */
	public void initView() {
		backBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		acTextView = (AutoCompleteTextView) findViewById(R.id.baidumap_record_map_ac_search);
		acTextView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
					goSearchView();
				}
				return false;
			}
		});
		acTextView.setInputType(InputType.TYPE_NULL);

		trafficBtn.setOnClickListener(this);

		locationBtn.setOnClickListener(this);
		refreshBtn.setOnClickListener(this);
		offlineBtn.setOnClickListener(this);
		offlineProgress.setShowText(false);

		// bottomLayout gets this activity as its click listener, but onClick has no case for its
		// id.
		bottomLayout.setOnClickListener(this);
		bottomDriveBtn.setOnClickListener(this);

	}

	/**
	 * Order matters: bind views first; initArgs creates the location client and route search;
	 * initMap creates mBaiduMap; initView wires the clicks; initMKOfflineMap sets offlineBtn.
	 * onStart needs both mBaiduMap and mLocationClient in place.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_record_map_view);
		ButterKnife.bind(this);
		initArgs();
		initMap();
		initView();
		
		initMKOfflineMap();
	}

	/**
	 * Passes the search API, the current position and the trimmed box text, then waits for a reply
	 * under SEARCH_RESULT.
	 */
	private void goSearchView() {
		Intent mIntent = BELTABEXSearchActivity.newIntent(this,
				beltabexServerApiSearch, mCurrentLongitude, mCurrentLantitude,
				acTextView.getText().toString().trim());
		startActivityForResult(mIntent, SEARCH_RESULT);
	}

	/**
	 * -1 is Activity.RESULT_OK. The old selection and pin are cleared before anything else, so an
	 * empty name simply leaves the map unselected without moving it.
	 */
	@Override
	public void onActivityResult(int requestcode, int resultcode,
			final Intent data) {
		super.onActivityResult(requestcode, resultcode, data);
		if (-1 == resultcode && requestcode == SEARCH_RESULT) {
			
			closeParkingDetail();

			final String name = data.getStringExtra("parkingName");
			// Missing coordinates fall back to the device position, so the map re-centres on the
			// user.
			Double longitude = data.getDoubleExtra("positionLong",
					mCurrentLongitude);
			Double latitude = data.getDoubleExtra("positionLat",
					mCurrentLantitude);
			acTextView.setText(name);

			if (searchLocationOverlay != null) {
				searchLocationOverlay.remove();
			}
			
			if (currentMarker!=null) {
				currentMarker.setIcon(BitmapDescriptorFactory.fromResource(AppUtil.getParkingMarkRes(parkingBean)));
				currentMarker.setZIndex(ZINDEX_1);
			}
			
			if (TextUtils.isEmpty(name)) {
				return;
			}
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
					.target(new LatLng(latitude, longitude)).zoom(ZOOM_200).build()));
			
			boolean hasDrawn=false;
			// Scans the markers within the map's status limit and selects the first one whose
			// parking name equals the returned name exactly, highlighting it as a marker tap
			// would.
			List<Marker> markerList = mBaiduMap.getMarkersInBounds(mBaiduMap.getMapStatusLimit());
			if (markerList!=null) {
				for (Marker marker : markerList) {
					Bundle bundle=marker.getExtraInfo();
					if (bundle == null) {
						continue;
					}
					parkingBean = (ParkingBaseBean.ParkingBean) bundle.getSerializable("parkingBean");
					if (parkingBean!=null && name.equals(parkingBean.getParkingName())) {
						hasDrawn=true;
						currentMarker=marker;
						currentMarker.setIcon(BitmapDescriptorFactory.fromResource(AppUtil.getParkingMarkResBig(parkingBean)));
						currentMarker.setZIndex(ZINDEX_2);
						showParkingDetail(parkingBean);
						break;
					}
				}
			}
			// No marker matched, so the selection is cleared and a pin is drawn at the returned
			// point, which makes the next marker tap skip the deselect step.
			if (!hasDrawn) {
				currentMarker=null;
				OverlayOptions mOverlayOptions = new MarkerOptions()
						.position(new LatLng(latitude, longitude))
						.zIndex(ZINDEX_2)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_search_location));
				searchLocationOverlay=mBaiduMap.addOverlay(mOverlayOptions);
			}
		}
	}

	/**
	 * A running offline download is paused before its manager is destroyed. Setting mMapView to
	 * null makes MyLocationListener ignore any fix that still arrives.
	 */
	@Override
	public void onDestroy() {
		MKOLUpdateElement mke=mOffline.getUpdateInfo(offlineCityId);
		if(mke!=null && mke.status==MKOLUpdateElement.DOWNLOADING)
		{
			//如果此时正在下载离线地图，需要停止下载以后再退出。
			mOffline.pause(offlineCityId);
		}
		mOffline.destroy();
		mSearch.destroy();
		// 当不需要检测时，调用该函数
		VDeviceAPI.unsetNetworkChangedCallback();
		destroyBaiduLocation();
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	/**
	 * Location is started only if not already running and stopped in onStop, so fixes are taken
	 * only while the screen is visible.
	 */
	@Override
	public void onStart() {
		mBaiduMap.setMyLocationEnabled(true);
		if (!mLocationClient.isStarted())
			mLocationClient.start();

		myOrientationListener.start();
		super.onStart();
	}

	@Override
	public void onStop() {
		mBaiduMap.setMyLocationEnabled(false);
		mLocationClient.stop();
		myOrientationListener.stop();
		super.onStop();
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {

	}

	/**
	 * Uses the first route line's distance, formatted by StringUtil. Errors other than the two
	 * checked leave the panel showing no distance.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			int distance = result.getRouteLines().get(0).getDistance();
			int time = result.getRouteLines().get(0).getDuration();
			bottomDistance = StringUtil.distanceFormat(distance);
			addressTv.setText(bottomAddress);
			bottomDistanceTv.setText(bottomDistance);
			bottomDistanceHintTv.setVisibility(TextUtils.isEmpty(bottomDistance) ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult result) {

	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baidumap_record_title_rl_back:
			finish();
			break;
		case R.id.baidumap_record_title_tv_search:
			goSearchView();
			break;
		case R.id.baidumap_record_map_iv_traffic:
			// Toggles the traffic layer and swaps the button image to match the new state.
			isTrafficEnabled = !isTrafficEnabled;
			mBaiduMap.setTrafficEnabled(isTrafficEnabled);
			trafficBtn
					.setBackgroundResource(isTrafficEnabled ? R.drawable.ic_trafficsat_on
							: R.drawable.ic_trafficsat_off);
			break;
		// Closes the panel, recentres on the device at ZOOM_100 and reloads parking around the
		// current fix.
		case R.id.baidumap_record_map_iv_location:
			closeParkingDetail();
			mapGoLocation();
			break;
		// Reloads parking around the current fix without moving the map.
		case R.id.baidumap_record_map_iv_refresh:
			closeParkingDetail();
			getParkingData();
			break;
		case R.id.baidumap_record_map_iv_offline:
			startDownloadOfflineData();
			break;
			
		// Starts navigation to parkingBean, which must already be set by a marker tap or a search.
		case R.id.baidumap_record_ll_parking_free:
			goNavigation();
			break;

		default:
			break;
		}
	}

	/**
	 * Called for each fix, about every 1000 ms as set in initMyLocation. Each fix moves the
	 * location dot and updates the shared coordinates. Only the first fix animates the map and
	 * triggers the parking request, so the first fetch uses a real position rather than 0, 0.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(mXDirection).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			mCurrentAccracy = location.getRadius();
			mBaiduMap.setMyLocationData(locData);
			mCurrentLantitude = location.getLatitude();
			mCurrentLongitude = location.getLongitude();
			mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true, null));

			if (isFristLocation){
				isFristLocation = false;
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(new LatLng(location.getLatitude(), location
								.getLongitude()));
				mBaiduMap.animateMapStatus(mMapStatusUpdate);
				getParkingData();
			}
		}
	}

	/**
	 * Route-plan callback that keeps one node and, on success, opens the guide screen with that
	 * node under ROUTE_PLAN_NODE; on failure it shows a short toast.
	 */
	public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {
		public BNRoutePlanNode mBNRoutePlanNode = null;

		public DemoRoutePlanListener(BNRoutePlanNode node) {
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator() {
			Intent intent = new Intent(BELTABEXMapActivity.this,
					BELTABEXGuideActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(BELTABEXMapActivity.ROUTE_PLAN_NODE,
					mBNRoutePlanNode);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		@Override
		public void onRoutePlanFailed() {
			Toast.makeText(BELTABEXMapActivity.this, "算路失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Creates the client and registers the listener with GPS on, bd09ll coordinates and a 1000 ms
	 * scan span; the client is started later in onStart.
	 */
	private void initMyLocation() {
		// 定位初始化
		mLocationClient = new LocationClient(this);
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocationClient.setLocOption(option);

	}

	/**
	 * Each heading change rebuilds the location data from the last fix and accuracy with the new
	 * direction, so the arrow turns between position fixes.
	 */
	private void initOritationListener() {
		myOrientationListener = new MyOrientationListener(
				getApplicationContext());
		myOrientationListener
				.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
					@Override
					public void onOrientationChanged(float x) {
						mXDirection = (int) x;

						// 构造定位数据
						MyLocationData locData = new MyLocationData.Builder()
								.accuracy(mCurrentAccracy)
								// 此处设置开发者获取到的方向信息，顺时针0-360
								.direction(mXDirection)
								.latitude(mCurrentLantitude)
								.longitude(mCurrentLongitude).build();
						// 设置定位数据
						mBaiduMap.setMyLocationData(locData);
						MyLocationConfiguration config = new MyLocationConfiguration(
								MyLocationConfiguration.LocationMode.NORMAL,
								true, null);
						mBaiduMap.setMyLocationConfigeration(config);

					}
				});

	}

	/**
	 * Recentres on the last known fix at ZOOM_100 and reloads nearby parking.
	 */
	private void mapGoLocation() {
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
				new MapStatus.Builder().target(
						new LatLng(mCurrentLantitude, mCurrentLongitude))
						.zoom(ZOOM_100).build()));
		getParkingData();
	}

	/**
	 * Sends the coordinates as strings with the radius from getDistance. The body is parsed before
	 * the status is checked. On SUCCESS with a non-empty list, every overlay is cleared, search
	 * pin included, and markers are redrawn; an empty list keeps the old markers. Any other status
	 * shows the server message.
	 */
	private void getParkingData() {
		RequestParams mRequestParams = new RequestParams();
		mRequestParams.put("positionLat", String.valueOf(mCurrentLantitude));
		mRequestParams.put("positionLong", String.valueOf(mCurrentLongitude));
		mRequestParams.put("radius", getDistance());
		OkHttpClientManager.getAsyn(mRequestParams, beltabexServerApi,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						showToast("网络请求失败");
					}

					@Override
					public void onResponse(String status, String msg,
							String content) {
						ParkingBaseBean mBaseBean = GsonUtil.jsonToClass(
								content, ParkingBaseBean.class);
						if ("SUCCESS".equals(status)) {
							List<ParkingBaseBean.ParkingBean> mList = mBaseBean
									.getDataList();
							if (!mList.isEmpty()) {
								mBaiduMap.clear();
								for (ParkingBaseBean.ParkingBean bean : mList) {
									addParkingMark(bean);
								}
							}
						} else {
							showToast(msg);
						}
					}
				});
	}

	/**
	 * Stores the bean under "parkingBean", the key that the marker-click and search handlers read
	 * back, and draws the marker at level 1 with the small icon.
	 */
	private void addParkingMark(ParkingBaseBean.ParkingBean bean) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("parkingBean", bean);
		OverlayOptions options = new MarkerOptions()
				.extraInfo(mBundle)
				.zIndex(ZINDEX_1)
				.position(StringUtil.getLatLng(bean.getPositionLat(),bean.getPositionLong()))
						.icon(BitmapDescriptorFactory.fromResource(AppUtil
						.getParkingMarkRes(bean)));
		mBaiduMap.addOverlay(options);
	}

	/**
	 * Fixed radius sent with every parking request.
	 */
	private String getDistance() {
		return "2000000";
	}

	/**
	 * Returns false when external storage is not mounted or mkdir throws; otherwise the folder
	 * exists or was just asked for. Its result is not checked by callers.
	 */
	private boolean initDirs() {
		mSDCardPath = getSdcardDir();
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null unless external storage is mounted, and initDirs then stops early.
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * Fails as soon as any listed permission is not granted.
	 */
	private boolean hasBasePhoneAuth() {
		PackageManager pm = this.getPackageManager();
		for (String auth : authBaseArr) {
			if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Retries directory setup and navigation init only after a reply to this request code leaves
	 * both permissions granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == authBaseRequestCode && hasBasePhoneAuth()) {
			initDirs();
			initNavi();
		}
	}

	/**
	 * On Android M and above, missing permissions trigger a request and a return; init resumes
	 * from onRequestPermissionsResult. A second call after a successful init returns at once.
	 * initSuccess chains into initTTS.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void initNavi() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!hasBasePhoneAuth()) {
				this.requestPermissions(authBaseArr, authBaseRequestCode);
				return;
			}
		}
		if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
			return;
		}
		BaiduNaviManagerFactory.getBaiduNaviManager().init(this, mSDCardPath,
				APP_FOLDER_NAME, new IBaiduNaviManager.INaviInitListener() {

					@Override
					public void onAuthResult(int status, String msg) {
						String result;
						// A status of 0 counts as successful key validation; any other value shows
						// the SDK message.
						if (0 == status) {
							result = "key校验成功!";
						} else {
							result = "key校验失败, " + msg;
						}
						Toast.makeText(BELTABEXMapActivity.this,
								result, Toast.LENGTH_LONG).show();
					}

					@Override
					public void initStart() {
						Toast.makeText(getApplicationContext(),
								"百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void initSuccess() {
						Toast.makeText(getApplicationContext(),
								"百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
						initTTS();
					}

					@Override
					public void initFailed(int errCode) {
						Toast.makeText(getApplicationContext(),
								"百度导航引擎初始化失败 " + errCode, Toast.LENGTH_SHORT)
								.show();
					}
				});

	}

	/**
	 * Sets up speech with the same storage root and folder as navigation, plus the app id and keys
	 * from NormalUtils.
	 */
	private void initTTS() {
		BNTTsInitConfig config = new BNTTsInitConfig.Builder()
				.context(getApplicationContext()).sdcardRootPath(getSdcardDir())
				.appFolderName(APP_FOLDER_NAME).appId(NormalUtils.getTTSAppID())
				.appKey(NormalUtils.getTTSAppKey())
				.secretKey(NormalUtils.getTTSsecretKey()).build();
		BaiduNaviManagerFactory.getTTSManager().initTTS(config);
	}

	/**
	 * The node constructor takes longitude before latitude. The lot's coordinates are strings, so
	 * Double.valueOf throws NumberFormatException on non-numeric text, and a null parkingBean
	 * fails here.
	 */
	private void goNavigation() {
		// 坐标类型 3
		BNRoutePlanNode startNode = new BNRoutePlanNode(mCurrentLongitude,
				mCurrentLantitude, "我的位置", null, 3);
		BNRoutePlanNode endNode = new BNRoutePlanNode(
				Double.valueOf(parkingBean.getPositionLong()),
				Double.valueOf(parkingBean.getPositionLat()), "目的地", null, 3);
		routePlanToNavi(startNode, endNode, null);
	}

	/**
	 * Plans a route from a two-node list, start then end. The handler runs on the main looper so
	 * the toasts and startActivity happen on the UI thread. Once the plan is ready, the guide
	 * screen gets startNode under ROUTE_PLAN_NODE.
	 */
	private void routePlanToNavi(final BNRoutePlanNode startNode,
			final BNRoutePlanNode endNode, final Bundle extras) {
		List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
		list.add(startNode);
		list.add(endNode);
		BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list,
				1, extras, new Handler(Looper.getMainLooper()) {

					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {
						// 算路开始
						case 1000: {
							Toast.makeText(getApplicationContext(), "算路开始",
									Toast.LENGTH_SHORT).show();
							break;
						}
						// 算路成功
						case 1002: {
							Toast.makeText(getApplicationContext(), "算路成功",
									Toast.LENGTH_SHORT).show();
							Bundle b = (Bundle) msg.obj;
							if (b != null) {
								String info = b.getString("traffic_limit_info");
								String s = "info = " + info;
							}
							break;
						}
						// 算路失败
						case 1003: {
							Toast.makeText(getApplicationContext(), "算路失败",
									Toast.LENGTH_SHORT).show();
							break;
						}

						// 算路成功，进入导航
						case 8000: {
							Toast.makeText(getApplicationContext(),
									"算路成功准备进入导航", Toast.LENGTH_SHORT).show();
							Intent intent = null;
							if (extras == null) {
								intent = new Intent(BELTABEXMapActivity.this,
										BELTABEXGuideActivity.class);
							} else {
								intent = new Intent(BELTABEXMapActivity.this,
										BELTABEXGuideActivity.class);
							}
							Bundle bundle = new Bundle();
							bundle.putSerializable(
									BELTABEXMapActivity.ROUTE_PLAN_NODE, startNode);
							intent.putExtras(bundle);
							startActivity(intent);
							break;
						}
						default:
							break;
						}
					}
				});

	}
	
	/**
	 * Searches the offline list for one fixed city name and continues only on exactly one record.
	 * A stored copy whose size equals the server size and has no update flag counts as done, which
	 * disables the button. A complete copy flagged for update is removed and offered again. A
	 * partial copy, for example 40 of 80 units, keeps needDownload true.
	 */
	private void initMKOfflineMap(){
		mOffline = new MKOfflineMap();
		mOffline.init(this);
		ArrayList<MKOLSearchRecord> records = mOffline.searchCity("北京");
		if(records != null && records.size() == 1){
			offlineCityId=records.get(0).cityID;
		
			boolean needDownload = true;
			if(offlineCityId > 0){
				ArrayList<MKOLUpdateElement> listUpdate = mOffline.getAllUpdateInfo();
				if (listUpdate != null) {
					for (MKOLUpdateElement element : listUpdate) {
						if (element.cityID == offlineCityId) {
							if (element.size == element.serversize){
								if (!element.update){
									needDownload = false;
								}else{
									mOffline.remove(offlineCityId);
								}
							}
							break;
						}
					}
				}
			}
		
			if (needDownload) {
				offlineBtn.setClickable(true);
				offlineBtn.setBackgroundResource(R.drawable.ic_map_offline_download);
			} else {
				offlineBtn.setClickable(false);
				offlineBtn.setBackgroundResource(R.drawable.ic_map_offline_downloaded);
			}
		}
		
	}
	
	/**
	 * For download updates the state argument is the city id, used to look up progress. At 100
	 * percent the button is locked as downloaded and the progress ring is hidden.
	 */
	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			MKOLUpdateElement update = mOffline.getUpdateInfo(state);
			// 处理下载进度更新提示
			if (update != null) {
				offlineProgress.setProgress(update.ratio);
				if(update.ratio == 100){
					showToast("离线地图下载完成");
					offlineBtn.setClickable(false);
					offlineBtn.setBackgroundResource(R.drawable.ic_map_offline_downloaded);
					offlineProgress.setVisibility(View.GONE);
				}
			}
		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Acts as a toggle: while a download is running, a tap pauses it. Otherwise the city's size is
	 * looked up for the warning text, which shows only on mobile data, and the download starts
	 * after the user confirms, with the progress ring made visible.
	 */
	private void startDownloadOfflineData(){
		if(offlineCityId <= 0){
			return;
		}
		MKOLUpdateElement updateElement=mOffline.getUpdateInfo(offlineCityId);
		if (updateElement!=null) {
			if (updateElement.status==MKOLUpdateElement.DOWNLOADING) {
				mOffline.pause(offlineCityId);
				showToast("已暂停");
				return;
			}
		}
		
		String sizeStr="";
		ArrayList<MKOLSearchRecord> records1 = mOffline.getOfflineCityList();
		for(MKOLSearchRecord r:records1){
			if (r.cityID==offlineCityId) {
				sizeStr="（约"+StringUtil.formatDataSize(r.size)+"）";
				break;
			}
		}
		
		String message=AppUtil.isMobileData(this) ? "您当前处于移动网络下，下载离线地图包会消耗流量"+sizeStr+"，是否继续？":"即将下载百度离线地图包";
		showCustomDialog(BELTABEXMapActivity.this, message, false, "确定", new CustomDialogBuilder.CustomerOnSureListener() {
			@Override
			public void onSure() {
				showToast("离线地图开始下载");
				mOffline.start(offlineCityId);
				offlineProgress.setVisibility(View.VISIBLE);
			}
		}, "取消", null);
	}

}
