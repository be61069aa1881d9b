/*
 * Shows a paged, pull-to-refresh list of city bike stations, filtered either by district or by a
 * radius around the device location. Two dropdowns, both backed by SpinnerAdapter over fixed
 * arrays, write the chosen filter into the CityBikeParam shared with the download task and then
 * start a refresh; choosing one filter resets the other to its first entry. Items of each
 * downloaded page are decoded before they reach the list adapter, and an empty first result shows
 * the no-message view, whose state is kept in isMessage so closing a dropdown can restore it.
 * Tapping a row opens CityBikeActivity only when the network is connected, and a row's go-here
 * button starts navigation from the last known position to that station.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draronia.ablib.adapter.BaseListAdapter;
import com.draronia.ablib.location.AbLocationClient;
import com.draronia.ablib.location.Address;
import com.draronia.ablib.location.Locator;
import com.draronia.ablib.location.LocatorListener;
import com.draronia.ablib.pagedownload.PageDownloader;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.news.PageFragment;
import com.draronia.bjtraffic.task.CityBikeListTask;
import com.draronia.bjtraffic.types.CityBikeItem;
import com.draronia.bjtraffic.types.CityBikeList;
import com.draronia.bjtraffic.utils.UIUtils;
import com.draronia.bjtraffic.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CityBikeListFragment extends
    PageFragment<CityBikeItem, CityBikeList, CityBikeListTask.CityBikeParam>
    implements  AdapterView.OnItemClickListener{
  /**
   * Created in getDownloader and handed to the task by reference, so setParam's writes change what
   * the next request sends; a filter must not be chosen before getDownloader has run.
   */
  private CityBikeListTask.CityBikeParam param;
  private CityBikeListTask task;
  /**
   * Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000. A row updated longer ago than this
   * shows the update-failed text.
   */
  private final long REFRESH_TIME = 2 * 60 * 60 * 1000;
  private ListView bikeLvArea; // listView
  private ListView bikeLvRange;
  private TextView area, range; // 行政区域 服务范围
  /**
   * isLoc says whether location is usable; isMessage says whether the last full result was empty.
   */
  private boolean isLoc, isMessage;
  private LinearLayout llListArea, llListRange;
  private LinearLayout llRange, lllocation;
  private ImageView ivLocation, ivRange;
  private Handler mHanler = new Handler();
  /**
   * Passed, together with each list's own key, to decode every downloaded item.
   */
  private String ask = "YOUR_DECODE_KEY";
  /**
   * Start coordinates come from the location client; the end values and endName come from the row
   * whose go-here button was pressed last.
   */
  private String startLat,endLat;
  private String startLon,endLon;
  private String endName;
  /**
   * Positions of the checked entries in the two dropdowns; SpinnerAdapter draws its check mark at
   * these and they are reset to 0 when the other filter is chosen.
   */
  private int indexArea = 0, indexRange = 0;
  private SpinnerAdapter adapterArea , adapterRange;
  /**
   * The first entry means every district and is sent as an empty district string.
   */
  private String[] areas = new String[] {"全市","东城区", "西城区", "海淀区", "朝阳区", "丰台区", "石景山区", "通州区",
      "顺义区", "房山区", "大兴区", "昌平区", "怀柔区", "平谷区", "门头沟区", "密云县", "延庆县"};
  /**
   * The first entry means no limit and is sent as an empty range; the others are sent as the
   * number before 米.
   */
  private String[] ranges = new String[] {"不限", "500米", "1000米", "2000米", "3000米",
      "5000米"};
  private RelativeLayout noMessage;

  @Override
  protected void initView() {
    super.initView();
    mPullToRefreshListView.setOnItemClickListener(this);
    // Location is requested here so startLat and startLon may already be filled when a go-here
    // button is pressed.
    isLoc = isLocation(); // 本地是否开启定位
    setCurrentLocation();


    noMessage = (RelativeLayout) bindView(R.id.search_no_message);
    llListArea = (LinearLayout) bindView(R.id.ll_list_ares);
    llListRange = (LinearLayout) bindView(R.id.ll_list_range);

     // Alpha 100 out of 255 makes the overlay backgrounds partly transparent.
     llListArea.getBackground().setAlpha(100);
    llListRange.getBackground().setAlpha(100);
    // Touching the overlay outside the dropdown closes it on finger up; returning true consumes
    // every touch event on the overlay.
    llListArea.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        isMessage(); // 判断有无搜索数据
        if (event.getAction() == MotionEvent.ACTION_UP){
          isMessage(); // 判断有无搜索数据
          llListArea.setVisibility(View.GONE);
          bikeLvArea.setVisibility(View.GONE);
          area.setTextColor(getResources().getColor(R.color.gray));
          ivLocation
              .setImageResource(R.drawable.ic_f_citybike_location_down);
        }
        return true;
      }
    });
    llListRange.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
          isMessage(); // 判断有无搜索数据
          llListRange.setVisibility(View.GONE);
          bikeLvRange.setVisibility(View.GONE);
          range.setTextColor(getResources().getColor(R.color.gray));
          ivRange.setImageResource(R.drawable.ic_f_citybike_location_down);
        }
        return true;
      }
    });
    mPullToRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.bg_divider));
    mPullToRefreshListView.getRefreshableView().setDividerHeight(20);
    bikeLvArea = (ListView) bindView(R.id.bike_lv_location);
    bikeLvRange = (ListView) bindView(R.id.bike_lv_range);

    lllocation = (LinearLayout) bindView(R.id.lllocation);
    lllocation.measure(0,0);
    // Both dropdown lists get half the screen height minus 60 pixels, e.g. 1920 / 2 - 60 = 900 on
    // a 1920-pixel-high display.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,getHeight()/2-60);
    bikeLvArea.setLayoutParams(params);
    bikeLvRange.setLayoutParams(params);
    area = (TextView) lllocation.findViewById(R.id.bick_location);
    ivLocation = (ImageView) lllocation.findViewById(R.id.iv_location);

    llRange = (LinearLayout) bindView(R.id.llrange);
    range = (TextView) llRange.findViewById(R.id.bick_range);
    ivRange = (ImageView) llRange.findViewById(R.id.iv_range);
    // Opening one dropdown first closes the other and hides the empty and network-error views, so
    // only one overlay is shown at a time. A fresh SpinnerAdapter keyed by the label's id is set
    // on every tap.
    lllocation.setOnClickListener(new View.OnClickListener() { // 选择行政区域
      @Override
      public void onClick(View v) {
        noMessage.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        llListRange.setVisibility(View.GONE);
        bikeLvRange.setVisibility(View.GONE);
        range.setTextColor(getResources().getColor(R.color.gray));
        ivRange.setImageResource(R.drawable.ic_f_citybike_location_down);
        switchVisibility(bikeLvArea, llListArea, area, ivLocation);
        adapterArea = new SpinnerAdapter(area.getId());
        bikeLvArea.setAdapter(adapterArea);
      }
    });
    llRange.setOnClickListener(new View.OnClickListener() { // 选择服务范围
      @Override
      public void onClick(View v) {
        noMessage.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        llListArea.setVisibility(View.GONE);
        bikeLvArea.setVisibility(View.GONE);
        area.setTextColor(getResources().getColor(R.color.gray));
        ivLocation.setImageResource(R.drawable.ic_f_citybike_location_down);
        switchVisibility(bikeLvRange, llListRange, range, ivRange);
        adapterRange = new SpinnerAdapter(range.getId());
        bikeLvRange.setAdapter(adapterRange);
      }
    });
    // Choosing a district clears the range filter back to 不限 and sends the district with an empty
    // range and the current coordinates.
    bikeLvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
                              long id) {
        isMessage = false;
        noMessage.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        indexRange = 0;
        if(adapterRange != null){
          adapterRange.notifyDataSetChanged();
        }
        indexArea = position;
        adapterArea.notifyDataSetChanged();
        TextView spinnerArea = (TextView) view.findViewById(R.id.spinner_area);
        String areass = (String) spinnerArea.getText();
        // 全市 is shown as the label but sent as an empty district.
        if ("全市".equals(areass)) {
          areass = "";
          area.setText("全市");
        } else {
          area.setText(areass);
        }
        range.setText("不限");
        // getLat and getLon yield null when no valid location is available, so the request then
        // carries no coordinates.
        setParam(areass, "", getLat(setLocation()), getLon(setLocation()));
        // After 500 ms the dropdown closes and a refresh starts, which loads the first page with
        // the updated param.
        mHanler.postDelayed(new Runnable() {
          @Override
          public void run() {
            bikeLvArea.setVisibility(View.GONE);
            area.setTextColor(getResources().getColor(R.color.gray));
            ivLocation
                .setImageResource(R.drawable.ic_f_citybike_location_down);
            llListArea.setVisibility(View.GONE);
            mPullToRefreshListView.setRefreshing(true);
          }
        }, 500);
      }
    });

    // Mirrors the district handler: choosing a range resets the district to 全市 and sends an empty
    // district.
    bikeLvRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
                              long id) {
        isMessage = false;
        noMessage.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        indexArea = 0;
        if(adapterArea != null){
          adapterArea.notifyDataSetChanged();
        }
        indexRange = position;
        adapterRange.notifyDataSetChanged();
        TextView spinnerRange = (TextView) view.findViewById(R.id.spinner_area);
        String rangess = (String) spinnerRange.getText();
        if ("不限".equals(rangess)) {
          rangess = "";
          range.setText("不限");
        } else {
          range.setText(rangess);
        }
        area.setText("全市");
        // Strips the unit, e.g. "3000米" has 米 at index 4, giving "3000". The empty case is skipped
        // because indexOf would return -1 there.
        if (!TextUtils.isEmpty(rangess)) {
          int index = rangess.indexOf("米");
          rangess = rangess.substring(0, index);
        }
        setParam("", rangess, getLat(setLocation()), getLon(setLocation()));
        mHanler.postDelayed(new Runnable() {
          @Override
          public void run() {
            bikeLvRange.setVisibility(View.GONE);
            range.setTextColor(getResources().getColor(R.color.gray));
            ivRange.setImageResource(R.drawable.ic_f_citybike_location_down);
            llListRange.setVisibility(View.GONE);
            mPullToRefreshListView.setRefreshing();
          }
        }, 500);
      }
    });
  }

  /**
   * Reads the last known location once when location is on; without a fix the start coordinates
   * become empty strings. When isLoc is false they keep whatever value they already had.
   */
  private void setCurrentLocation() {
    if(isLoc){
      AbLocationClient locationClient = BJTrafficApplication.mINSTANCE.getAbLocationClient();
      locationClient.requestLocation(null);
      Location location = locationClient.getLastLocation();
      if(location != null){
        startLat = ""+location.getLatitude();
        startLon = ""+location.getLongitude();
      }else{
        startLat = "";
        startLon  = "";
      }
    }

  }

  /**
   * Registers a listener that fills startLat and startLon when a fix arrives and clears isLoc on
   * error, then returns isLoc as it stands right after the request: true unless onError ran before
   * requestLocation returned.
   */
  private boolean isLocation() {
    isLoc = true;
    BJTrafficApplication.mINSTANCE.getAbLocationClient().requestLocation(new LocatorListener() {
      @Override
      public void onReceiveLocation(Location location, Locator locator) {
        startLat = ""+location.getLatitude();
        startLon = ""+location.getLongitude();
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
   * Coordinates are returned as decimal strings, or null when Utils.isValidLocation rejects the
   * location.
   */
  public String getLat(Location location){
    return Utils.isValidLocation(location) ? ""+location.getLatitude() : null;
  }

  public String getLon(Location location){

    return Utils.isValidLocation(location) ? ""+location.getLongitude() : null;
  }

  /**
   * Asks for a new fix and returns the last known location, or null when location is off.
   */
  private Location setLocation() {
    Location location = null;
    if (isLoc) {
      AbLocationClient locationClient = BJTrafficApplication.mINSTANCE.getAbLocationClient();
      locationClient.requestLocation(null);
       location = locationClient.getLastLocation();
    }
    return location;
  }
  /**
   * Overwrites all four fields of the shared param, so an empty string clears a filter left by an
   * earlier choice.
   */
  private void setParam(String district, String range, String lat, String lon){
    param.lat = lat;
    param.lon = lon;
    param.district = district;
    param.range = range;
  }

  /**
   * Binds one station per row, with its name, counts, address, distance, update time and go-here
   * button.
   */
  private class CityBikeListAdapter extends BaseListAdapter<CityBikeItem>{
    public CityBikeListAdapter(Activity activity, List<CityBikeItem> list) {
      super(activity, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = createConvertView(position, convertView, parent);
      }

      TextView name = (TextView) com.draronia.ablib.utils.Utils.bindView(convertView, R.id.name);
      TextView updateTime = (TextView) com.draronia.ablib.utils.Utils.bindView(convertView, R.id.update_time);

      TextView lockedNum = (TextView) com.draronia.ablib.utils.Utils.bindView(convertView, R.id.lockedNum);
      TextView unLockedNum = (TextView) com.draronia.ablib.utils.Utils.bindView(convertView, R.id.unLockedNum);
      TextView address = (TextView) com.draronia.ablib.utils.Utils.bindView(convertView, R.id.address);
      TextView distance = (TextView) com.draronia.ablib.utils.Utils.bindView(convertView, R.id.distance);

      name.setText(mList.get(position).getName());
      TextView goView = (TextView) com.draronia.ablib.utils.Utils.bindView(convertView,R.id.go_here);
      // A new listener is set on each bind and captures this row's position, so a reused view
      // always navigates to the station it currently shows.
      goView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          endLat = mList.get(position).getLat();
          endLon= mList.get(position).getLon();
          endName= mList.get(position).getName();
          Log.d("CityBikeListFragment",endLat+"--"+endLon+":"+endName);
          NavigationUtils.navigation(getActivity(),startLat,startLon,endLat,endLon,endName);
        }
      });
      boolean isOutTime = compareMoreTime(position);
      if (isOutTime) {
        updateTime.setText("数据更新失败");
        updateTime.setTextColor(getResources().getColor(R.color.red));
      }else{
        updateTime.setText("更新时间:" + mList.get(position).getUpdateTime());
        updateTime.setTextColor(getResources().getColor(R.color.gray));
      }
      lockedNum.setText(""  + mList.get(position).getLockedNum());
      unLockedNum.setText(""  + mList.get(position).getUnlockUnm());
      address.setText("地址:" + mList.get(position).getAddress());
      // A distance of -1 hides the distance text; any other value is formatted by UIUtils. The
      // value must be a numeric string for parseDouble.
      Double distanceValue = Double.parseDouble(mList.get(position).getDistance());
      if(distanceValue == -1){
        distance.setVisibility(View.GONE);
      }else{
        distance.setVisibility(View.VISIBLE);
        distance.setText("距离" + UIUtils.getDiscnaceDesc2(distanceValue));
      }
      // The row's item is stored under the R.id.name tag; onItemClick reads it back from the
      // tapped view.
      convertView.setTag(R.id.name, mList.get(position));
      return convertView;
    }

    /**
     * An update time that cannot be parsed becomes 0 and counts as not outdated. Example: updated
     * three hours ago, 10,800,000 > 7,200,000, so the row is outdated.
     */
    private boolean compareMoreTime(int position) {
      long currentTimes = System.currentTimeMillis();
      long updateTimes = com.draronia.ablib.utils.Utils.parseLong(mList.get(position).getMillisUpdateTime(), 0L);
      boolean isOutdated = false;
      if(updateTimes != 0){
        isOutdated = (currentTimes - updateTimes) > REFRESH_TIME;
      }else {
        Log.d("CityBikeListFragment","CityBikeListFragment解析更新时间失败");
      }
      return isOutdated;
    }

    private View createConvertView(int position, View convertView, ViewGroup parent) {
      return View.inflate(getApplicationContext(), R.layout.list_item_city_bike_list, null);
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_citybike_list;
  }

  @Override
  protected BaseListAdapter<CityBikeItem> initAdapter() {
    return new CityBikeListAdapter(getActivity(), new ArrayList<CityBikeItem>());
  }


  /**
   * Appends the decoded items of a later page; a null result or a zero count adds nothing and
   * leaves the no-message view unchanged.
   */
  @Override
  protected void addResult(CityBikeList result) {
    if (result != null && result.getCount() != 0){
      List<CityBikeItem> cityList = new ArrayList<>();
      for (int i = 0; i < result.list.size(); i++) {
        cityList.add(result.list.get(i).decode(ask, result.getMsKey()));
      }
      mPageAdapter.addList(cityList);}
  }

  /**
   * Always replaces the whole list, with an empty one when result is null. Sets isMessage so the
   * no-message view can be restored after a dropdown closes. A non-empty result or choosing a
   * filter clears it again.
   */
  @Override
  protected void setReslt(CityBikeList result) {
    List<CityBikeItem> cityList = new ArrayList<>();
    noMessage.setVisibility(View.GONE);
    isMessage = false;
    if (result != null) {
      for (int i = 0; i < result.list.size(); i++) {
        cityList.add(result.list.get(i).decode(ask, result.msKey));
      }
    }
    mPageAdapter.setList(cityList);
    if(result ==  null ||result.getCount() == 0){
      noMessage.setVisibility(View.VISIBLE);
      isMessage = true;
    }
  }
  /**
   * Each call makes a new param and task, and the new param is the one that setParam edits from
   * then on.
   */
  @Override
  protected PageDownloader<CityBikeList, CityBikeListTask.CityBikeParam> getDownloader() {
    param = new CityBikeListTask.CityBikeParam();
    task = new CityBikeListTask(mPageTaskListener, CityBikeList.class, param);
    return new PageDownloader<>(getApplicationContext(), task);
  }

  private void updateParam(PageDownloader pageDownloader) {
    pageDownloader.queryFirstPageDiscount();
  }
  /**
   * Only with a network connection: the tapped row's item is passed as a Parcelable under
   * "CityBikeItem", together with the target activity's simple name, and the hosting activity is
   * finished so the list screen closes.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    if (UIUtils.isNetworkConnected(getApplicationContext())){
    CityBikeItem item = (CityBikeItem)view.getTag(R.id.name);
    Intent intent = new Intent(getActivity(),CityBikeActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("CityBikeItem",item);
      intent.putExtra("activity", CityBikeActivity.class.getSimpleName());
    intent.putExtras(bundle);
    startActivity(intent);
    getActivity().finish();
    }else{
      UIUtils.showShortToastInCenter(getApplicationContext(),"网络在开小差，请稍后再试");
    }
  }
  /**
   * Full display height in pixels from the default display, used to size the dropdown lists.
   */
  public int getHeight(){
    WindowManager windowManager = (WindowManager) BJTrafficApplication.getContext()
        .getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    int screenHeight = display.getHeight();
    return screenHeight;
  }
  public int getWidth(){
    WindowManager windowManager = (WindowManager) BJTrafficApplication.getContext()
        .getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    int screenWidth = display.getWidth();
    return screenWidth;
  }
  /**
   * Toggles a dropdown together with its overlay, label color and arrow icon. Closing it also
   * restores the no-message view from isMessage, because opening a dropdown hides that view.
   */
  public void switchVisibility(View view, View listLayout, TextView textView,
                               ImageView imageView) {
    if (view.getVisibility() == View.VISIBLE) {
      view.setVisibility(View.GONE);
      listLayout.setVisibility(View.GONE);
      textView.setTextColor(getResources().getColor(R.color.gray));
      imageView.setImageResource(R.drawable.ic_f_citybike_location_down);
      isMessage();
    } else {
      view.setVisibility(View.VISIBLE);
      listLayout.setVisibility(View.VISIBLE);
      textView.setTextColor(getResources().getColor(R.color.blue));
      imageView.setImageResource(R.drawable.ic_f_citybike_location_up);
    }
  }

  /**
   * Shows the no-message view only when the last full result was empty.
   */
  public void isMessage() {
    if (isMessage) {
      noMessage.setVisibility(View.VISIBLE);
    } else {
      noMessage.setVisibility(View.GONE);
    }
  }

  /**
   * One adapter class serves both dropdowns: comparing the stored id with the area and range label
   * ids picks the array, and any other id gives zero rows and null items.
   */
  public class SpinnerAdapter extends BaseListAdapter<String> {
    private int id;

    public SpinnerAdapter(int id) {
      this.id = id;
    }

    /**
     * This constructor leaves id at 0, which matches neither label id unless a label's id is 0.
     */
    public SpinnerAdapter(Activity activity, List<String> list) {
      super(activity, list);
    }

    @Override
    public int getCount() {
      return area.getId() == id ? areas.length : range.getId() == id ? ranges.length : 0;
    }

    @Override
    public String getItem(int position) {
      return area.getId() == id ? areas[position] : range.getId() == id ? ranges[position] : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = View.inflate(getApplicationContext(),
            R.layout.spinner_citybike_list_item, null);
      }
      // Only the entry at the stored index of the matching dropdown shows the check mark; the
      // others hide it, because reused views may still show an old one.
      if (area.getId() == id){
        ImageView spinnerIvArea = (ImageView) convertView.findViewById(R.id.spinner_iv);
        if (indexArea == position) {
          spinnerIvArea.setVisibility(View.VISIBLE);
        } else {
          spinnerIvArea.setVisibility(View.GONE);
        }
      }else if (range.getId() == id){
        ImageView spinnerIvRange = (ImageView) convertView.findViewById(R.id.spinner_iv);
        if (indexRange == position) {
          spinnerIvRange.setVisibility(View.VISIBLE);
        } else {
          spinnerIvRange.setVisibility(View.GONE);
        }
      }
      TextView city = (TextView) convertView.findViewById(R.id.spinner_area);
      city.setText(getItem(position));
      return convertView;
    }

  }
}
