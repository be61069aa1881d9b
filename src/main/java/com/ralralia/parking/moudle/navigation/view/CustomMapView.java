/*
 * An abstract Android layout that puts an AMap TextureMapView under a parking-search overlay: a
 * park-type chip strip, a distance picker, a result list and a bottom detail card for a tapped
 * marker. Subclasses supply init and initMapView; initView must run after the layout is inflated
 * and mContext is set, because it binds every child view and builds the chip adapter with
 * mContext. Chip choices are joined into parkTypeStr and handed to the subclass through
 * updateParkType. Distance changes go out through MapviewCallBack and button taps through
 * OnclickView. The host screen must forward its lifecycle calls, which are passed on to mapView.
 */
package com.ralralia.parking.moudle.navigation.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.navigation.activity.BeiAnInfoActivity;
import com.ralralia.parking.moudle.navigation.activity.NavigationActivity;
import com.ralralia.parking.moudle.navigation.activity.ParkingInfoActivity;
import com.ralralia.parking.moudle.navigation.activity.ShareActivity;
import com.ralralia.parking.moudle.navigation.adapter.MapSeachAdapter;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.navigation.imp.MapviewCallBack;
import com.ralralia.parking.moudle.navigation.imp.OnclickView;
import com.ralralia.parking.moudle.navigation.view.adapter.MapParkTypeAdapter;
import com.ralralia.parking.moudle.parkpay.activity.OrderTypeBean;
import com.ralralia.parking.moudle.navigation.view.bean.MapParkTypeBean;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.map.GoToMap;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc ：停车地图View
 */
public abstract class CustomMapView extends AutoRelativeLayout implements AMap.OnMarkerClickListener {
    /**
     * Log tag used by showBottomView when it logs the tapped marker's data.
     */
    public String TAG = "CustomMapView";
    public TextureMapView mapView;
    public Context mContext;
    public AMap aMap;

    //底部弹框
    public TextView tv_search;
    /**
     * Taps on these three buttons are forwarded to onclickView; nothing happens while it is unset.
     */
    public ImageView iv_back, iv_navigation, iv_hindeList;
    private AutoRelativeLayout rl_map;
    public MapSeachAdapter mapSeachAdapter;
    public ListView listview;
    public LinearLayout ll_listview;
    public String nearTitle = "";
    public boolean isSHowList = false;
    public LinearLayout ll_bottom, ll_carInfo, ll_starlocation;
    /**
     * Position of the marker last shown in the bottom card; it stays null until showBottomView
     * gets a non-null marker.
     */
    public LatLng currentLat = null;

    private TextView tv_distance, tv_parkName, tv_car_num, tv_park_type;
    public TextView tv_req_jl;
    //搜索局域
    private AutoLinearLayout ll_req_jl;
    /**
     * Filled in initView in the same order as the picker labels in selectDistance, so a picked
     * index reads the matching value here; the two lists must be kept in step.
     */
    private List<OrderTypeBean> distanceTypeBean = new ArrayList<>();
    /**
     * Index of the current distance; 0 matches the initial "1km" label set in initView.
     */
    private int selectDistancePositon = 0;
    //停车场类型
    public List<MapParkTypeBean> parkTypeList = new ArrayList<>();
    public LRecyclerView mRecyclerView;
    public LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Starting value only; initTopParkList recomputes it through getCurrentPark. Only the road
     * chip starts selected, so the value becomes "LC".
     */
    public String parkTypeStr = "LC,BA,PR,CS";
    private MapParkTypeAdapter personalAdapter;
    /**
     * Index into ggParkStr/ggParkType of the public-lot sub-type now shown on chip 1; 0 matches
     * the chip's starting "BA" type.
     */
    private int selectParkPositon = 0;
    /**
     * Parallel to ggParkType: label i is shown in the picker and type code i is stored on the
     * chip, so both arrays need the same length and order.
     */
    private String[] ggParkStr = {"公共停车场", "医院", "景区", "商圈", "枢纽场站"};
    private String[] ggParkType = {"BA", "YY", "ZDJQ", "SQ", "SN"};


