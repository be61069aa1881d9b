/*
 * Lets the user choose a driving start and end, plans a driving route with RoutePlanSearch, and
 * passes the resulting point list to DriverTravelMapActivity. Start and end are held as
 * "longitude,latitude" strings. Start is first filled from the last known device location, and
 * either one can be replaced by a coordinate returned from CueWordActivity through
 * onActivityResult. The find button runs checkData, then a network check, then initData, which
 * starts an asynchronous search whose answer arrives in onGetDrivingRouteResult. The swap button
 * exchanges texts, hints and both coordinate strings together so each field keeps its own
 * coordinate.
 */
package com.draronia.bjtraffic.bjservice.driver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import location.LocationService;
import com.beldatro.nextbus.types.GeoPoint;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.bjservice.citybike.CueWordActivity;
import com.draronia.bjtraffic.task.BikeTravelTask;
import com.draronia.bjtraffic.types.SGeoPoint;
import com.beldatro.nextbus.utils.UIUtils;
import com.draronia.bjtraffic.utils.Utils;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverTravelActivity extends BaseActivity implements
		OnClickListener, OnGetRoutePlanResultListener {

	private static final String TAG = "DriverTravelActivity";

	/**
	 * Request codes that tell onActivityResult which field the chosen place belongs to.
	 */
	public static final int REQUEST_CUE_WORD_START = 100;
	public static final int REQUEST_CUE_WORD_END = 101;

	/**
	 * Points at the live activity; onDestroy clears it only when it still points at this one, so
	 * destroying an older copy leaves a newer copy's reference in place.
	 */
	public static DriverTravelActivity instance = null;
	private boolean switchFlag = false;
	/**
	 * Coordinates as "longitude,latitude"; null until set from the location or a cue-word result,
	 * and "" when a result carried no coordinate.
	 */
	private String start;
	private String end;
	private TextView startView;
	private TextView endView;
	private ImageView switchView;
	/**
	 * Captured in onCreate after initLocation: colorBule takes the start hint's color, which is
	 * blue only when a valid location was found, and colorBlack takes the end hint's default
	 * color.
	 */
	private ColorStateList colorBule;
	private ColorStateList colorBlack;
	private Button findView;
	private View unFindView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		// Window features must be requested before any content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bike_travel);
		initTitle();
		initView();
		// Must run after initView because dealLocationResult writes to startView's hint.
		initLocation();
		colorBule = startView.getHintTextColors();
		colorBlack = endView.getHintTextColors();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		if (mSearch != null) {
			mSearch.destroy();
			mSearch = null;
		}
		super.onDestroy();
	}
	
	
	private void initTitle() {
		setTitle("驾车路线");
	}
	private void initView() {
		
		((TextView)bindView(R.id.warning)).setVisibility(View.GONE);
		unFindView = bindView(R.id.unfind);
		
		switchView = (ImageView) bindView(R.id.switch_button);
		switchView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Swaps the visible texts, then moves the current-location hint to whichever field
				// now stands for that position and puts the plain prompts back elsewhere.
				switchFlag = !switchFlag;
				String s = startView.getText().toString();
				String e = endView.getText().toString();
				String hintS = startView.getHint().toString();
				String hintE = endView.getHint().toString();
				startView.setText(e);
				endView.setText(s);
				if (hintS.equals("我的位置")) {
					startView.setHint("请输入起点");
				}

				if (hintE.equals("我的位置")) {
					startView.setHint(hintE);
				}

				if (hintS.equals("请输入起点")) {
					endView.setHint("请输入终点");
				} else {
					endView.setHint(hintS);
				}

				// Re-read after the swap so the colors follow the new hints: a current-location
				// hint is shown in colorBule, any other hint in colorBlack.
				hintS = startView.getHint().toString();
				hintE = endView.getHint().toString();

				if (hintS.equals("我的位置")) {
					startView.setHintTextColor(colorBule);
				} else {
					startView.setHintTextColor(colorBlack);
				}

				if (hintE.equals("我的位置")) {
					endView.setHintTextColor(colorBule);
				} else {
					endView.setHintTextColor(colorBlack);
				}
				
				// The coordinate strings are swapped along with the texts, so each field keeps the
				// coordinate it displays.
				String f = end;
				end=start;
				start=f;
			}
		});

		startView = (TextView) bindView(R.id.start_point);
		startView.setOnTouchListener(mOnSearchEditTouchListener);

		endView = (TextView) bindView(R.id.end_point);

		endView.setOnTouchListener(mOnSearchEditTouchListener);

		findView = (Button) bindView(R.id.find);
		findView.setOnClickListener(this);

	}
	
	private void initLocation() {
		Location location = location();
		dealLocationResult(location);
	}

	/**
	 * Asks the location service for an update but reads its last known fix right away instead of
	 * waiting; dealLocationResult checks whether that fix is usable.
	 */
	private Location location() {
		LocationService mAbLocationClient = BJTrafficApplication
				.getLocationManager();
		mAbLocationClient.requestLocation(null);

		Location lastLocation = mAbLocationClient.getLastLocation();
		return lastLocation;
	}
	
	private void dealLocationResult(Location location) {
		
		if (Utils.isValidLocation(location)) {
			LatLng latlng = Utils.convertToBaiduGeoPoint(location.getLatitude(),
					location.getLongitude());
			// Longitude goes first, which is the order initData and
			// DriverTravelMapActivity.getPathGeoPoints parse.
			start = latlng.longitude+","+latlng.latitude;
			
			startView.setHint("我的位置");
			startView.setHintTextColor(getResources().getColor(R.color.blue));
		} else {
			startView.setHint("请输入起点");
		}
	}
	
	/**
	 * On the initial press, opens CueWordActivity seeded with the field's current text; the view
	 * id picks the request code.
	 */
	private OnTouchListener mOnSearchEditTouchListener = new OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			if (MotionEvent.ACTION_DOWN == event.getAction()) {
				Intent intent = new Intent(getApplicationContext(),
						CueWordActivity.class);
				if (v.getId() == startView.getId()) {
					intent.putExtra("BJTrafficConst.EXTRA_CUEWORD", startView
							.getText().toString());
					startActivityForResult(intent, REQUEST_CUE_WORD_START);
				} else if (v.getId() == endView.getId()) {
					intent.putExtra("BJTrafficConst.EXTRA_CUEWORD", endView
							.getText().toString());
					startActivityForResult(intent, REQUEST_CUE_WORD_END);
				}
			}
			// Returning false leaves the touch unconsumed, so the view still gets its own
			// handling.
			return false;
		}
	};
	
	private void initData() {
		// A missing or unsplittable coordinate ends here with a not-found toast. This includes the
		// "" returned when no place was chosen, because "".split(",") has length 1.
		if (start == null || end == null || start.split(",").length < 2 || end.split(",").length < 2) {
			com.draronia.ablib.utils.UIUtils.showShortToastInCenter(getApplicationContext(), "抱歉，未找到您的驾车路径，请重新输入起点和终点");
			return;
		}
		// Any earlier search is destroyed before a new one is created, so only one listener
		// receives driving results.
		if (mSearch != null) {
			mSearch.destroy();
		}
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		// Parts that cannot be parsed fall back to 0.0. For example, "116.4,39.9" gives lng 116.4
		// and lat 39.9, and LatLng takes latitude first.
		double lng = com.draronia.ablib.utils.Utils.parseDouble(start.split(",")[0],
				0.0);
		double lat = com.draronia.ablib.utils.Utils.parseDouble(start.split(",")[1],0.0);
		final LatLng from = new LatLng(lat, lng);
		
		double elng = com.draronia.ablib.utils.Utils.parseDouble(end.split(",")[0],
				0.0);
		double elat = com.draronia.ablib.utils.Utils.parseDouble(end.split(",")[1], 0.0);
		final LatLng to = new LatLng(elat, elng);

		Log.d(TAG, lat + "-" + lng);

		PlanNode startNode = PlanNode.withLocation(from);
		PlanNode endNode = PlanNode.withLocation(to);
		// The dialog stays up until onGetDrivingRouteResult dismisses it.
		mProgressDialog = UIUtils.showProgressDialog(this,R.string.search, R.string.searching,null);
		mSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(
				endNode));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick leaves the previous coordinate and text unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CUE_WORD_START) {
				start = getQueryResult(startView, data);
			} else if (requestCode == REQUEST_CUE_WORD_END) {
				end = getQueryResult(endView, data);
			}
			Log.d(TAG, start+"---"+end);
		}

	}

	/**
	 * Sets the field's text and returns "longitude,latitude" only when the result carries a
	 * GeoPoint; otherwise the text stays as it was and "" is returned.
	 */
	private String getQueryResult(TextView textView, Intent data) {
		String Location = "";
		GeoPoint geoPoint = data.getParcelableExtra("extra_cueword_coord");
		String location = data.getExtras().getString("location");
		if (geoPoint != null) {
			textView.setText(location);
			Location= geoPoint.getLongitude() + "," + geoPoint.getLatitude();
			Log.d(TAG, Location);
		}
		return Location;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == findView.getId()){
			
			// checkData passes a field that still shows the current-location hint even when it is
			// empty, or any field that has text. It does not check that a coordinate was chosen;
			// initData does that.
			if(!checkData()){
				return;			
			}
			if(!UIUtils.isNetworkConnected(getApplicationContext())){
				com.draronia.ablib.utils.UIUtils.showShortToastInCenter(getApplicationContext(), "网络在开小差，请稍后再试");
				return;
			}else{
				Log.d(TAG, "通过");
				initData();
			}
		}else{
			Log.d(TAG, "没通过");
		}
	}
	private RoutePlanSearch mSearch;
	private BikeTravelTask.BikeTravelParam param;
	private ProgressDialog mProgressDialog;
	
	private boolean checkData() {
		boolean flag = false;
		if(!("我的位置").equals(startView.getHint().toString())&&TextUtils.isEmpty(startView.getText().toString())){
			com.draronia.ablib.utils.UIUtils.showShortToastInCenter(getApplicationContext(), "请输入起点");
		}else if(!("我的位置").equals(endView.getHint().toString())&&TextUtils.isEmpty(endView.getText().toString())){
			com.draronia.ablib.utils.UIUtils.showShortToastInCenter(getApplicationContext(), "请输入终点");
		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
		
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {
		
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Dismissed first so the dialog closes on every outcome, errors included.
		UIUtils.dismissProgressDialog(mProgressDialog);
		List<SGeoPoint> mRoutes = new ArrayList<SGeoPoint>();
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Log.d(TAG, "没有结果");
			// 异常处理
			com.draronia.ablib.utils.UIUtils.showShortToastInCenter(getApplicationContext(), "抱歉，未找到您的驾车路径，请重新输入起点和终点");
			return;
		}
			Log.d(TAG, "有结果");
			// Only the first route line is used, and the waypoints of all its steps are flattened
			// in order into one point list.
			List<DrivingRouteLine.DrivingStep> stepList =  ((DrivingRouteLine)result.getRouteLines().get(0)).getAllStep();
			List<LatLng> latlangList ;
			for(int j = 0;j<stepList.size();j++){
				latlangList = stepList.get(j).getWayPoints();
				for(int i = 0; i < latlangList.size();i++){
					mRoutes.add(new SGeoPoint(latlangList.get(i).latitude, latlangList.get(i).longitude));
				}
			}
			
			
			// A route of more than 1000 points gets the same not-found message instead of being
			// passed on.
			if(mRoutes.size()>1000){
				com.draronia.ablib.utils.UIUtils.showShortToastInCenter(getApplicationContext(), "抱歉，未找到您的驾车路径，请重新输入起点和终点");
				return;
			}
			Log.d("test", mRoutes.size()+"长度");
			Intent intent = new Intent(this, DriverTravelMapActivity.class);
			// The ArrayList is sent as Serializable and cast back on the other side. start and end
			// go along so the map can draw the end markers and connectors.
			intent.putExtra("route", (Serializable)mRoutes);
			intent.putExtra("start",start);
			intent.putExtra("end", end);
			Log.d(TAG, "跳转");
			startActivity(intent);
	}

}
