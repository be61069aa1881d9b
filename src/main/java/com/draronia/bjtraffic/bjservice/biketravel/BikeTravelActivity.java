/*
 * Plans a bike route between a start and an end point. The start defaults to the device's last
 * known location, converted to Baidu coordinates and shown as the "我的位置" hint. Tapping either
 * field opens CueWordActivity, whose result fills the field text and the matching
 * "longitude,latitude" string. The swap button exchanges texts, hints, hint colors and the two
 * coordinate strings. The find button validates the fields and runs BikeTravelTask; a result with
 * route and weight is stored in BikeDataHolder before BikeTravelMapActivity opens.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import location.LocationService;
import com.beldatro.nextbus.types.GeoPoint;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.bjservice.citybike.CueWordActivity;
import com.draronia.bjtraffic.task.BikeTravelTask;
import com.draronia.bjtraffic.types.BikeTravel;
import com.draronia.bjtraffic.utils.ExceptionTools;
import com.beldatro.nextbus.utils.UIUtils;
import com.draronia.bjtraffic.utils.Utils;
import com.baidu.mapapi.model.LatLng;

public class BikeTravelActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes that tell onActivityResult which field the picked place belongs to.
	 */
	public static final int REQUEST_CUE_WORD_START = 100;
	public static final int REQUEST_CUE_WORD_END = 101;
	private TextView startView;
	private TextView endView;
	private View unFindView;
	private ImageView switchView;
	private Button findView;
	private ProgressDialog mProgressDialog;
	private BikeTravelTask.BikeTravelParam param;
	/**
	 * Coordinate strings in "longitude,latitude" order, kept in step with startView and endView;
	 * start stays null if no valid location was found and nothing was picked.
	 */
	private String start;
	private String end;
	private boolean switchFlag = false;
	private ColorStateList colorBule;
	private ColorStateList colorBlack;
	private static final String TAG = "BikeTravelActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede super.onCreate and setContentView, since window features cannot be
		// requested once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bike_travel);
		initTitle();
		initView();
		initLocation();
		// Read after initLocation, so when a location was found the start hint already carries the
		// blue color; the end view is never changed before this point, so colorBlack holds its
		// default hint color.
		colorBule = startView.getHintTextColors();
		colorBlack = endView.getHintTextColors();
	}

	private void initTitle() {
		setTitle("骑行规划");
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		unFindView = bindView(R.id.unfind);
		switchView = (ImageView) bindView(R.id.switch_button);
		switchView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				switchFlag = !switchFlag;
				String s = startView.getText().toString();
				String e = endView.getText().toString();
				String hintS = startView.getHint().toString();
				String hintE = endView.getHint().toString();
				startView.setText(e);
				endView.setText(s);
				if (hintS.equals("我的位置"))
					startView.setHint("请输入起点");
				if (hintE.equals("我的位置"))
					startView.setHint(hintE);
				if (hintS.equals("请输入起点"))
					endView.setHint("请输入终点");
				else
					endView.setHint(hintS);
				// Colors are chosen from the new hints, so blue always follows the "我的位置" hint to
				// whichever field now holds it.
				hintS = startView.getHint().toString();
				hintE = endView.getHint().toString();
				if (hintS.equals("我的位置"))
					startView.setHintTextColor(colorBule);
				else
					startView.setHintTextColor(colorBlack);
				if (hintE.equals("我的位置"))
					endView.setHintTextColor(colorBule);
				else
					endView.setHintTextColor(colorBlack);
				// Coordinates are swapped together with the texts so each string still matches the
				// field that shows its place.
				String f = end;
				end = start;
				start = f;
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

	private Location location() {
		LocationService locationClient = BJTrafficApplication
				.getLocationManager();
		// The returned value is whatever getLastLocation holds at this moment, so it may be null
		// or invalid; dealLocationResult handles both.
		locationClient.requestLocation(null);
		return locationClient.getLastLocation();
	}

	private void dealLocationResult(Location location) {
		if (Utils.isValidLocation(location)) {

			LatLng latlng = Utils.convertToBaiduGeoPoint(
					location.getLatitude(), location.getLongitude());
			// Same longitude-first order as getQueryResult produces, so both sources feed
			// BikeTravelParam identically.
			start = latlng.longitude + "," + latlng.latitude;
			startView.setHint("我的位置");
			startView.setHintTextColor(getResources().getColor(R.color.blue));
		} else {
			startView.setHint("请输入起点");
		}
	}

	private void initData() {
		// A fresh parameter object is built on every search from the current start and end
		// strings.
		param = new BikeTravelTask.BikeTravelParam();
		param.setStart(start);
		param.setEnd(end);
		BikeTravelTask task = new BikeTravelTask(mTaskListener,
				BikeTravel.class, param);
		task.execute(getApplication());
	}

	private TaskListener<BikeTravel> mTaskListener = new TaskListener<BikeTravel>() {

		@Override
		public void onTaskStart(TaskListener listener) {
			// Blocks repeated taps while a search runs; onTaskComplete re-enables the button
			// before branching, so errors also restore it.
			findView.setClickable(false);
			mProgressDialog = UIUtils.showProgressDialog(
					BikeTravelActivity.this, R.string.search,
					R.string.searching, null);
		}

		@Override
		public void onTaskComplete(TaskListener listener, BikeTravel result,
				Exception e) {
			com.draronia.ablib.utils.UIUtils.dismissProgressDialog(mProgressDialog);
			findView.setClickable(true);
			if (e != null) {
				ExceptionTools.deal(e);
			} else {
				
				Log.d(TAG, result == null ? "为空" : "不为空");
				if (result == null) {
					com.draronia.ablib.utils.UIUtils.showShortToastInCenter(
							getApplicationContext(), "抱歉，未找到您的骑行路径，请重新输入起点和终点");
				} else if(!TextUtils.isEmpty(result.getWeight()) && !TextUtils.isEmpty(result.getRoute())){
					Intent intent = new Intent(BikeTravelActivity.this,
							BikeTravelMapActivity.class);
					String route = result.getRoute();
					String weight = result.getWeight();
					String roadids = result.getRoadids();
					String time = result.getTime();
					Log.d(TAG, weight);
					BikeDataHolder.getInstance().setRoute(route);
					BikeDataHolder.getInstance().setRoadids(roadids);
					BikeDataHolder.getInstance().setTime(time);
					BikeDataHolder.getInstance().setWeight(weight);
					intent.putExtra("start", start);
					intent.putExtra("end", end);
					startActivity(intent);
				} else {
					com.draronia.ablib.utils.UIUtils.showShortToastInCenter(
							getApplicationContext(), "抱歉，未找到您的骑行路径，请重新输入起点和终点");
				}	
			}
		}
	};

	private View.OnTouchListener mOnSearchEditTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			// Opens the picker on ACTION_DOWN only, so one tap starts one activity; returning
			// false leaves the event to the view's own handling.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Intent intent = new Intent(getApplicationContext(),
						CueWordActivity.class);
				if (v.getId() == startView.getId()) {
					intent.putExtra("BJTrafficConst.EXTRA_CUEWORD", startView.getText()
							.toString());
					startActivityForResult(intent, REQUEST_CUE_WORD_START);
				} else if (v.getId() == endView.getId()) {
					intent.putExtra("BJTrafficConst.EXTRA_CUEWORD", endView.getText().toString());
					startActivityForResult(intent, REQUEST_CUE_WORD_END);
				}
			}
			return false;
		}
	};

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks leave the current start and end strings unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CUE_WORD_START) {
				start = getQueryResult(startView, data);
			} else if (requestCode == REQUEST_CUE_WORD_END) {
				end = getQueryResult(endView, data);
			}
			Log.d(TAG, start + "---" + end);
		}
	}

	private String getQueryResult(TextView v, Intent data) {
		// Returns "" when the result has no coordinate. In that case the field text stays as it
		// was, but start or end becomes empty.
		String result = "";
		GeoPoint geoPoint = data.getParcelableExtra("extra_cueword_coord");
		String location = data.getExtras().getString("location");
		if (geoPoint != null) {
			v.setText(location);

			result = geoPoint.getLongitude() + "," + geoPoint.getLatitude();
			Log.d(TAG, result);
		}
		return result;
	}

	public void onClick(View v) {
		if (v.getId() == findView.getId()) {
			if (checkData()) {
				initData();
			}
		}
	}

	private boolean checkData() {
		boolean flag = false;
		// A field passes if its hint is "我的位置" or its text is non-empty; the start is checked
		// first, so at most one toast appears per tap.
		if (!"我的位置".equals(startView.getHint().toString())
				&& TextUtils.isEmpty(startView.getText().toString())) {
			com.draronia.ablib.utils.UIUtils.showShortToastInCenter(
					getApplicationContext(), "请输入起点");
		} else if (!"我的位置".equals(endView.getHint().toString())
				&& TextUtils.isEmpty(endView.getText().toString())) {
			com.draronia.ablib.utils.UIUtils.showShortToastInCenter(
					getApplicationContext(), "请输入终点");
		} else {
			flag = true;
		}
		return flag;
	}
}
