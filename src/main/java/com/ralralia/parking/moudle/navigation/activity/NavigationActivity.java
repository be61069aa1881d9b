/*
 * Shows a map that asks for parking near the map centre and draws the results as markers. The map
 * view is set up only after location permission is granted. Its callbacks then report map load,
 * camera moves, location fixes and distance changes back to this activity. Camera moves and
 * distance changes start HomeService with the map centre, converted by gaoDeToBaidu, and the
 * current distance. Parking data comes back as a PARK event bus message. Its points are converted
 * with bdToGaoDe before markers are added. The service intent is kept so that onDestroy can stop
 * it.
 */
package com.ralralia.parking.moudle.navigation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.navigation.imp.MapviewCallBack;
import com.ralralia.parking.moudle.navigation.imp.OnclickView;
import com.ralralia.parking.moudle.navigation.view.MapViewImp;
import com.ralralia.parking.moudle.server.HomeService;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.map.MapCoordConver;
import com.ralralia.parking.utils.permission.OnPerMissionResult;
import com.ralralia.parking.utils.permission.PerMissionUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NavigationActivity extends BaseActivity {

    /**
     * Map view that owns the map. Lifecycle calls below are forwarded to it, and it calls back
     * through MapviewCallBack and OnclickView.
     */
    private MapViewImp customMapView;
    /**
     * Target point read from the "tipList" parcelable. When present, it is used instead of the
     * located position.
     */
    public LatLng curLatlng = null;

    /**
     * Search distance sent as the "distance" extra. It starts as "1" and is replaced by
     * onUpdateDistance.
     */
    private String updateDistance = "1";

    private Intent homeServiceIntent;

    /**
     * Last map centre after gaoDeToBaidu. Each finished camera move sets it and onUpdateDistance
     * reuses it, so a camera move must come before a distance update.
     */
    private double[] cenLatLng;

    private List<PositionList> listPosition;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_markertest;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        customMapView = (MapViewImp) findViewById(R.id.mapview);

        if (bundle != null) {
            if (bundle.getParcelable("tipList") != null) {

                curLatlng = bundle.getParcelable("tipList");
            }
        }

        // The map is set up only after the location permission is granted. If it is refused, the
        // screen closes and the map view is never set up.
        PerMissionUtils.getInstance().getMission(NavigationActivity.this, PerMissionUtils.getInstance().mainLocation,
                PerMissionUtils.getInstance().mainLocationNames, new OnPerMissionResult() {
                    @Override
                    public void onPermissionGranted() {
                        customMapView.initMapView(savedInstanceState);
                    }

                    @Override
                    public void onNoPermission() {
                        finish();
                    }
                }
        );


    }


    @Override
    public void initListener() {

        customMapView.onMapViewCallBack(new MapviewCallBack() {
            @Override
            public void OnMapLoadedListener() {
                // Once the map has loaded, the centre marker is placed.
                customMapView.addMarkerInScreenCenter();

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                cenLatLng = MapCoordConver.gaoDeToBaidu(cameraPosition.target.longitude, cameraPosition.target.latitude);
                // A request is sent only when customMapView.getDistace() returns true or the map
                // view has no currentLat yet. geo_point is built from element 1, then element 0,
                // of the converted array.
                if (customMapView.getDistace() || customMapView.currentLat == null) {

                    startService("" + cenLatLng[1], "" + cenLatLng[0]);

                }


            }



            @Override
            public void onUpdateMarkers(Marker marker) {

            }

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                LogUtil.e("AMapLocation", "定位成功后回调函数");

                // Re-reads the latest intent's bundle on each fix (onNewIntent replaces the intent),
                // so a "tipList" point passed with it wins over the located position.
                Bundle bundle = getIntent().getBundleExtra("BUNDER");

                    if (bundle != null && bundle.getParcelable("tipList") != null) {
                        curLatlng = bundle.getParcelable("tipList");

                        customMapView.initMap(curLatlng);
                    } else {
                        LatLng latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        customMapView.initMap(latlng);
                    }



            }


            @Override
            public void onMarkerClick(Marker marker) {

            }

            @Override
            public void onUpdateDistance(String updateDistance) {
                // The new distance is stored before the request so that startService puts it in
                // the "distance" extra.
                NavigationActivity.this.updateDistance = updateDistance;
                //更新距离
                startService("" + cenLatLng[1], "" + cenLatLng[0]);
            }
        });
        customMapView.setOnclickView(new OnclickView() {
            @Override
            public void onBackClickListener(View v) {
                finish();
            }

            @Override
            public void onHideList(View v) {
                customMapView.onHideList(v);
            }

            @Override
            public void onMapClickListener(View v) {
                // The flag is set first so that updateParkType runs with isSHowList already true.
                customMapView.isSHowList = true;
                customMapView.updateParkType();
            }
        });

    }

    /**
     * Builds a new intent on each call and overwrites homeServiceIntent, so stopTimerServer stops
     * the most recent one. geo_point joins the two strings with a comma, for example "120.1" and
     * "30.2" give "120.1,30.2". The service is started through the application context.
     */
    private void startService(String mlon, String mlat) {
        homeServiceIntent = new Intent(mContext, HomeService.class);
        homeServiceIntent.putExtra("type", "MAP_SERVER");
        homeServiceIntent.putExtra("geo_point", mlon + "," + mlat);
        homeServiceIntent.putExtra("distance", updateDistance);
        getApplicationContext().startService(homeServiceIntent);
    }

    /**
     * Does nothing when no request was ever started, because homeServiceIntent is still null.
     */
    private void stopTimerServer() {
        if (homeServiceIntent != null) {
            stopService(homeServiceIntent);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the one in onLocationChanged, see this
        // intent.
        setIntent(intent);
        initLocation(intent);

    }

    /**
     * A "NEARBY" TYPE starts a new location fix, whose result arrives in onLocationChanged.
     * Otherwise a "tipList" point, if present, recentres the map directly. The method returns
     * early when the map view has not been found yet.
     */
    private void initLocation(Intent intent) {
        Bundle bundle = intent.getBundleExtra("BUNDER");
        if (customMapView == null) {
            return;
        }
        if (bundle != null && bundle.getString("TYPE") != null && bundle.getString("TYPE").equals("NEARBY")) {
            customMapView.startLocation();//开始定位

        } else {
            if (bundle != null) {
                if (bundle.getParcelable("tipList") != null) {
                    curLatlng = (LatLng) bundle.getParcelable("tipList");

                    customMapView.initMap(curLatlng);
                }
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定butterknife
    }

    /**
     * 销毁地图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁地图
        customMapView.onDestroy();
        // The service is stopped after the map is destroyed, using the last intent built by
        // startService.
        stopTimerServer();
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusBean bean) {
        super.onEventMainThread(bean);
        // Only PARK events are handled. An empty data string returns early and leaves the existing
        // markers as they are.
        if (bean.getType() == EventBusBean.PARK) {

            OnResultBean onResultBean = (OnResultBean) bean.getT();
            if (TextUtils.isEmpty(onResultBean.getData())) {
                return;
            }
            listPosition = JsonUtil.json2BeanList(onResultBean.getData(), PositionList.class);

            if (listPosition != null) {

                for (int i = 0; i < listPosition.size(); i++) {
                    if (i == 0) {//默认选中第一个
                        listPosition.get(i).setOne(true);
                    }
                    // bdToGaoDe is given lat, then lon. Element 1 of the result becomes the new
                    // lat and element 0 the new lon, overwriting each item's coordinates in place
                    // before the markers are drawn.
                    double latlon[] = MapCoordConver.bdToGaoDe(listPosition.get(i).getLat(), listPosition.get(i).getLon());
                    listPosition.get(i).setLat(latlon[1]);


                    listPosition.get(i).setLon(latlon[0]);

                }
                customMapView.addMarkersToMap(listPosition);

            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle step is forwarded to the map view so that it can pause, resume and save
        // its state along with the activity.
        customMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        customMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        customMapView.onSaveInstanceState(savedInstanceState);
    }


}
