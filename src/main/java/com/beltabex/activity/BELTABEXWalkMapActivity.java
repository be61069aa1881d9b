/*
 * Shows a walking route on a Baidu map from the user's current position to a parking spot given in
 * the launching intent, and can hand the trip to the Baidu Map app. onCreate reads the extras and
 * creates a route search whose listener is this activity. It then sets up the map, and once the
 * map has loaded it starts the walking search. onGetWalkingRouteResult draws the first returned
 * route and fills the distance text. It also stores stepList and distanceString, which
 * showWalkDetail later reads to build a step list dialog with turn codes from getDirection.
 */
package com.beltabex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.beltabex.R;
import com.beltabex.adapter.BELTABEXWalkDetailAdapter;
import com.beltabex.bean.WalkDetailBean;
import com.beltabex.util.StringUtil;

import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

public class BELTABEXWalkMapActivity extends BELTABEXBaseActivity implements OnGetRoutePlanResultListener {

    /**
     * Set in initMapView; the pause, resume and destroy callbacks use it without a null check, so
     * initView must run in onCreate first.
     */
    public MapView mMapView = null;
    public BaiduMap mBaiduMap = null;
    /**
     * Created in initArgs and destroyed in onDestroy; the map-loaded callback issues the walking
     * search through it.
     */
    public RoutePlanSearch mSearch = null;
    // 地图操作的一些数据变量
    public String parkingLat;
    /**
     * Together with parkingLat, holds the destination coordinates as strings; they are turned into
     * a LatLng each time they are used.
     */
    public String parkingLng;
    public String address;
    /**
     * Set only on a successful route result, so it stays null before then.
     */
    public String distanceString;
    /**
     * Null until a successful route result; showWalkDetail returns early while it is null or
     * empty.
     */
    public List<WalkingRouteLine.WalkingStep> stepList;
    /**
     * Replaced on every showWalkDetail call; closeWalkDetail dismisses only the most recent one.
     */
    public AlertDialog walkDetailDialog;

