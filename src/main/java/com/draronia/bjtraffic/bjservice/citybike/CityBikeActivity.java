/*
 * Shows shared-bike stations on a Baidu map and lets the user jump to navigation toward a chosen
 * station. Setup in onCreate runs in a fixed order: the request parameter, loader and renderer
 * come first, then the map, then the first load, which may read the map's center. Loads go through
 * one reused CityBikeListTask whose callbacks decode each item and hand the list to the renderer,
 * which rebuilds the overlays. The mCanDate flag, shared by the map-gesture, popup and task
 * callbacks, stops reloads while a request runs or a popup is open. Map moves after the first are
 * throttled by preTime.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.location.AbLocationClient;
import com.draronia.ablib.location.Address;
import com.draronia.ablib.location.Locator;
import com.draronia.ablib.location.LocatorListener;
import com.draronia.ablib.map.common.OverlayData;
import com.draronia.ablib.map.common.PopWindowCreatorInterface;
import com.draronia.ablib.map.types.GeoPoint;
import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.activity.base.WebActivitySmartTitle;
import com.draronia.bjtraffic.map.MapHelper;
import com.draronia.bjtraffic.task.CityBikeListTask;
import com.draronia.bjtraffic.task.CityBikeListTask.CityBikeParam;
import com.draronia.bjtraffic.types.CityBikeItem;
import com.draronia.bjtraffic.types.CityBikeList;
import com.draronia.bjtraffic.utils.ExceptionTools;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CityBikeActivity extends BaseActivity implements MapHelper.OnMapStatusChangeListener, TaskListener<CityBikeList> {
    private static final String TAG               = "CityBikeFragment";
    private MapView             mapView;
    private GeoPoint            currentGeoPoint;
    private MapHelper           mMapHelper;
    private TextView            switvhBtnMap;
    private TextView            mSearchEdit;
    private CityBikeRender      mCityBikeRender;
    private TextView            guideButtonMap;
    /**
     * Gate for map-driven reloads: cleared by onTaskStart and when a popup opens, set again by
     * onTaskComplete, by popup dismissal and by onMapStatusChangeStart.
     */
    private boolean             mCanDate          = true;
    private final String        title             = "服务指南";
    private CityBikeParam       mCityBikeParam;
    private CityBikeLoader      mCityBikeLoader;
    /**
     * True until the first onMapStatusChangeFinish, which reloads without the time check.
     */
    private boolean             flag              = true;                               // 第一次加载
    private long                preTime           = 0l;                                 // 记录上次加载时间
    /**
     * Passed with the response's msKey to CityBikeItem.decode for every item in onTaskComplete.
     */
    private String              ask               = "DECODE_KEY_PLACEHOLDER";           // 解析数据key
    /**
     * Non-null only when the launching intent carried an "activity" extra; render clears it after
     * highlighting mItem once.
     */
    private String              mActivity;                                              // 接收intent数据
    private CityBikeItem        mItem;                                                  // 从上一个页面传来的点
    private String              startLat;
    private String              endLat;
    private String              startLon;
    private String              endLon;
    private String              endName;
    /**
     * Set by isLocation in onCreate and read by setCurrentLocation and getCenterPoin.
     */
    private boolean isLoc;

    @Override
    protected void onCreate(Bundle savedInstance) {
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_city_bike);

        Log.d(TAG, "onCreate");
        isLoc = isLocation();
        // The parameter, loader and renderer must exist before initIntent calls reloadCitiesBikes,
        // whose result reaches the renderer.
        initCityBikeParam();
        initCityBikeLoader();    //加载
        initCityBikeRender();    //渲染
        initView();
        // initMap creates mMapHelper, which getCenterPoin needs when there is no last location, so
        // it must run before initIntent.
        initMap();
        setCurrentLocation();
        initIntent();

    }
	/**
	 * Fills startLat/startLon, the navigation start passed by mPopViewClickListener; they become
	 * empty strings when no last location exists and stay null when isLoc is false.
	 */
	private void setCurrentLocation() {
		if(isLoc){
			// 初始化定位用于导航的位置
			Location currentLocation = BJTrafficApplication.mINSTANCE.getAbLocationClient().getLastLocation();
			if(currentLocation != null){
				startLat ="" + currentLocation.getLatitude(); 
				startLon = "" + currentLocation.getLongitude();
			}else{

				startLon = "";
				startLat = "";
			}
			Log.d("startLat", startLat + "--" + startLon);
		}else{
			Log.d("CitiyBikeActivity", "定位失败");
		}
	}
    private void initIntent() {
        mActivity = getIntent().getStringExtra("activity");
        Log.d("CityBikeActivity", "mActivity" + mActivity);
        // A non-null "activity" extra means a CityBikeItem was passed in; the first load is
        // centered on it instead of the device or map center.
        if (mActivity != null) {
            mItem = (CityBikeItem) getIntent().getParcelableExtra("CityBikeItem");
            reloadCitiesBikes( getCeoPoint(mItem.getLat(), mItem.getLon()));
        } else {
            GeoPoint point = getCenterPoin();
            reloadCitiesBikes(point);
        }

    }
	/***
     * 把字符串装换成GeoPoint
     */
    private GeoPoint getCeoPoint(String lat, String lon) {
        GeoPoint startPoint = new GeoPoint(Utils.parseDouble(lat, 0), Utils.parseDouble(lon, 0));
        return startPoint;
    }

    /**
     * 获取起点的GeoPoint
     */
    private GeoPoint getCenterPoin() {
        // Returns the last known device position when isLoc is true and one exists, otherwise the
        // current map center.
        GeoPoint centerPoint = null;
        if (isLoc) {
            // 定位成功
            AbLocationClient client = BJTrafficApplication.mINSTANCE.getAbLocationClient();
            client.requestLocation(null);
            Location location = client.getLastLocation();
            if (location != null) {
                log(location.getLatitude() + "" + "=====" + location.getLongitude());
                centerPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
            } else {
                centerPoint = mMapHelper.getCenter();
            }
        } else {
            centerPoint = mMapHelper.getCenter();
        }
        return centerPoint;
    }

    /**
     * 点否定位成功
     */
    private boolean isLocation() {
        // Returns true unless the listener's onError runs before requestLocation returns; a later
        // error only changes the isLoc field.
        isLoc = true;
        AbLocationClient client = BJTrafficApplication.mINSTANCE.getAbLocationClient();
        client.requestLocation(new LocatorListener() {

            @Override
            public void onReceiveLocation(Location location, Locator locator) {

            }

            @Override
            public void onReceiveAddress(Location location, Address address) {

            }

            @Override
            public void onError() {
                isLoc = false;
            }
        });
        return isLoc;
    }

    /**
     * 日志
     */
    private void log(String string) {
        Log.d("TAG", string);

    }

    private void initCityBikeRender() {
        mCityBikeRender = new CityBikeRender();
    }

    private void initCityBikeLoader() {
        mCityBikeLoader = new CityBikeLoader();

    }

    // 初始化布局
    private void initView() {
        mSearchEdit = (TextView) bindView(R.id.search_edit);
        guideButtonMap = (TextView) bindView(R.id.guide_btn_map);
        guideButtonMap.setOnTouchListener(mOnSearchEditTouchListener);
        mSearchEdit.setOnTouchListener(mOnSearchEditTouchListener);
        switvhBtnMap = (TextView) bindView(R.id.switch_btn_map);
        switvhBtnMap.setOnTouchListener(mOnSearchEditTouchListener);
    }

    private void initMap() {
        mapView = (MapView) bindView(R.id.mapView);
        mMapHelper = new MapHelper(mapView);
        mMapHelper.setMyLocationEnabled(true);
        mMapHelper.setLocateQuicklyEnabled(true);
        mMapHelper.setZoomEnable(true);
        mMapHelper.setZoom(15);
        // The point is converted to Baidu coordinates before centering the map; getCenterPoin is
        // called again in initIntent for the request.
        GeoPoint geoPoint = getCenterPoin();
       /* transto百度坐标 */
       LatLng latlng = com.draronia.bjtraffic.utils.Utils.convertToBaiduGeoPoint(geoPoint.getLatitude(),geoPoint.getLongitude());
        Log.d("CityBikeActivity", latlng.latitude + "---"+ latlng.longitude);
        Log.d("CityBikeActivity", geoPoint.getLatitude()+ "--" + geoPoint.getLongitude() );
        GeoPoint startPoint = new GeoPoint(latlng.latitude, latlng.longitude);
        mMapHelper.setCenter(startPoint);
        mMapHelper.setOnMapStatusChangeListener(this);
        // Opening a popup installs the navigation click listener and blocks reloads, so the popup
        // isn't cleared by a refresh.
        mMapHelper.setOnPopViewShowListener(new MapHelper.OnPopViewShow() {
            @Override
            public void onPopViewShow(View view) {
            	mMapHelper.setOnPopClickListener(mPopViewClickListener);
                mCanDate = false;
            }
        });
        // 移除pop后允许地图加载
        mMapHelper.setOnPopViewDismiss(new MapHelper.OnPopViewDismiss() {

            @Override
            public void onPopViewDismiss(OverlayData overlayData) {
                mCanDate = true;

            }
        });
    }
    /**
     * Reads the endLat/endLon/endName strings that createOverlayData stored in each marker's
     * bundle and starts navigation from startLat/startLon.
     */
    private MapHelper.OnABPopWindownClickListener mPopViewClickListener  = new MapHelper.OnABPopWindownClickListener() {
		@Override
		public void onPopClick(Bundle bundle) {
			if(bundle != null){
				endLat = bundle.getString("endLat");
				endLon = bundle.getString("endLon");
				endName = bundle.getString("endName");
				Log.d("CityBikeActivity", endLat + "--" + endLon + "----" + endName);
				//跳转到导航
				NavigationUtils.navigation(CityBikeActivity.this, startLat, startLon, endLat, endLon, endName);
			}
		}
	};
    /**
     * 加载租车点
     */
    private void reloadCitiesBikes(GeoPoint centerPoint) {
        // Coordinates are stored as strings; the loader copies them into the task's own parameter
        // object.
        mCityBikeParam.lat = centerPoint.getLatitude() + "";
        mCityBikeParam.lon = centerPoint.getLongitude() + "";
        mCityBikeLoader.loader(mCityBikeParam);

    }

    /**
     * 初始化租车点请求参数
     */
    private void initCityBikeParam() {
        mCityBikeParam = new CityBikeParam();

    }

    /**
     * Wraps a single CityBikeListTask built with this activity as its listener, so results arrive
     * in onTaskComplete.
     */
    private class CityBikeLoader {
        private CityBikeListTask mTask;

        public CityBikeLoader() {
            mTask = new CityBikeListTask(CityBikeActivity.this, CityBikeList.class, new CityBikeParam());
        }

        public void loader(CityBikeParam cityBikeParam) {
            // The previous request is cancelled first, so only the newest center's result is
            // delivered.
            mTask.cancel(getApplicationContext());
            ((CityBikeParam) mTask.getParam()).lat = cityBikeParam.lat;
            ((CityBikeParam) mTask.getParam()).lon = cityBikeParam.lon;
            ((CityBikeParam) mTask.getParam()).pn = 50;
            mTask.execute(getApplicationContext());
        }

    }

    private class CityBikeRender {

        /**
         * Does nothing for a null or empty list; otherwise replaces all overlays, but only if at
         * least one item had parseable coordinates.
         */
        public void render(List<CityBikeItem> list) {
            if (list != null && list.size() > 0) {
                Log.d(TAG, "渲染");
                List<OverlayData> overlayDatas = new ArrayList<OverlayData>();
                for (CityBikeItem CityBikeItem : list) {
                    Log.d(TAG, "经度" + CityBikeItem.getLat() + "维度" + CityBikeItem.getLon() + "名字" + CityBikeItem.getName());
                    OverlayData overlayData = createOverlayData(CityBikeItem);
                    if (overlayData != null) {
                        overlayDatas.add(overlayData);
                    }
                }
                if (overlayDatas.size() > 0) {
                    Log.d(TAG, "开始添加图标");
                    mMapHelper.clearAll();
                    mMapHelper.addOverlays(overlayDatas);
                }
                // When opened for a specific station, that station's marker is added and
                // pre-clicked so its popup shows; clearing mActivity limits this to the first
                // render.
                if (mActivity != null) {
                    OverlayData startOverlay = mCityBikeRender.createOverlayData(mItem);
                    mMapHelper.addOverlay(startOverlay);
                    mMapHelper.preClickMarker(startOverlay);
                    mActivity = null;
                }
            }
        }

        /**
         * Returns null when either coordinate fails to parse, and render skips such items.
         */
        private OverlayData createOverlayData(CityBikeItem item) {
            OverlayData overlayData = new OverlayData();
            overlayData.mPosConverted = getGeoPointConverted(item.getLat(), item.getLon());
            if (overlayData.mPosConverted == null) {
                return null;
            }
            Log.d(TAG, "经纬度ceshi1" + overlayData.mPosConverted.getLatitude() + "," + overlayData.mPosConverted.getLongitude());
            overlayData.mIconResId = getResId(item);
            // 可以自定义图标位置
            overlayData.mIconOffsetX = 0.35f;
            overlayData.mIconOffsetY = 0.8f;
            overlayData.mPopWindowOffset = 35;
            Log.d(TAG, "经纬度" + item.getLon() + "," + item.getLat());
        	//添加endlat
        	overlayData.mBundle.putString("endLat", item.getLat());
        	// The popup click listener reads these bundle keys to build the navigation target.
        	overlayData.mBundle.putString("endLon", item.getLon());
        	overlayData.mBundle.putString("endName", item.getName());
            // 设置OverlayData数据的弹出窗口数据
            overlayData.setClickable(true, getTitleWindow(item));
            return overlayData;
        }

        /**
         * 显示点击pop内容
         */
        private PopWindowCreatorInterface getTitleWindow(CityBikeItem item) {
            // The address line is split for the popup: the first 18 characters, a newline, then
            // the rest. For a 40-character string the second line is characters 18–34 plus "...",
            // for 36 characters it is 18–35 with no ellipsis, and for 18 or fewer there is one
            // line.
            String title = item.getName();
            String subTitle = item.getMillisUpdateTime();
            String leftSub = item.getLockedNum() + "";
            String centerSub = item.getUnlockUnm() + "";
            PopWindowCreatorInterface popWindowCreator;
            // An empty update time is shown as "暂无数据".
            if (TextUtils.isEmpty(subTitle)) {
                subTitle = "暂无数据";
            }
            String addressFull = "地址：" + item.getAddress();
            StringBuilder stringBuilder = new StringBuilder();
            int shortMaxLength = 18;
            if (addressFull.length() > shortMaxLength) {
                String address1 = addressFull.substring(0, shortMaxLength);
                Log.d(TAG, address1);
                String address2;
                int longMaxLength = 36;
                if (addressFull.length() > longMaxLength) {
                    address2 = addressFull.substring(shortMaxLength, 35);
                    address2 += "...";
                } else {
                    address2 = addressFull.substring(shortMaxLength, addressFull.length());
                }
                Log.d(TAG, address2);
                stringBuilder.append(address1);
                stringBuilder.append("\n");
                stringBuilder.append(address2);
            } else {
                stringBuilder.append("地址：" + item.getAddress());
            }
            popWindowCreator = new WindowTitleSubTitle(title, subTitle, centerSub, leftSub, stringBuilder.toString());
            return popWindowCreator;
        }

        /**
         * 根据lockedNum（剩余可车数量）来确定图标
         */
        private int getResId(CityBikeItem item) {
            // Picks the icon from the locked count's share of the total. With locked 3 and
            // unlocked 7 the ratio 0.3 gives ic_left_bikes_1; 5 and 5 gives 0.5, so
            // ic_left_bikes_2; 10 and 0 gives 1, so ic_left_bikes_3. A zero total or zero locked
            // count keeps ic_left_bikes_0.
            int total = item.getUnlockUnm() + item.getLockedNum();
            int resId = R.drawable.ic_left_bikes_0;
            if(total != 0){
            	float mLockedNum = (float)item.getLockedNum() / (item.getUnlockUnm() + item.getLockedNum());// 剩余百分比
                if (!(mLockedNum <= 0)) {
                    if (mLockedNum < 0.5) {
                        resId = R.drawable.ic_left_bikes_1;
                    } else if (mLockedNum < 1) {
                        resId = R.drawable.ic_left_bikes_2;
                    } else {
                        resId = R.drawable.ic_left_bikes_3;
                    }
                }
            }
            return resId;
        }

        /**
         * 把字符串装换成需要的参数类型
         */
        private GeoPoint getGeoPointConverted(String lat, String lon) {
            // Any parse failure, including null input, leaves the result null instead of throwing.
            GeoPoint geoPoint = null;
            try {
                double lat2 = Double.parseDouble(lat);
                double lon2 = Double.parseDouble(lon);
                geoPoint = new GeoPoint(lat2, lon2);
            } catch (Exception e) {

            }
            return geoPoint;
        }

    }

    /**
     * A drag that starts while a popup is open hides it and re-enables reloads, so the drag can
     * refresh stations when it finishes.
     */
    @Override
    public void onMapStatusChangeStart(GeoPoint center) {
        if (!mCanDate) {
            mMapHelper.hidePopupWindow();
            mCanDate = true;
        }
    }

    @Override
    public void onMapStatusChange(GeoPoint center) {
        // 改变状态

    }

    @Override
    public void onMapStatusChangeFinish(GeoPoint center) {
        // 结束移动地图
        if (flag) {
            // preTime is recorded even when mCanDate blocks the load, so the throttle window
            // starts anyway.
            long nowTime = System.currentTimeMillis();
            preTime = nowTime;
            if (mCanDate) {
                reloadCitiesBikes(center);
            }
            flag = false;
        } else {// 不是第一次加载
            long nowTime = System.currentTimeMillis();
            // Integer division means at least 2000 ms must pass: 1999 ms gives 1 and is skipped,
            // 2000 ms gives 2 and reloads.
            if ((nowTime - preTime) / 1000 > 1) {// 距上次加载已满两秒
                Log.d("CityBikeActivity", "" + (nowTime - preTime) / 1000);
                preTime = nowTime;
                if (mCanDate) {
                    reloadCitiesBikes(center);
                }

            }
        }
    }

    @Override
    public void onTaskStart(TaskListener<CityBikeList> task) {
        mCanDate = false;

    }

    /**
     * Re-enables reloads before anything else, so an empty or failed result doesn't leave map
     * reloads blocked.
     */
    @Override
    public void onTaskComplete(TaskListener<CityBikeList> task, CityBikeList result, Exception exception) {
        mCanDate = true;
        // Failures are handed to ExceptionTools and then treated like an empty result.
        ExceptionTools.deal(exception);
        if (result != null && result.getCount() > 0) {
            Log.d(TAG, "加载完成");
            Log.d("CityBikeActivity", "解码数据" + result.getMsKey());
            Log.d("TTTT", result.getPublishTime());
            List<CityBikeItem> mList = new ArrayList<CityBikeItem>();
            for (int i = 0; i < result.list.size(); i++) {
                CityBikeItem togetCityBike = result.list.get(i);
                // Each item is replaced by its decoded copy using the fixed key and the response's
                // msKey before rendering.
                CityBikeItem geCityBike = togetCityBike.decode(ask, result.msKey);
                mList.add(geCityBike);
            }
            mCityBikeRender.render(mList);
        } else {
            Log.d(TAG, "加载失败list为空");
        }

    }

    /**
     * "服务指南"、“切换按钮”的监听！
     */
    private View.OnTouchListener mOnSearchEditTouchListener = new View.OnTouchListener() {

        // Search and switch react only to ACTION_DOWN; the switch opens the list screen and
        // finishes this one. Returning false leaves the event unconsumed.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == mSearchEdit.getId() && event.getAction() == MotionEvent.ACTION_DOWN) {
                Intent intent = new Intent(CityBikeActivity.this, CueWordActivity.class);
                intent.putExtra("BJTrafficConst.EXTRA_CUEWORD", (String) mSearchEdit.getText());
                startActivityForResult(intent, REQUEST_CUE_WORD);
            }
            if (v.getId() == switvhBtnMap.getId() && event.getAction() == MotionEvent.ACTION_DOWN) {
                gotoCityBikeListActivity();
                finish();
            }
            if (v.getId() == guideButtonMap.getId()) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "http://guide.example:8513/service/bike/service_guide.html");
                bundle.putString("title", title);
                Utils.entryActivity(CityBikeActivity.this, WebActivitySmartTitle.class, bundle);
            }
            return false;
        }
    };
    /**
     * Request code shared by startActivityForResult and onActivityResult for the place-search
     * screen.
     */
    public static final int REQUEST_CUE_WORD = 100;

    /**
     * 跳转租车点列表
     */
    private void gotoCityBikeListActivity() {
        Intent intent = new Intent(this, CityBikeListActivity.class);
        startActivity(intent);
    }

    /**
     * 接收提示界面的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful search result is used; a null coordinate only logs and leaves the map
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CUE_WORD) {
            GeoPoint geoPoint = data.getParcelableExtra("extra_cueword_coord");
            String location = data.getExtras().getString("location");
            Log.d(TAG,location+"location");
            if (geoPoint != null) {
                Log.d(TAG, "中国美术官" + geoPoint.getLatitude() + "," + geoPoint.getLongitude());
                mSearchEdit.setText(location);
                // Recentering and the reload are posted to the main-thread handler with a 100 ms
                // delay instead of running immediately.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapHelper.setCenter(geoPoint);
                        reloadCitiesBikes(geoPoint);
                    }
                }, 100);
            }
        }

    }
    /**
     * Created with the activity, on the main thread, so posted runnables run there.
     */
    private Handler mHandler = new Handler();
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

       final View view = this.getWindow().peekDecorView();
        if (view != null) {
            // After 998 ms a one-shot Timer hides the soft keyboard for the window and cancels
            // itself.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputmanger = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    timer.cancel();

                }
            }, 998);

        } else {
            Log.i("ServiceFragment", "null");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView lifecycle calls follow the activity's onResume, onPause and onDestroy.
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
