/*
 * Shows a paged list of city bike stations that can be filtered by district or by distance from
 * the user, with two dropdown option lists above the list. Location comes from the application's
 * shared location client: requestLocation2 and loadLastLocation fill the latitude and longitude
 * strings, and getCurrentLocation supplies coordinates when a filter is chosen. A dropdown choice
 * writes district, range and coordinates into param2, the request parameter object created in
 * createParam, and then starts a list refresh. Pages arrive in setData (replace) or appendData
 * (append), which decode each item and update the counters that hasMore reads. noData,
 * locationIndex and rangeIndex are shared between the dropdown handlers and the adapters.
 */
package com.beldatro.citybike.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatro.citybike.R;
import com.beldatro.citybike.config.CityBikeApplication;
import com.beldatro.citybike.entity.CityBikeItem;
import com.beldatro.citybike.entity.CityBikeList;
import com.beldatro.citybike.entity.CityBikeListTask.CityBikeParam;
import com.beldatro.citybike.map.location.AbLocationClient;
import com.beldatro.citybike.map.location.Address;
import com.beldatro.citybike.map.location.Locator;
import com.beldatro.citybike.map.location.LocatorListener;
import com.beldatro.citybike.ui.activity.CityBikeActivity;
import com.beldatro.citybike.utils.MapUtils;
import com.beldatro.citybike.utils.NavigationUtils;
import com.beldatro.citybike.utils.UIUtils;
import com.beldatro.citybike.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;

/**
 * The generic arguments give the row item type, the page result type holding those rows, and the
 * request parameter type.
 */
public class CityBikeListFragment extends PageFragment<CityBikeItem, com.beldatro.citybike.entity.CityBikeList, CityBikeParam> implements OnItemClickListener {

    public ListView locationListView;
    public ListView rangeListView;
    public RelativeLayout noMessageView;// 搜索结果为空时要显示的布局
    public LinearLayout areaListLayout;// 地域列表的布局
    public LinearLayout rangeListLayout;// 附近距离范围的布局
    public OptionAdapter locationAdapter;// 地域列表适配器
    public OptionAdapter rangeAdapter;// 附近距离范围适配器
    public LinearLayout locationBar;
    public LinearLayout rangeBar;
    public ImageView locationArrow;
    public ImageView rangeArrow;
    public TextView locationText;
    public TextView rangeText;
    public Handler handler = new Handler();
    /**
     * Set to true by setData when a page has zero items; updateNoMessageVisibility reads it to
     * bring the empty view back after a dropdown closes.
     */
    public boolean noData;// 搜索结果是否为空
    /**
     * Set by requestLocation2 and cleared by its error callback; while false, getCurrentLocation
     * returns null and loadLastLocation does nothing.
     */
    public boolean locating = false;// 定位出错时为false
    public String destName;
    public String destLat;
    public String destLon;
    public String longitude;// 经度
    public String latitude;// 纬度
    /**
     * Passed, together with the key carried in each page result, to every item's decode call in
     * setData and appendData.
     */
    public String mapKey = "YOUR_DECODE_KEY";// 解密密钥

    // 区域和距离选项
    public String[] areaNames = {"全市", "东城区", "西城区", "海淀区", "朝阳区", "丰台区", "石景山区", "通州区",
            "顺义区", "房山区", "大兴区", "昌平区", "怀柔区", "平谷区", "门头沟区", "密云区", "延庆区"};
    public String[] rangeNames = {"不限", "500米", "1000米", "2000米", "3000米", "5000米"};
    /**
     * Position of the checked option in each dropdown; the two are reset against each other, so at
     * most one filter is non-default at a time.
     */
    public int locationIndex = 0;// 当前地域列表对应项
    public int rangeIndex = 0;// 当前距离范围对应项

    /**
     * Only assigned in createParam, so createParam must have run before updateParams, setData or
     * appendData dereference it.
     */
    public CityBikeParam param2;
    /**
     * Total reported by the server, items held by the adapter, and items in the last received
     * page; hasMore combines them.
     */
    public int totalCount = 0;
    public int loadedCount = 0;
    public int fetchedCount = 0;