    @BindView(R.id.walk_distance)
    public TextView distanceTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beltabex_activity_walk_map);
        // Binding must follow setContentView because the bound view is looked up in the content
        // just set.
        ButterKnife.bind(this);
        // initArgs runs before initView so that mSearch exists before the map-loaded callback can
        // use it.
        initArgs();
        initView();
    }

    public void initArgs() {
        // Location tracking from the base class starts here, and its matching destroyBaiduLocation
        // runs in onDestroy; getMyLat and getMyLng are read later from it.
        startBaiduLocation();
        Intent intent = getIntent();
        parkingLat = intent.getStringExtra("parkingLat");
        parkingLng = intent.getStringExtra("parkingLng");
        address = intent.getStringExtra("address");
        //实例化RoutePlanSearch
        mSearch = RoutePlanSearch.newInstance();
        //设置结果响应的监听器为本Activity，则方法回调在该Activity中完成
        mSearch.setOnGetRoutePlanResultListener(this);
    }

    public void initView() {
        setTitle("步行导航");
        // Both buttons share this activity as listener; onClick tells them apart by view id.
        findViewById(R.id.walk_detail_btn).setOnClickListener(this);
        findViewById(R.id.walk_start_nav_btn).setOnClickListener(this);
        initMapView();
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then only the two ids of this screen are handled
        // here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.walk_detail_btn) {
            showWalkDetail();
        } else if (i == R.id.walk_start_nav_btn) {
            startWalkingNavi();
        }
    }

    private void initMapView() {
        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.walk_map);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // 设置为标准地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 关闭指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        // The search waits until the map has loaded, and the user's position is read at that
        // moment rather than in onCreate.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LatLng myPosition = StringUtil.getLatLng(getMyLat(), getMyLng());
                LatLng parkingPosition = StringUtil.getLatLng(parkingLat, parkingLng);
                // 发起步行线路规划
                PlanNode stNode = PlanNode.withLocation(myPosition);
                PlanNode enNode = PlanNode.withLocation(parkingPosition);
                // The result comes back later through onGetWalkingRouteResult, because this
                // activity was registered as the listener.
                mSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode).to(enNode));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Map rendering follows the activity lifecycle, so each callback is forwarded to the
        // MapView.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        //释放检索对象
        mSearch.destroy();
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Baidu navigation is finished for this context and location tracking is stopped after the
        // map itself is torn down.
        BaiduMapNavigation.finish(this);
        destroyBaiduLocation();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        //获取步行线路规划结果
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // The toast appears for a null result and for any error. Only null returns here; an
            // error result falls through to the checks below and matches neither success branch,
            // so nothing is drawn.
            Toast.makeText(BELTABEXWalkMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            if (result == null) {
                return;
            }
        }
        // An ambiguous start or end address returns after the toast without drawing anything.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // 获取距离和预计时长
            int distance = result.getRouteLines().get(0).getDistance();
            // Only the first route line is used. The label is the formatted duration, then "  |
            // ", then the formatted distance, and the detail dialog shows the same text.
            distanceString = StringUtil.durationFormat(result.getRouteLines().get(0).getDuration()) + "  |  " + StringUtil.distanceFormat(distance);
            distanceTv.setText(distanceString);
            if (result.getRouteLines().size() > 0) {
                WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);
                // Kept for showWalkDetail, which turns each step into a row of the detail list.
                stepList = walkingRouteLine.getAllStep();
                if (!stepList.isEmpty()) {
                    // 起始点之间的路线
                    LatLng startLatLng = walkingRouteLine.getStarting().getLocation();
                    // Takes the first waypoint of the first step. A dark grey dotted segment, 5
                    // wide, then joins the route's starting node to the point where the step
                    // geometry begins.
                    LatLng firstWayPoint = new LatLng(stepList.get(0).getWayPoints().get(0).latitude, stepList.get(0).getWayPoints().get(0).longitude);
                    List<LatLng> points = new ArrayList<>();
                    points.add(startLatLng);
                    points.add(firstWayPoint);
                    OverlayOptions walkOverlay = new PolylineOptions().points(points)
                            .color(Color.parseColor("#333333")).width(5).dottedLine(true);
                    mBaiduMap.addOverlay(walkOverlay);
                    // 终点之前的路线
                    LatLng endLatLng = walkingRouteLine.getTerminal().getLocation();
                    // Takes the last waypoint of the last step, mirroring the start segment: a
                    // dotted segment joins it to the route's terminal node.
                    LatLng lastWayPoint = new LatLng(stepList.get(stepList.size() - 1).getWayPoints().get(stepList.get(stepList.size() - 1).getWayPoints().size() - 1).latitude, stepList.get(stepList.size() - 1).getWayPoints().get(stepList.get(stepList.size() - 1).getWayPoints().size() - 1).longitude);
                    List<LatLng> endPoints = new ArrayList<>();
                    endPoints.add(lastWayPoint);
                    endPoints.add(endLatLng);
                    OverlayOptions walkLastOverlay = new PolylineOptions().points(endPoints)
                            .color(Color.parseColor("#333333")).width(5).dottedLine(true);
                    mBaiduMap.addOverlay(walkLastOverlay);
                    //创建WalkingRouteOverlay实例
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                    //设置路线数据
                    overlay.setData(result.getRouteLines().get(0));
                    //在地图上绘制WalkingRouteOverlay
                    overlay.addToMap();
                    // Moves and zooms the camera so the whole drawn route fits on screen.
                    overlay.zoomToSpan();
                }
            }
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Shown when opening the Baidu Map app fails. Confirm calls OpenClientUtil to get the latest
     * app; cancel only closes the prompt.
     */
    public void ShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(BELTABEXWalkMapActivity.this);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Called from the main button and from the detail dialog. Any exception while opening the
     * Baidu Map app's walking route, labelled from "我的位置" to the address extra, is caught and
     * answered with the install prompt.
     */
    public void startWalkingNavi() {
        LatLng myLatLng = StringUtil.getLatLng(getMyLat(), getMyLng());
        LatLng parkingLatLng = StringUtil.getLatLng(parkingLat, parkingLng);
        RouteParaOption paraOption = new RouteParaOption()
                .startPoint(myLatLng)
                .startName("我的位置")
                .endPoint(parkingLatLng)
                .endName(address);
        try {
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(paraOption, BELTABEXWalkMapActivity.this);
        } catch (Exception e) {
            ShowDialog();
            e.printStackTrace();
        }
    }

    private void showWalkDetail() {
        // Before any successful route result there is nothing to list, so the button does nothing.
        if (stepList == null || stepList.isEmpty()) {
            return;
        }
        // 获取每一部分路程的描述和具体方向
        List<WalkDetailBean> walkDetailBeans = new ArrayList<>();
        for (int i = 0; i < stepList.size(); i++) {
            WalkDetailBean bean = new WalkDetailBean();
            bean.setPosition(i);
            bean.setDescription(stepList.get(i).getInstructions());
            // The first and last steps always get direction 0. Each middle step gets a turn code
            // comparing its own direction with the next step's; for example directions 10 and 100
            // give angle 90 and code 3.
            if (i == 0 || i == stepList.size() - 1) {
                bean.setDirection(0);
            } else {
                // 根据这一部分与下一部分路程的方向计算转向
                int currentDirection = stepList.get(i).getDirection();
                int nextDirection = stepList.get(i + 1).getDirection();
                int wantDirection = getDirection(currentDirection, nextDirection);
                bean.setDirection(wantDirection);
            }
            walkDetailBeans.add(bean);
        }
        // 详情弹框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View walkDetailLayout = LayoutInflater.from(this).inflate(R.layout.beltabex_layout_walk_route_detail, null, false);
        // This local view lives in the dialog layout and hides the distanceTv field of the same
        // name.
        TextView distanceTv = walkDetailLayout.findViewById(R.id.dialog_walk_distance_btn);
        distanceTv.setText(distanceString);
        ListView listView = walkDetailLayout.findViewById(R.id.dialog_walk_detail_list);
        listView.setItemsCanFocus(false);
        BELTABEXWalkDetailAdapter detailAdapter = new BELTABEXWalkDetailAdapter(this, walkDetailBeans, R.layout.beltabex_item_walk_detail);
        listView.setAdapter(detailAdapter);
        walkDetailLayout.findViewById(R.id.dialog_walk_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWalkDetail();
            }
        });
        walkDetailLayout.findViewById(R.id.dialog_do_walk_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWalkingNavi();
            }
        });
        builder.setView(walkDetailLayout);
        // The dialog cannot be closed by back or an outside touch; its cancel button, through
        // closeWalkDetail, is the way to close it.
        builder.setCancelable(false);
        walkDetailDialog = builder.create();
        walkDetailDialog.show();
    }

    /**
     * 获取下一部分路程相对于上一部分路程的方向
     */
    private int getDirection(int first, int second) {
        int direction;
        // Turns the difference between two headings into a code from 1 to 9: 1 for 0, 2 for 1 to
        // 89, 3 for 90, 4 for 91 to 179, 5 for 180, 6 for -180, 7 for -179 to -91, 8 for -90 and 9
        // for -89 to -1. Note that 180 and -180 get different codes.
        int angle = second - first;
        if (angle == 0) {
            direction = 1;
        } else if (0 < angle && angle < 90) {
            direction = 2;
        } else if (angle == 90) {
            direction = 3;
        } else if (90 < angle && angle < 180) {
            direction = 4;
        } else if (angle == 180) {
            direction = 5;
        } else if (angle == -180) {
            direction = 6;
        } else if (-180 < angle && angle < -90) {
            direction = 7;
        } else if (angle == -90) {
            direction = 8;
        } else if (-90 < angle && angle < 0) {
            direction = 9;
        } else if (angle > 180) {
            direction = getDirection(first + 360, second);
        } else {
            direction = getDirection(first, second + 360);
        }

        return direction;
    }

    private void closeWalkDetail() {
        // The null check covers a call made before any detail dialog has been shown.
        if (walkDetailDialog != null) {
            walkDetailDialog.dismiss();
        }
    }
}
