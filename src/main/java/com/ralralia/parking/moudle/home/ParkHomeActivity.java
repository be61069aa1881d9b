/*
 * Builds the parking home screen: a map card showing the nearest parking place, a grid of feature
 * tiles, and an order panel that changes with the user's bound cars and open orders. Each resume
 * asks the server for the bound-car list. Only when at least one car has passed confirmation does
 * it fetch the home orders, and both paths end in initStatus, which picks which panel to show. The
 * TextureMapView's lifecycle is forwarded from the activity. EventBus events update the tile
 * badges or jump to payment screens, and a HomeService is started on each resume and stopped on
 * destroy.
 */
package com.ralralia.parking.moudle.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.Illegal.LllegalView;
import com.ralralia.parking.moudle.Invoice.InvoiceActivity;
import com.ralralia.parking.moudle.bindcar.BindCarListActivity;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.home.adapter.HomeOrderAdapter;
import com.ralralia.parking.moudle.home.adapter.ModelAdapter;
import com.ralralia.parking.moudle.home.bean.HomeOrderBean;
import com.ralralia.parking.moudle.home.bean.ItemModelBean;
import com.ralralia.parking.moudle.home.bean.MessageCountBean;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.message.MessageActivity;
import com.ralralia.parking.moudle.navigation.activity.LocationListActivity;
import com.ralralia.parking.moudle.navigation.activity.NavigationActivity;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.parkpay.ParkPayActivity;
import com.ralralia.parking.moudle.person.PersonalActivity;
import com.ralralia.parking.moudle.server.HomeService;
import com.ralralia.parking.moudle.temporary.OrderDetailsActivity;
import com.ralralia.parking.moudle.temporary.TemporaryPayActivity;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.DateUtils;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.map.GoToMap;
import com.ralralia.parking.utils.map.MapShowUtil;
import com.ralralia.parking.utils.map.OnBackMap;
import com.ralralia.parking.utils.permission.OnPerMissionResult;
import com.ralralia.parking.utils.permission.PerMissionUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParkHomeActivity extends BaseLrecyclerActivity {

    private ImageView iv_map;
    private AutoFrameLayout fl_start;
    /**
     * Location row; a tap on it asks for the location permission and then offers to open an
     * outside map app on the current positionList.
     */
    private AutoRelativeLayout rl_gotomap;
    private TextureMapView textureMapView;
    /**
     * Created in initMap. It supplies the nearest place through a callback and owns a location
     * client that onDestroy shuts down.
     */
    private MapShowUtil mapShowUtil;
    private AutoLinearLayout ll_goMap, ll_location, ll_pay_one, ll_bind, ll_other_pay;
    private TextView tv_parking_hind, tv_distance;
    private RecyclerView hrecyclerView;
    private HomeOrderAdapter homeOrderAdapter;
    /**
     * Open orders for bound cars. requstBindCar and queryHomeOrder replace this list with a new
     * one, so the horizontal adapter is rebuilt each time and never keeps an old reference.
     */
    private List<HomeOrderBean> orderlList = new ArrayList<>();
    private AutoFrameLayout fl_order_one;
    /**
     * Set to true only when the server lists at least one car whose confirmStatus is "PASS". It
     * chooses between the bind prompt and the other-pay prompt, and it is passed on when the
     * "违法处理" tile is tapped.
     */
    private boolean isBindCar = false;
    private ModelAdapter modelAdapter;
    private List<ItemModelBean> itemModelList = new ArrayList<>();
    /**
     * Nearest place from the map callback. It stays null until the first callback, and gotoMap
     * does nothing while it is null.
     */
    private PositionList positionList = null;

    private TextView tv_plate_number, tv_in_time, tv_status, tv_area, tv_road, tv_date, tv_one_amount;

    private TextView tv_bind, tv_other_pay, tv_startOrder;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_park_home;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before any other map call; initMap
        // later hands this same view to MapShowUtil.
        textureMapView = findViewById(R.id.texturemapview);
        textureMapView.onCreate(savedInstanceState);
        initTitle("", "停车服务", "", 0);

        hrecyclerView = findViewById(R.id.hrecyclerView);
        fl_order_one = findViewById(R.id.fl_order_one);
        ll_pay_one = findViewById(R.id.ll_pay_one);
        ll_other_pay = findViewById(R.id.ll_other_pay);
        mGRecyclerView = findViewById(R.id.grid_recyclerView);
        ll_bind = findViewById(R.id.ll_bind);
        fl_start = findViewById(R.id.fl_start);
        rl_gotomap = findViewById(R.id.rl_gotomap);
        iv_map = findViewById(R.id.iv_map);
        tv_parking_hind = findViewById(R.id.tv_parking_hind);
        tv_distance = findViewById(R.id.tv_distance);
        ll_goMap = findViewById(R.id.ll_goMap);
        ll_location = findViewById(R.id.ll_location);
        tv_plate_number = findViewById(R.id.tv_plate_number);
        tv_in_time = findViewById(R.id.tv_in_time);
        tv_status = findViewById(R.id.tv_status);
        tv_area = findViewById(R.id.tv_area);
        tv_road = findViewById(R.id.tv_road);
        tv_date = findViewById(R.id.tv_date);
        tv_one_amount = findViewById(R.id.tv_one_amount);
        tv_bind = findViewById(R.id.tv_bind);
        tv_other_pay = findViewById(R.id.tv_other_pay);
        tv_startOrder = findViewById(R.id.tv_startOrder);

        initModel();
        // Posts a START_REGISTER_JPUSH event on the default EventBus with no payload, so any
        // subscriber can start its registration once the home screen is created.
        EventBus.getDefault().post(new EventBusBean<>(EventBusBean.START_REGISTER_JPUSH, null));
        initMap();
    }

    @Override
    public void initListener() {
        ll_goMap.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        fl_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every tap goes through the location permission check first, so nothing happens if it is
        // refused. The "ll_location" and "fl_start" branches ask a second time before opening
        // their screens.
        PerMissionUtils.getInstance().getMission(this, PerMissionUtils.getInstance().mainLocation, PerMissionUtils.getInstance().mainLocationNames, new OnPerMissionResult() {
            @Override
            public void onPermissionGranted() {
                if (v.getId() == R.id.ll_goMap) {
                    gotoMap();
                } else if (v.getId() == R.id.ll_location) {
                    PerMissionUtils.getInstance().getMission(ParkHomeActivity.this, PerMissionUtils.getInstance().mainLocation, PerMissionUtils.getInstance().mainLocationNames, new OnPerMissionResult() {
                        @Override
                        public void onPermissionGranted() {
                            gotoActivity(LocationListActivity.class, false, null);
                        }

                        @Override
                        public void onNoPermission() {

                        }
                    });


                } else if (v.getId() == R.id.fl_start) {
                    PerMissionUtils.getInstance().getMission(ParkHomeActivity.this, PerMissionUtils.getInstance().mainLocation, PerMissionUtils.getInstance().mainLocationNames, new OnPerMissionResult() {
                        @Override
                        public void onPermissionGranted() {
                            gotoActivity(NavigationActivity.class, false, null);
                        }

                        @Override
                        public void onNoPermission() {

                        }
                    });


                }
            }

            @Override
            public void onNoPermission() {

            }
        });

    }

    private SelectDialog selectDialog;

    /**
     * Offers a choice from Constant.titles_map. Index 0 opens Baidu Map and index 1 opens Gaode
     * Map, both aimed at positionList; any other index does nothing.
     */
    private void gotoMap() {
        if (positionList == null) {
            return;
        }
        SelectDialog.Builder builder = new SelectDialog.Builder(mContext);
        builder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer integer) {
                if (integer == 0) {
                    GoToMap.goToBeanBaiduMap(positionList, mContext);
                } else if (integer == 1) {
                    GoToMap.goToBeanGaodeMap(positionList, mContext);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
        selectDialog = builder.create();
        selectDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        textureMapView.onDestroy();
        if (mapShowUtil != null && mapShowUtil.mLocationClient != null) {
            mapShowUtil.mLocationClient.onDestroy();
        }
        stopTimerServer();
    }

    @Override
    public void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    @Override
    public void onResume() {
        // Resuming always refreshes the bound cars and orders, so changes made on other screens
        // show up on return. It also starts HomeService again with type "MSG_SERVER".
        super.onResume();
        textureMapView.onResume();
        requstBindCar();
        startService("MSG_SERVER");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Finds the map view again before saving its state, so the saved Bundle holds the map's
        // own state for onCreate to restore.
        textureMapView = findViewById(R.id.texturemapview);
        textureMapView.onSaveInstanceState(savedInstanceState);
    }


    /**
     * Builds eight fixed tiles for the grid, each a title, an icon, an empty string and an
     * optional target activity. Two of the tiles have no target class and are handled by title in
     * the click listener.
     */
    private void initModel() {
        itemModelList.add(new ItemModelBean("停车缴费", R.mipmap.park_home_park_pay, "", ParkPayActivity.class));
        itemModelList.add(new ItemModelBean("绑定车辆", R.mipmap.park_home_bind_car, "", BindCarListActivity.class));
        itemModelList.add(new ItemModelBean("临时代缴", R.mipmap.park_home_temporary_pay, "", TemporaryPayActivity.class));
        itemModelList.add(new ItemModelBean("电子票据", R.mipmap.park_home_invoice, "", InvoiceActivity.class));
        itemModelList.add(new ItemModelBean("违法处理", R.mipmap.park_home_deal, "", null));
        itemModelList.add(new ItemModelBean("备案停车场", R.mipmap.park_home_record, "", null));
        itemModelList.add(new ItemModelBean("个人中心", R.mipmap.park_home_user, "", PersonalActivity.class));
        itemModelList.add(new ItemModelBean("消息提醒", R.mipmap.park_home_message, "", MessageActivity.class));

        modelAdapter = new ModelAdapter(mContext);
        modelAdapter.addAll(itemModelList);
        mGriadLRecyclerViewAdapter = new LRecyclerViewAdapter(modelAdapter);
        initGridLRecycler(false, false, 5);
        // Clicks are matched by the tile's title text, not its position, so changing a title
        // string here also needs the matching string below. Tiles with no special title open their
        // class, or do nothing when the class is null.
        mGriadLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (itemModelList.get(position).getTitle().equals("违法处理")) {
                    LllegalView.getInstance().startTwo(mContext, isBindCar);
                } else if (itemModelList.get(position).getTitle().equals("备案停车场")) {
                    gotoHtml(null, "keeprecord");
                } else if (itemModelList.get(position).getTitle().equals("共享停车")) {
                    gotoHtml(null, "share");
                } else if (itemModelList.get(position).getTitle().equals("临时代缴")) {
                    // "临时代缴" does not open its TemporaryPayActivity class directly; gotoTemporary
                    // asks the server first which page to show.
                    gotoTemporary();
                } else {
                    if (itemModelList.get(position).getTitle().equals("测试")) {

                    } else {
                        if (itemModelList.get(position).getClazz() != null) {
                            gotoActivity(itemModelList.get(position).getClazz(), false, null);
                        }
                    }
                }
            }
        });
    }

    private void initMap() {
        // The callback may arrive after location is found; each non-null result replaces
        // positionList and refreshes the map card.
        mapShowUtil = new MapShowUtil();
        mapShowUtil.initMap(mContext, textureMapView, new OnBackMap<PositionList>() {
            @Override
            public void onBackMapData(PositionList positionList_) {
                initMapData(positionList_);
            }
        });
    }

    private void initMapData(PositionList positionList_) {
        if (positionList_ != null) {
            positionList = positionList_;
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
            // Distances above 1000 are divided by 1000 and shown with one decimal and "km", for
            // example 1500 becomes "1.5km". A value of 1000 or less is shown as it is with an "m"
            // suffix.
            tv_distance.setText(positionList.getDistiance() > 1000 ? (decimalFormat.format(positionList.getDistiance() / 1000.0) + "km") : (positionList.getDistiance() + "m"));
            tv_parking_hind.setText(positionList.getPositionName());
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyClerView() {
        // Horizontal list used only when there is more than one order; it is rebuilt on each
        // refresh with the current orderlList.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hrecyclerView.setLayoutManager(mLayoutManager);//这里用线性显示 类似于listview

        homeOrderAdapter = new HomeOrderAdapter(this, orderlList);
        hrecyclerView.setAdapter(homeOrderAdapter);

        homeOrderAdapter.setOnItemClickListener(new HomeOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(Object item, int position) {
                // Reads from the field, not the adapter, so position must match orderlList. Orders
                // with no id show a toast instead of opening details, and those that open pass
                // source "home".
                HomeOrderBean homeOrderBean = orderlList.get(position);
                if (TextUtils.isEmpty(homeOrderBean.getOrderId())) {
                    showToast("订单号信息有误，稍后请重新");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", homeOrderBean.getOrderId());
                    bundle.putString("source", "home");
                    gotoActivity(OrderDetailsActivity.class, false, bundle);
                }


            }
        });

    }

    /**
     * Picks the order panel by order count. With zero orders it shows the bind prompt if no car is
     * bound, or the other-pay prompt if one is. With one order it fills the single card, and with
     * more it shows the horizontal list. The three bottom buttons are re-wired on every call.
     */
    private void initStatus() {
        if (orderlList.size() == 0) {
            if (isBindCar) {
                ll_bind.setVisibility(View.GONE);
                ll_other_pay.setVisibility(View.VISIBLE);
            } else {
                ll_bind.setVisibility(View.VISIBLE);
                ll_other_pay.setVisibility(View.GONE);
            }
            ll_pay_one.setVisibility(View.GONE);
            fl_order_one.setVisibility(View.GONE);
            hrecyclerView.setVisibility(View.GONE);
        } else if (orderlList.size() == 1) {
            ll_bind.setVisibility(View.GONE);
            ll_pay_one.setVisibility(View.VISIBLE);
            fl_order_one.setVisibility(View.VISIBLE);
            ll_other_pay.setVisibility(View.GONE);
            hrecyclerView.setVisibility(View.GONE);
            HomeOrderBean homeOrderBean = orderlList.get(0);
            // Fills the plate view from the plate text and plate colour; TextUtil.getString is
            // applied to the plate before it is passed on.
            CarColorBean.getColorBean(mContext, TextUtil.getString(homeOrderBean.getLicencePlate()), homeOrderBean.getPlateColor(), tv_plate_number, "min");
            String inTime = homeOrderBean.getInTime();
            tv_area.setText(TextUtil.getString(homeOrderBean.getDistrictName()));
            tv_road.setText(TextUtil.getString(homeOrderBean.getParkingName()));
            tv_date.setText(DateUtils.strToDate(TextUtil.getString(inTime)));
            String status = TextUtil.getString(homeOrderBean.getHint());
            tv_status.setText(status);
            // Default for a single order is to show the amount and hide the entry time; the "停放中"
            // branch below reverses this.
            tv_in_time.setVisibility(View.GONE);
            tv_one_amount.setVisibility(View.VISIBLE);
            tv_one_amount.setText(TextUtil.getString("¥" + homeOrderBean.getOrderAmount()));
            // Sets the entry-time text ahead of time; if inTime cannot be parsed, the stack trace
            // is printed and the view keeps its old text.
            try {
                tv_in_time.setText("入场:" + DateUtils.strToDateFormat(TextUtil.getString(inTime)));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // The server's hint text picks the badge background. "停放中" also shows the entry time
            // instead of the amount, and any hint not listed here hides the badge.
            if (status.equals("停放中")) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.park_bt_status);
                tv_in_time.setVisibility(View.VISIBLE);
                tv_one_amount.setVisibility(View.GONE);
                try {
                    tv_in_time.setText("入场:" + DateUtils.strToDateFormat(TextUtil.getString(inTime)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("缴费期内")) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.login_bt_bg);
            } else if (status.equals("补缴期内")) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.park_bt_status_date_jjcq);
            } else if (status.equals("即将逾期")) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.status_red);
            } else if (status.equals("已逾期")) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.status_shen_red);
            } else {
                tv_status.setVisibility(View.GONE);
            }

            // The listener holds this call's homeOrderBean, so a later refresh with one order sets
            // a new listener with the new order. Unlike the list click, it passes no "source"
            // extra.
            ll_pay_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(homeOrderBean.getOrderId())) {
                        showToast("订单号信息有误，稍后请重新");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", homeOrderBean.getOrderId());
                        gotoActivity(OrderDetailsActivity.class, false, bundle);
                    }

                }
            });

        } else if (orderlList.size() > 1) {
            ll_bind.setVisibility(View.GONE);
            ll_pay_one.setVisibility(View.VISIBLE);
            hrecyclerView.setVisibility(View.VISIBLE);
            ll_other_pay.setVisibility(View.GONE);
            fl_order_one.setVisibility(View.GONE);

            initRecyClerView();


        }
        tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(BindCarListActivity.class, false, null);
            }
        });

        tv_other_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(TemporaryPayActivity.class, false, null);
            }
        });

        tv_startOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(ParkPayActivity.class, false, null);

            }
        });
    }


    /**
     * Sends an empty parameter map to BIDN_CAR_LIST. Empty data or no "PASS" car clears the orders
     * and shows the bind prompt; otherwise it goes on to queryHomeOrder. Failure, error and
     * network callbacks change nothing, so the screen keeps its last state.
     */
    private void requstBindCar() {
        HashMap<String, String> hashMap = new HashMap<>();
        Okhttp.postOkhttp(this, UrlBuild.BIDN_CAR_LIST, hashMap, false, new com.ralralia.parking.requst.OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                if (TextUtils.isEmpty(onResultBean.getData())) {
                    LogUtil.e(UrlBuild.BIDN_CAR_LIST, "绑定车位null");
                    isBindCar = false;
                    orderlList = new ArrayList<>();
                    initStatus();
                } else {
                    // Counts only cars whose confirmStatus is exactly "PASS"; a null or empty
                    // status is skipped before the compare. For example, statuses PASS, empty and
                    // another value give a count of 1.
                    List<BindListBean> bindList = JsonUtil.json2BeanList(onResultBean.getData(), BindListBean.class);
                    LogUtil.e("bindList.size()", bindList.size() + "");
                    int bindCarcount = 0;
                    for (int i = 0; i < bindList.size(); i++) {
                        if (!TextUtils.isEmpty(bindList.get(i).getConfirmStatus())) {
                            if (bindList.get(i).getConfirmStatus().equals("PASS")) {
                                bindCarcount++;
                            }
                        }
                    }
                    LogUtil.e("bindCarcount", bindCarcount + "");
                    if (bindCarcount == 0) {
                        isBindCar = false;
                        orderlList = new ArrayList<>();
                        initStatus();
                    } else {
                        isBindCar = true;
                        queryHomeOrder();
                    }
                }
            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }


    /**
     * Asks for the home orders with an empty parameter map. Empty data keeps the current
     * orderlList and only redraws; a non-empty reply replaces the list before initStatus. Failure
     * callbacks do nothing.
     */
    private void queryHomeOrder() {
        HashMap<String, String> hashMap = new HashMap<>();
        Okhttp.postOkhttp(this, UrlBuild.HOME_ORDER, hashMap, true, new com.ralralia.parking.requst.OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                if (TextUtils.isEmpty(onResultBean.getData())) {
                    initStatus();
                } else {
                    orderlList = JsonUtil.json2BeanList(onResultBean.getData(), HomeOrderBean.class);
                    initStatus();
                }
            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    /**
     * 临时代缴
     */
    private void gotoTemporary() {
        HashMap<String, String> hashMap = new HashMap<>();
        Okhttp.postOkhttp(this, UrlBuild.PAYFREEYS, hashMap, false, new com.ralralia.parking.requst.OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                if (onResultBean.getData().equals("1")) {
                    gotoActivity(TemporaryPayActivity.class, false, null);
                } else {
                    gotoHtml(null, "payment");
                }
            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    /**
     * Holds the intent from the latest startService call, so stopTimerServer stops the service
     * through that intent.
     */
    private Intent homeServiceIntent;


    private void startService(String type) {
        // Uses the application context, so the started service is not tied to this activity; it
        // keeps running until onDestroy calls stopTimerServer.
        homeServiceIntent = new Intent(mContext, HomeService.class);
        homeServiceIntent.putExtra("type", type);
        getApplicationContext().startService(homeServiceIntent);
    }

    /**
     * 关闭定时器服务
     */
    private void stopTimerServer() {
        // Null until the first onResume, so destroying before a resume stops nothing.
        if (homeServiceIntent != null) {
            stopService(homeServiceIntent);
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusBean eventBusBean) {
        super.onEventMainThread(eventBusBean);
        if (eventBusBean.getType() == EventBusBean.MESSAG) {
            MessageCountBean messageCountBean = JsonUtil.json2Bean((((OnResultBean) eventBusBean.getT()).getData()), MessageCountBean.class);
            if (messageCountBean != null) {
                for (int i = 0; i < modelAdapter.getDataList().size(); i++) {
                    if (modelAdapter.getDataList().get(i).getTitle().equals("消息提醒")) {
                        modelAdapter.getDataList().get(i).setCount(messageCountBean.getMessageNum() + "");
                    }
                    if (modelAdapter.getDataList().get(i).getTitle().equals("违法处理")) {
                        modelAdapter.getDataList().get(i).setCount(messageCountBean.getIllegalNum() + "");
                    }
                }
            }
            modelAdapter.notifyDataSetChanged();
        } else if (eventBusBean.getType() == EventBusBean.GO_ORDER) {
            gotoActivity(ParkPayActivity.class, false, null);
        } else if (eventBusBean.getType() == EventBusBean.GO_TEMPORARY) {
            gotoActivity(TemporaryPayActivity.class, false, null);
        }


    }
}