    @Override
    public void initViews() {
        super.initViews();
        listView.setOnItemClickListener(this);
        // requestLocation2 returns locating as it stands when the request call returns, so this is
        // true unless the error callback ran before then.
        locating = requestLocation2() ? true : false;
        // Runs after requestLocation2 because it reads the locating flag set there.
        loadLastLocation();
        noMessageView = (RelativeLayout) bindView(R.id.search_no_message);
        areaListLayout = (LinearLayout) bindView(R.id.ll_list_ares);
        rangeListLayout = (LinearLayout) bindView(R.id.ll_list_range);
        // Alpha 100 out of 255 makes the backdrop behind each dropdown partly see-through.
        areaListLayout.getBackground().setAlpha(100);
        rangeListLayout.getBackground().setAlpha(100);
        // The backdrop closes its dropdown on ACTION_UP and returns true for every event, so
        // touches never reach the list underneath while a dropdown is open.
        areaListLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateNoMessageVisibility();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateNoMessageVisibility();
                    areaListLayout.setVisibility(View.GONE);
                    locationListView.setVisibility(View.GONE);
                    locationText.setTextColor(getResources().getColor(R.color.gray));
                    locationArrow.setImageResource(R.drawable.ic_f_citybike_location_down);
                }
                //拦截事件，不传递下去
                return true;
            }
        });
        rangeListLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateNoMessageVisibility();
                    rangeListLayout.setVisibility(View.GONE);
                    rangeListView.setVisibility(View.GONE);
                    rangeText.setTextColor(getResources().getColor(R.color.gray));
                    rangeArrow.setImageResource(R.drawable.ic_f_citybike_location_down);
                }
                //拦截事件，不传递下去
                return true;
            }
        });
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.bg_divider));
        listView.getRefreshableView().setDividerHeight(20);

        // @@地域列表设置@@
        locationListView = (ListView) bindView(R.id.bike_lv_location);// 地域列表
        rangeListView = (ListView) bindView(R.id.bike_lv_range);// 距离范围列表
        locationBar = (LinearLayout) bindView(R.id.lllocation);
        locationBar.measure(0, 0);
        // Each dropdown list is half the screen height minus 60 px; for a 1920 px screen that is
        // 960 - 60 = 900 px.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (getScreenHeight() / 2) - 60);
        locationListView.setLayoutParams(params);
        rangeListView.setLayoutParams(params);
        locationText = (TextView) (locationBar.findViewById(R.id.bick_location));
        locationArrow = (ImageView) (locationBar.findViewById(R.id.iv_location));
        rangeBar = (LinearLayout) bindView(R.id.llrange);
        rangeText = (TextView) (rangeBar.findViewById(R.id.bick_range));
        rangeArrow = (ImageView) (rangeBar.findViewById(R.id.iv_range));

        // Closes the range dropdown first, so only one dropdown is open at a time, then toggles
        // the district dropdown.
        locationBar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击时状态栏的图标显示成向下，其余隐藏
                noMessageView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                rangeListLayout.setVisibility(View.GONE);
                rangeListView.setVisibility(View.GONE);
                rangeText.setTextColor(getResources().getColor(R.color.gray));
                rangeArrow.setImageResource(R.drawable.ic_f_citybike_location_down);
                // 调用切换效果方法
                toggleDropdown(locationListView, areaListLayout, locationText, locationArrow);
                // A new adapter is built on each click; the TextView id passed in decides which
                // option array it serves.
                locationAdapter = new OptionAdapter(locationText.getId());
                locationListView.setAdapter(locationAdapter);
            }
        });

        rangeBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击时状态栏的图标显示成向下，其余隐藏
                noMessageView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                areaListLayout.setVisibility(View.GONE);
                locationListView.setVisibility(View.GONE);
                locationText.setTextColor(getResources().getColor(R.color.gray));
                locationArrow.setImageResource(R.drawable.ic_f_citybike_location_down);

                // 调用切换效果方法
                toggleDropdown(rangeListView, rangeListLayout, rangeText, rangeArrow);
                rangeAdapter = new OptionAdapter(rangeText.getId());
                rangeListView.setAdapter(rangeAdapter);
            }
        });

        //地域列表item的点击事件
        locationListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a district resets the range selection to its first option, so only one
                // filter is ever sent.
                noData = false;
                noMessageView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                rangeIndex = 0;
                if (rangeAdapter != null) {
                    rangeAdapter.notifyDataSetChanged();
                }
                locationIndex = position;
                locationAdapter.notifyDataSetChanged();
                TextView textView = (TextView) view.findViewById(R.id.spinner_area);
                String area = (String) textView.getText();
                // The first option means no district filter, so an empty district string is sent.
                if ("全市".equals(area)) {
                    locationText.setText("全市");
                    area = "";// 全市时区域为空
                } else {
                    locationText.setText(area);
                }
                rangeText.setText("不限");
                // Coordinates are read now; when locating is false both are null.
                updateParams(area, "", formatLatitude(getCurrentLocation()), formatLongitude(getCurrentLocation()));
                // The dropdown stays open 500 ms with the new checkmark, then closes and starts a
                // refresh that requests data with the updated param2.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locationListView.setVisibility(View.GONE);
                        locationText.setTextColor(getResources().getColor(R.color.gray));
                        locationArrow.setImageResource(R.drawable.ic_f_citybike_location_down);
                        areaListLayout.setVisibility(View.GONE);
                        listView.setRefreshing(true);
                    }
                }, 500);
            }
        });
        // 距离列表的点击事件
        rangeListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                noData = false;
                noMessageView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                // Mirror of the district handler: choosing a distance resets the district to its
                // first option.
                locationIndex = 0;
                if (locationAdapter != null) {
                    locationAdapter.notifyDataSetChanged();
                }
                rangeIndex = position;
                rangeAdapter.notifyDataSetChanged();
                TextView textView = (TextView) view.findViewById(R.id.spinner_area);
                String distance = (String) textView.getText();
                if ("不限".equals(distance)) {
                    rangeText.setText("不限");
                    distance = "";// 不限时距离为空
                } else {
                    rangeText.setText(distance);
                }
                locationText.setText("全市");
                // For "500米" k is 3 and the substring is "500"; for the unlimited option the text
                // is empty, k is -1, and the substring step is skipped.
                int k = distance.indexOf("米");
                // 去掉米这个字符
                if (!TextUtils.isEmpty(distance)) {
                    distance = distance.substring(0, k);
                }
                updateParams("", distance, formatLatitude(getCurrentLocation()), formatLongitude(getCurrentLocation()));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rangeListView.setVisibility(View.GONE);
                        rangeText.setTextColor(getResources().getColor(R.color.gray));
                        rangeArrow.setImageResource(R.drawable.ic_f_citybike_location_down);
                        rangeListLayout.setVisibility(View.GONE);
                        listView.setRefreshing();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending 500 ms runnables so they do not touch views after they are torn down.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_citybike_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a network connection it only shows a toast and stays on the list.
        if (Utils.isNetworkConnected(getApplicationContext())) {
            // The row's item is read from the tag set in CityBikeAdapter.getView, not from the
            // adapter by position.
            CityBikeItem item = (CityBikeItem) view.getTag(R.id.name);
            Intent intent = new Intent(getActivity(), CityBikeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CityBikeItem", item);
            intent.putExtra("activity", CityBikeActivity.class.getSimpleName());
            intent.putExtras(bundle);
            startActivity(intent);
            // The host activity is finished after the detail screen is started, so Back does not
            // return to this list.
            getActivity().finish();
        } else {
            UIUtils.showShortToastInCenter(getApplicationContext(), "网络在开小差，请稍后再试");
        }
    }

    @Override
    public void appendData(CityBikeList data) {
        // A null page leaves the list and counters unchanged.
        if (data == null) {
            return;
        }
        List<CityBikeItem> list = new ArrayList<>();
        for (int i = 0; i < data.list.size(); i++) {
            // Each raw item is decoded into a displayable copy before being added.
            list.add(data.list.get(i).decode(mapKey, data.getMsKey()));
        }
        adapter.addItems(list);
        totalCount = data.getTotal();
        fetchedCount = data.getCount();
        loadedCount = adapter.getCount();
        // The param records how many items are loaded, the same count stored in loadedCount.
        param2.setParamIndex(adapter.getCount());
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight() {
        WindowManager wm = (WindowManager) CityBikeApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    public String formatLatitude(Location location) {
        // Coordinates become strings by concatenation; an invalid or null location yields null
        // instead.
        return MapUtils.isValidLocation(location) ? (location.getLatitude() + "") : null;
    }

    public String formatLongitude(Location location) {
        return MapUtils.isValidLocation(location) ? (location.getLongitude() + "") : null;
    }

    public final boolean requestLocation2() {
        locating = true;
        // The listener writes latitude and longitude whenever a fix arrives, so the navigation
        // button uses the latest fix rather than the one read at start-up.
        CityBikeApplication.mINSTANCE.getAbLocationClient().requestLocation(new LocatorListener() {

            @Override
            public void onError() {
                locating = false;
            }

            @Override
            public void onReceiveLocation(Location location, Locator from) {
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
            }

            @Override
            public void onReceiveAddress(Location location, Address address) {
            }
        });
        return locating;

    }

    public final Location getCurrentLocation() {
        // Requests a new fix with no listener, then returns the client's last known location,
        // which may predate that request.
        if (locating) {
            AbLocationClient client = CityBikeApplication.mINSTANCE.getAbLocationClient();
            client.requestLocation(null);
            return client.getLastLocation();
        }
        return null;
    }

    /**
     * Binds one station per row; stale times, hidden distances and the navigation button are
     * decided here.
     */
    public class CityBikeAdapter extends BaseListAdapter<CityBikeItem> {

        public CityBikeAdapter(Activity ctx, List<CityBikeItem> objs) {
            super(ctx, objs);
        }

        // 更新时间超过两小时视为过期
        public final boolean isDataStale(int position) {
            long now = System.currentTimeMillis();
            long update = Utils.parseLong(items.get(position).getMillisUpdateTime(), 0);
            if (update == 0) { // undef
                return false;
            }
            // The limit is 2 × 60 × 60 × 1000 = 7,200,000 ms; an update 7,200,001 ms old is stale,
            // one exactly 7,200,000 ms old is not.
            return (now - update) > (2 * 60 * 60 * 1000);
        }

        public final View inflateItemView(int position, View view, ViewGroup parent) {
            // Inflated without a parent; getView only calls this when there is no view to reuse.
            return View.inflate(getApplicationContext(), R.layout.list_item_city_bike_list, null);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = inflateItemView(position, view, parent);
            }

            TextView tvName = (TextView) Utils.bindView(view, R.id.name);
            TextView tvUpdateTime = (TextView) Utils.bindView(view, R.id.update_time);
            TextView tvLock = (TextView) Utils.bindView(view, R.id.lockedNum);
            TextView tvUnlock = (TextView) Utils.bindView(view, R.id.unLockedNum);
            TextView tvAddress = (TextView) Utils.bindView(view, R.id.address);
            TextView tvDistance = (TextView) Utils.bindView(view, R.id.distance);
            tvName.setText(items.get(position).getName());
            TextView tvGoHere = (TextView) Utils.bindView(view, R.id.go_here);
            // A fresh listener is set on each bind, so a reused row navigates to the station
            // currently bound to it.
            tvGoHere.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    destLat = items.get(position).getLat();
                    destLon = items.get(position).getLon();
                    destName = items.get(position).getName();
                    new StringBuilder().append(destLat).append("--").append(destLon).append(":").append(destName);
                    // The start point is the fragment's latitude and longitude strings, which may
                    // be null or empty when no fix was received.
                    NavigationUtils.navigation(CityBikeListFragment.this.getActivity(), latitude, longitude, destLat,
                            destLon, destName);
                }
            });
            if (isDataStale(position)) {
                tvUpdateTime.setText("数据更新失败");
                tvUpdateTime.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvUpdateTime.setText("更新时间:" + items.get(position).getUpdateTime());
                tvUpdateTime.setTextColor(getResources().getColor(R.color.gray));
            }
            tvLock.setText(items.get(position).getLockedNum() + "");
            tvUnlock.setText(items.get(position).getUnlockUnm() + "");
            tvAddress.setText("地址:" + items.get(position).getAddress());
            // A distance of -1 hides the distance text; any other value is formatted by MapUtils.
            Double distance = Double.parseDouble(items.get(position).getDistance());
            if (distance.doubleValue() == -1) {
                tvDistance.setVisibility(View.GONE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("距离" + MapUtils.getDiscnaceDesc2(distance.doubleValue()));
            }
            // Stores the item on the row for the fragment's onItemClick.
            view.setTag(R.id.name, items.get(position));
            return view;
        }

    }

    /**
     * Serves either the district or the distance options, chosen by comparing viewId with the two
     * header TextView ids; any other id gives zero options.
     */
    public class OptionAdapter extends BaseListAdapter<String> {
        public int viewId;

        public OptionAdapter(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public String getItem(int position) {
            if (locationText.getId() == viewId) {
                return areaNames[position];
            } else if (rangeText.getId() == viewId) {
                return rangeNames[position];
            }
            return null;
        }

        @Override
        public int getCount() {
            if (locationText.getId() == viewId) {
                return areaNames.length;
            } else if (rangeText.getId() == viewId) {
                return rangeNames.length;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused rows still have their checkmark visibility set for the current position
            // below.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.spinner_citybike_list_item, null);
            }
            if (locationText.getId() == viewId) {
                ImageView view = (ImageView) convertView.findViewById(R.id.spinner_iv);
                // The checkmark marks the option whose position equals the shared index.
                if (locationIndex == position) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(view.GONE);
                }
            } else if (rangeText.getId() == viewId) {
                ImageView view = (ImageView) convertView.findViewById(R.id.spinner_iv);
                if (rangeIndex == position) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(view.GONE);
                }
            }
            ((TextView) (convertView.findViewById(R.id.spinner_area))).setText(getItem(position));
            return convertView;
        }
    }

    /**
     * Restores the empty-result view according to noData after a dropdown closes.
     */
    public void updateNoMessageVisibility() {
        if (noData) {
            noMessageView.setVisibility(View.VISIBLE);
        } else {
            noMessageView.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseListAdapter<CityBikeItem> createAdapter() {
        return new CityBikeAdapter(getActivity(), new ArrayList<CityBikeItem>());
    }

    @Override
    public CityBikeParam createParam() {
        CityBikeParam param = new CityBikeParam();
        // Keeps a reference to the param object returned here so the filter handlers and page
        // callbacks can change it later.
        param2 = param;
        return param2;
    }

    /**
     * With no last known location both coordinates become empty strings; while locating is false
     * the fields keep their previous values.
     */
    public final void loadLastLocation() {
        if (locating) {
            AbLocationClient client = CityBikeApplication.mINSTANCE.getAbLocationClient();
            client.requestLocation(null);
            Location location = client.getLastLocation();
            if (location != null) {
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
            } else {
                longitude = latitude = "";
            }
        }
    }

    @Override
    public boolean hasMore() {
        // Before any page, fetchedCount is 0, so more is reported; with totalCount 25 and
        // loadedCount 20 it is true, and at 25 of 25 it is false.
        return fetchedCount == 0 || loadedCount < totalCount;
    }

    // 更新请求参数
    public final void updateParams(String district, String range, String lat, String lon) {
        // Writes into the shared param object that the next refresh sends; the local only shadows
        // the field.
        CityBikeParam param2 = this.param2;
        param2.lat = lat;
        param2.lon = lon;
        param2.district = district;
        param2.range = range;
    }

    @Override
    public void setData(com.beldatro.citybike.entity.CityBikeList data) {
        // Replaces the adapter contents with this page, resets the empty view first, and shows it
        // again only when the page count is 0.
        List<CityBikeItem> list = new ArrayList<CityBikeItem>();
        noMessageView.setVisibility(View.GONE);
        noData = false;
        for (int i = 0; i < data.list.size(); i++) {
            list.add(data.list.get(i).decode(mapKey, data.msKey));
        }
        // This replaces the list, while appendData appends to it. noData is set here from this
        // page, and is also cleared by a choice in either dropdown.
        adapter.setItems(list);
        totalCount = data.getTotal();
        fetchedCount = data.getCount();
        loadedCount = adapter.getCount();
        param2.setParamIndex(adapter.getCount());
        if (data.getCount() == 0) {
            noMessageView.setVisibility(View.VISIBLE);
            noData = true;
        }
    }

    /**
     * Works for either dropdown: the list and its backdrop are shown or hidden together, and the
     * header text turns blue with an up arrow while open, gray with a down arrow while closed.
     */
    public void toggleDropdown(View view, View viewP, TextView text, ImageView image) {
        // 如果当前是显示状态，则变为隐藏
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            viewP.setVisibility(View.GONE);
            text.setTextColor(getResources().getColor(R.color.gray));
            image.setImageResource(R.drawable.ic_f_citybike_location_down);
            //没数据显示
            updateNoMessageVisibility();
        } else {// 如果是隐藏状态，则变为显示
            view.setVisibility(View.VISIBLE);
            viewP.setVisibility(View.VISIBLE);
            text.setTextColor(getResources().getColor(R.color.blue));
            image.setImageResource(R.drawable.ic_f_citybike_location_up);
        }
    }

}