    public CustomMapView(Context context) {
        super(context);
        // Every constructor ends by calling the abstract init, so each subclass sets itself up
        // whichever constructor the inflater uses.
        init(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from inside this class's constructors, so it executes before any field initializers of
     * the subclass.
     */
    public abstract void init(Context context);

    /**
     * 初始化地图配置
     */
    public abstract void initMapView(Bundle savedInstanceState);

    public BitmapDescriptor getBusBitmapDescriptor(int id) {
        // Wraps a drawable resource id as a marker icon for the AMap API.
        return BitmapDescriptorFactory.fromResource(id);
    }

    /**
     * Receives distance changes from selectDistance. It is not null-checked, so it must be set
     * through onMapViewCallBack before the user picks a new distance.
     */
    public MapviewCallBack onMapviewCallBack;

    //初始化
    public void initView() {
        // Every lookup assumes the subclass has already inflated a layout containing these ids; a
        // missing id leaves the field null and fails at the setOnClickListener calls below.
        tv_park_type = (TextView) findViewById(R.id.tv_park_type);
        tv_car_num = (TextView) findViewById(R.id.tv_car_num);
        ll_starlocation = (LinearLayout) findViewById(R.id.ll_starlocation);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_carInfo = (LinearLayout) findViewById(R.id.ll_carInfo);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_parkName = (TextView) findViewById(R.id.tv_parkName);
        ll_req_jl = (AutoLinearLayout) findViewById(R.id.ll_req_jl);
        tv_req_jl = (TextView) findViewById(R.id.tv_req_jl);
        tv_search = (TextView) findViewById(R.id.tv_search);
        rl_map = (AutoRelativeLayout) findViewById(R.id.rl_map);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_navigation = (ImageView) findViewById(R.id.iv_navigation);
        iv_hindeList = (ImageView) findViewById(R.id.iv_hindeList);
        listview = (ListView) findViewById(R.id.listview);
        ll_listview = (AutoLinearLayout) findViewById(R.id.ll_listview);

        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickView != null) {
                    onclickView.onBackClickListener(v);
                }
            }
        });
        iv_navigation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickView != null) {
                    onclickView.onMapClickListener(v);
                }
            }
        });
        iv_hindeList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickView != null) {
                    onclickView.onHideList(v);
                }
            }
        });
        // The detail card stays hidden until showBottomView gets a marker.
        ll_bottom.setVisibility(View.GONE);
        initTopParkList();
        // The second argument of each entry ("1", "2", "3") is what onUpdateDistance receives when
        // that distance is picked.
        distanceTypeBean.add(new OrderTypeBean("1km", "1"));
        distanceTypeBean.add(new OrderTypeBean("2km", "2"));
        distanceTypeBean.add(new OrderTypeBean("3km", "3"));
        // The label must agree with selectDistancePositon's default of 0.
        tv_req_jl.setText("1km");
        ll_req_jl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDistance();
            }
        });
    }

    /**
     * Builds the chip strip. The adapter's image-click handler keeps this rule: road parking
     * toggles on its own, while at most one other type is selected at a time.
     */
    private void initTopParkList() {
        mRecyclerView = (LRecyclerView) findViewById(R.id.list_park_type);
        parkTypeList.add(new MapParkTypeBean("道路停车", R.mipmap.icon_map_lc_max, "LC", true));
        parkTypeList.add(new MapParkTypeBean("公共停车场", R.mipmap.icon_map_p_max, "BA", false));
        parkTypeList.add(new MapParkTypeBean("错时共享停车", R.mipmap.icon_map_p_max_cs, "CS", false));
        personalAdapter = new MapParkTypeAdapter(mContext, new MapParkTypeAdapter.OnSelectImageClick() {
            @Override
            public void onImageClick(int position) {
                // The road chip, or a non-road chip that is already selected, just flips. Tapping
                // an unselected non-road chip takes the else branch, which clears the other
                // non-road chips first.
                if (parkTypeList.get(position).getParkType().equals("LC") || parkTypeList.get(position).isSelect()) {
                    parkTypeList.get(position).setSelect(!parkTypeList.get(position).isSelect());
                } else {
                    // Example: with LC and BA selected, tapping CS clears BA, keeps LC and selects
                    // CS, so getCurrentPark yields "LC,CS".
                    for (MapParkTypeBean parkBean : parkTypeList) {
                        if (!parkBean.getParkType().equals("LC")) {
                            parkBean.setSelect(false);
                        }
                        // Type codes are unique in the list, so this match only hits the tapped
                        // chip, which ends up selected.
                        if (parkBean.getParkType().equals(parkTypeList.get(position).getParkType())) {
                            parkTypeList.get(position).setSelect(true);
                        }
                    }
                }
                // The order matters: refresh the chips, rebuild parkTypeStr, then let the subclass
                // reload using the new string.
                personalAdapter.notifyDataSetChanged();
                getCurrentPark();
                updateParkType();
            }

            @Override
            public void onTextClick(int position) {
                // Only the public-lot chip at index 1 has a sub-type picker; text taps on the
                // other chips do nothing.
                if (position == 1) {
                    selectPark();
                }
            }
        });
        // The adapter works on the beans held in parkTypeList, so getCurrentPark reads selection
        // state through personalAdapter.getDataList.
        personalAdapter.addAll(parkTypeList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(personalAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.default0_padding)
                .setPadding(R.dimen.default0_padding)
                .setColorResource(R.color.transparent)
                .build();
        mRecyclerView.addItemDecoration(divider);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Pull-to-refresh and load-more are turned off further down, so these progress, arrow,
        // color and hint settings have no visible effect while that stays so.
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setHeaderViewColor(R.color.main_color, R.color.black, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.black, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "数据加载完毕", "网络不给力啊，点击再试一次吧");
        // Both are disabled so the LRecyclerView acts as a fixed chip strip, not a paged list.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // Sets parkTypeStr from the starting selection before any chip is tapped.
        getCurrentPark();
    }

    //获取当前选择的停车场类型
    public void getCurrentPark() {
        // Joins the type codes of the selected chips, in list order, with commas and no leading
        // comma. Example: with LC and CS selected the result is "LC,CS". When nothing is selected,
        // the literal text "null" is stored instead of an empty string.
        String str = "";
        for (int i = 0; i < personalAdapter.getDataList().size(); i++) {
            if (personalAdapter.getDataList().get(i).isSelect()) {
                str = str + (str.equals("") ? personalAdapter.getDataList().get(i).getParkType() : ("," + personalAdapter.getDataList().get(i).getParkType()));
            }
        }
        if (TextUtils.isEmpty(str)) {
            parkTypeStr = "null";
        } else {
            parkTypeStr = str;
        }
    }

    //初始化停车场列表
    public void initParkList(List<PositionList> list) {
        // Shows a new result list. The bottom card is hidden first because the list and the card
        // are not shown together; showBottomView hides the list in the same way.
        ll_bottom.setVisibility(View.GONE);
        mapSeachAdapter = new MapSeachAdapter(mContext, list);
        listview.setAdapter(mapSeachAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap opens a screen chosen by type code: LC opens ParkingInfoActivity; the
                // public, hospital, scenic, business, hub and P+R codes open BeiAnInfoActivity; CS
                // opens ShareActivity. Any other code does nothing. The row's PositionList goes in
                // a Bundle under "BEAN", nested in the extra "BUNDER".
                String mapParkingType = TextUtil.getString(list.get(position).getMapParkingType());
                if (mapParkingType.equals("LC")) {
                    Intent intent = new Intent(mContext, ParkingInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BEAN", list.get(position));
                    intent.putExtra("BUNDER", bundle);
                    mContext.startActivity(intent);
                } else if (mapParkingType.equals("LC") || mapParkingType.equals("BA") || mapParkingType.equals("YY") ||
                        mapParkingType.equals("ZDJQ") || mapParkingType.equals("SQ") || mapParkingType.equals("SN") || mapParkingType.equals("PR")) {
                    Intent intent = new Intent(mContext, BeiAnInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BEAN", list.get(position));
                    intent.putExtra("BUNDER", bundle);
                    mContext.startActivity(intent);
                } else if (mapParkingType.equals("CS")) {
                    Intent intent = new Intent(mContext, ShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BEAN", list.get(position));
                    intent.putExtra("BUNDER", bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        // An empty result hides both the list and its container.
        if (list.size() == 0) {
            listview.setVisibility(View.GONE);
            ll_listview.setVisibility(View.GONE);
        } else {
            ll_listview.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
        }
        // Sizing runs after the adapter is attached, because setListViewHeight reads the count and
        // row views from listView.getAdapter().
        setListViewHeight(listview);
        mapSeachAdapter.notifyDataSetChanged();
    }

    //设置列表高度
    public void setListViewHeight(ListView listView) {
        // Returns without changes when no adapter is set. With more than two rows, the list gets
        // two fifths of rl_map's height and scrolls; that height is 0 if rl_map has not been laid
        // out yet.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (listAdapter.getCount() > 2) {
            params.height = rl_map.getHeight() * 2 / 5;
        } else {
            // With two rows or fewer, every row is built and measured with unspecified size, then
            // the dividers between rows are added. Example: two 120px rows and a 1px divider give
            // 120 + 120 + 1 = 241px.
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        }
        listView.setLayoutParams(params);
    }

    //选择距离
    public void selectDistance() {
        // Casts mContext to NavigationActivity, so this view can only open the picker when it is
        // hosted in that activity. Picking the current index again returns early, so no callback
        // fires. Example: picking "3km" (index 2) sets the label to "3km" and calls
        // onUpdateDistance("3").
        OptionPicker picker = new OptionPicker((NavigationActivity) mContext);
        // 使用集合数据
        List<String> data = Arrays.asList("1km", "2km", "3km");
        picker.setData(data);
        picker.setDefaultPosition(selectDistancePositon);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                if (selectDistancePositon == position) {
                    return;
                }
                selectDistancePositon = position;
                tv_req_jl.setText((String) item);
                onMapviewCallBack.onUpdateDistance(distanceTypeBean.get(position).getOrderTypeValue());
            }
        });
        picker.show();
    }

    //选择公共停车场
    public void selectPark() {
        // Swaps chip 1 for a new selected bean with the chosen label and type, and clears every
        // other non-road chip. The adapter is then reloaded and parkTypeStr rebuilt with the same
        // join as getCurrentPark. Example: with LC on, picking "医院" (index 1) makes chip 1 type YY
        // and gives "LC,YY". Picking the same index again returns early, even if chip 1 is
        // deselected at that point.
        OptionPicker picker = new OptionPicker((NavigationActivity) mContext);
        // 使用集合数据
        List<String> data = Arrays.asList(ggParkStr);
        picker.setData(data);
        picker.setDefaultPosition(selectParkPositon);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                if (selectParkPositon == position) {
                    return;
                }
                selectParkPositon = position;
                parkTypeList.set(1, new MapParkTypeBean((String) item, R.mipmap.icon_map_p_max,
                        ggParkType[selectParkPositon], true));
                for (MapParkTypeBean parkBean : parkTypeList) {
                    if (!parkBean.getParkType().equals("LC")) {
                        parkBean.setSelect(false);
                    }
                    if (parkBean.getParkType().equals(ggParkType[selectParkPositon])) {
                        parkBean.setSelect(true);
                    }
                }
                personalAdapter.clear();
                personalAdapter.addAll(parkTypeList);
                personalAdapter.notifyDataSetChanged();
                String str = "";
                for (int i = 0; i < personalAdapter.getDataList().size(); i++) {
                    if (personalAdapter.getDataList().get(i).isSelect()) {
                        str = str + (str.equals("") ? personalAdapter.getDataList().get(i).getParkType() : ("," + personalAdapter.getDataList().get(i).getParkType()));
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    parkTypeStr = "null";
                } else {
                    parkTypeStr = str;
                }
                updateParkType();
            }
        });
        picker.show();
    }


    //更新停车场类型
    public abstract void updateParkType();

    //隐藏停车列表
    public abstract void onHideList(View view);

    /**
     * 设置地图回调
     */
    public void onMapViewCallBack(MapviewCallBack onMapviewCallBack) {
        // Must be called before selectDistance delivers a new pick; see the field.
        this.onMapviewCallBack = onMapviewCallBack;
    }

    //底部显示弹框
    public void showBottomView(Marker bean) {
        // Shows the detail card for a tapped marker, or hides it when the marker is null. The
        // marker's attached object must be a PositionList, or null, because of the cast below. The
        // card views are reused between markers, so any field skipped below keeps the previous
        // marker's value.
        listview.setVisibility(View.GONE);
        ll_listview.setVisibility(View.GONE);
        if (bean != null) {
            currentLat = bean.getPosition();
            ll_bottom.setVisibility(View.VISIBLE);
            PositionList list = (PositionList) bean.getObject();
            if (list != null) {
                LogUtil.e(TAG, "当前显示点的信息" + list.toString());
            } else {
                LogUtil.e(TAG, "当前显示点的信息==null");
            }
            if (list != null) {
                // Distances over 1000 are shown in kilometres with one decimal and thousands
                // grouping, otherwise in metres as they are. Example: 1530 gives "1.5千米", while
                // exactly 1000 gives "1000米".
                DecimalFormat df = new DecimalFormat("#,##0.0");
                tv_distance.setText(list.getDistiance() > 1000 ? (df.format(list.getDistiance() / 1000.0) + "千米") : (list.getDistiance() + "米"));
                if (!TextUtils.isEmpty(list.getPositionName())) {
                    tv_parkName.setText(list.getPositionName());
                }
                // Sets the type badge text and background from the type code. Every non-road
                // public sub-type shares the public-lot background, and unknown codes fall back to
                // the generic badge.
                String mapParkingType = TextUtil.getString(list.getMapParkingType());
                if (mapParkingType.equals("PR")) {
                    tv_park_type.setText("P+R停车场");
                    tv_park_type.setBackgroundResource(R.drawable.map_park_pr);
                } else if (mapParkingType.equals("BA")) {
                    tv_park_type.setText("公共停车场");
                    tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
                } else if (mapParkingType.equals("YY")) {
                    tv_park_type.setText("医院");
                    tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
                } else if (mapParkingType.equals("ZDJQ")) {
                    tv_park_type.setText("景区");
                    tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
                } else if (mapParkingType.equals("SQ")) {
                    tv_park_type.setText("商圈");
                    tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
                } else if (mapParkingType.equals("SN")) {
                    tv_park_type.setText("枢纽场站");
                    tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
                } else if (mapParkingType.equals("CS")) {
                    tv_park_type.setText("错时共享停车");
                    tv_park_type.setBackgroundResource(R.drawable.map_park_cs);
                } else if (mapParkingType.equals("LC")) {
                    tv_park_type.setText("道路停车");
                    tv_park_type.setBackgroundResource(R.drawable.map_park_type);
                } else {
                    tv_park_type.setBackgroundResource(R.drawable.map_park_type);
                    tv_park_type.setText("其他停车场");
                }
                // Occupancy is shown only for the road and public-lot codes. showBerthNum "0"
                // hides it, "1" shows a crowding word from berthUseType 0 to 3, and "2" adds "
                // used/total" after that word. Any other showBerthNum value, or a berthUseType
                // outside 0 to 3, leaves the view as the previous marker set it.
                if (mapParkingType.equals("LC") || mapParkingType.equals("BA") || mapParkingType.equals("YY") ||
                        mapParkingType.equals("ZDJQ") || mapParkingType.equals("SQ") || mapParkingType.equals("SN") || mapParkingType.equals("PR")) {
                    if (list.getShowBerthNum().equals("0")) {
                        tv_car_num.setVisibility(View.GONE);
                    } else if (list.getShowBerthNum().equals("1")) {
                        //拥挤程度
                        tv_car_num.setVisibility(View.VISIBLE);
                        if (list.getBerthUseType() == 0) {
                            tv_car_num.setText("宽松");
                            tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_kx));
                        } else if (list.getBerthUseType() == 1) {
                            tv_car_num.setText("适中");
                            tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_sz));
                        } else if (list.getBerthUseType() == 2) {
                            tv_car_num.setText("紧张");
                            tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_jz));
                        } else if (list.getBerthUseType() == 3) {
                            tv_car_num.setText("已满");
                            tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_ym));
                        }
                    } else if (list.getShowBerthNum().equals("2")) {
                        //剩余数量
                        String rest = " " + list.getBerthUseNum() + "/" + list.getBerthTotalNum();
                        tv_car_num.setVisibility(View.VISIBLE);
                        if (list.getBerthUseType() == 0) {
                            tv_car_num.setText("宽松" + rest);
                            tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_kx));
                        } else if (list.getBerthUseType() == 1) {
                            tv_car_num.setText("适中" + rest);
                            tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_sz));
                        } else if (list.getBerthUseType() == 2) {
                            tv_car_num.setText("紧张" + rest);
                            tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_jz));
                        } else if (list.getBerthUseType() == 3) {
                            tv_car_num.setText("已满" + rest);
                            tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_ym));
                        }
                    }
                } else {
                    tv_car_num.setVisibility(View.GONE);
                }
                // Tapping the card uses the same type-to-screen routing and Bundle keys as a row
                // tap in initParkList.
                ll_carInfo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mapParkingType.equals("LC")) {
                            Intent intent = new Intent(mContext, ParkingInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BEAN", list);
                            intent.putExtra("BUNDER", bundle);
                            mContext.startActivity(intent);
                        } else if (mapParkingType.equals("LC") || mapParkingType.equals("BA") || mapParkingType.equals("YY") ||
                                mapParkingType.equals("ZDJQ") || mapParkingType.equals("SQ") || mapParkingType.equals("SN") || mapParkingType.equals("PR")) {
                            Intent intent = new Intent(mContext, BeiAnInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BEAN", list);
                            intent.putExtra("BUNDER", bundle);
                            mContext.startActivity(intent);
                        } else if (mapParkingType.equals("CS")) {
                            Intent intent = new Intent(mContext, ShareActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BEAN", list);
                            intent.putExtra("BUNDER", bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
            // Set whenever the marker is non-null, even if its PositionList is null. The marker
            // itself goes to showSelect so the chosen map app can read it.
            ll_starlocation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelect(bean);
                }
            });
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    // 弹出选择
    private SelectDialog selectDialog;

    /**
     * Opens a chooser with labels from Constant.titles_map. Index 0 hands the marker to GoToMap's
     * Baidu route and index 1 to its Gaode route, so that label order must match; any other index
     * does nothing. Errors reported by the dialog are ignored. Each call builds a new dialog and
     * replaces the one kept in selectDialog.
     */
    public void showSelect(Marker bean) {
        SelectDialog.Builder builder = new SelectDialog.Builder(mContext);
        builder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onBackBean(Integer selectPosition) {
                if (selectPosition == 0) {
                    GoToMap.goToBaiduMap(bean, mContext);
                } else if (selectPosition == 1) {
                    GoToMap.goToGaodeMap(bean, mContext);
                }
            }
        });
        selectDialog = builder.create();
        selectDialog.show();
    }

    public void setOnclickView(OnclickView onclickView) {
        this.onclickView = onclickView;
    }

    /**
     * Read by the three button listeners in initView, which skip the call while this is null.
     */
    public OnclickView onclickView;

    /**
     * 生命周期
     */
    public void onResume() {
        // Each lifecycle method forwards to mapView, which the subclass must have assigned first,
        // normally in initMapView; the hosting screen calls these from its own matching lifecycle
        // methods.
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        mapView.onDestroy();
    }
}
