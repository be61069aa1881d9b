/*
 * List adapter for nearby parking positions. Each row shows the name, the distance in metres or
 * kilometres, a type badge, an optional occupancy label and a location button. Row views are
 * recycled through a Util holder kept in the view tag, so getView rewrites every field that can
 * differ between rows. The first row is styled as the nearest one. Tapping a row's location button
 * opens a dialog for choosing a map app and passes that row's position to GoToMap. The adapter
 * keeps a reference to the caller's list, so changes the caller makes to the list appear in the
 * rows after the adapter is notified.
 */
package com.ralralia.parking.moudle.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.map.GoToMap;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapSeachAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads the
     * caller's list directly and does not copy it.
     */
    private List<PositionList> listPosition = new ArrayList<>();
    private Context mContext;

    /**
     * Holds the dialog most recently created by showSelect.
     */
    private SelectDialog selectDialog;

    public MapSeachAdapter(Context mContext, List<PositionList> listPosition) {
        super();
        this.listPosition = listPosition;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Both branches amount to returning the size, because a list size is never negative.
        if (listPosition.size() > 0) {
            return listPosition.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size−1 throw IndexOutOfBoundsException from List.get.
        return listPosition.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On first inflation the child views are found once and stored in the tag; recycled views
        // reuse that holder. Recycled views also keep the previous row's state, which is why
        // visibility, text and colours are all set again below.
        Util util = null;
        if (convertView == null) {
            util = new Util();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_map_seach, null);
            util.ll_starlocation = (AutoLinearLayout) convertView.findViewById(R.id.ll_starlocation);
            util.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            util.tv_car_num = (TextView) convertView.findViewById(R.id.tv_car_num);
            util.tv_parkName = (TextView) convertView.findViewById(R.id.tv_parkName);
            util.tv_park_type = (TextView) convertView.findViewById(R.id.tv_park_type);
            util.tv_car_distance = (TextView) convertView.findViewById(R.id.tv_car_distance);
            util.view_lines = convertView.findViewById(R.id.view_lines);
            util.iv_location_tag = (ImageView) convertView.findViewById(R.id.iv_location_tag);
            convertView.setTag(util);

        } else {
            util = (Util) convertView.getTag();
        }

        final PositionList positionList = listPosition.get(position);
        util.tv_parkName.setText(TextUtil.getString(positionList.getPositionName()));
        // Distances above 1000 are divided by 1000 and printed with one decimal and grouping. For
        // example, 1234 becomes "1.2千米" and 12500 becomes "12.5千米", while exactly 1000 stays in
        // metres because the comparison is strict.
        DecimalFormat df = new DecimalFormat("#,##0.0");
        util.tv_distance.setText(positionList.getDistiance() > 1000 ? df.format(positionList.getDistiance() / 1000.0) + "千米" : positionList.getDistiance() + "米");

        // PR, BA, LC and CS each get their own badge; YY, ZDJQ, SQ and SN get their own labels but
        // share the BA badge; any other code shows 其他停车场.
        String type = TextUtil.getString(positionList.getMapParkingType());

        if (type.equals("PR")) {
            util.tv_park_type.setText("P+R停车场");
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_pr);
        } else if (type.equals("BA")) {
            util.tv_park_type.setText("公共停车场");
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("YY")) {
            util.tv_park_type.setText("医院");
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("ZDJQ")) {
            util.tv_park_type.setText("景区");
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("SQ")) {
            util.tv_park_type.setText("商圈");
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("SN")) {
            util.tv_park_type.setText("枢纽场站");
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("LC")) {
            util.tv_park_type.setText("道路停车");
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_type);
        } else if (type.equals("CS")) {
            util.tv_park_type.setText("错时共享停车");
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_cs);
        } else {
            util.tv_park_type.setBackgroundResource(R.drawable.map_park_type);
            util.tv_park_type.setText("其他停车场");
        }

        // Occupancy is considered only for the listed types, so CS and unknown codes always hide
        // it. A showBerthNum of "0" hides the label, "1" shows a status word, and "2" adds the
        // used and total counts.
        if (type.equals("LC") || type.equals("BA") || type.equals("YY") || type.equals("ZDJQ") || type.equals("SQ") || type.equals("SN") || type.equals("PR")) {
            if (positionList.getShowBerthNum().equals("0")){
                //不显示
                util.tv_car_num.setVisibility(View.GONE);
            }else if (positionList.getShowBerthNum().equals("1")){
                //显示状态
                util.tv_car_num.setVisibility(View.VISIBLE);
                // The status maps to 0 宽松, 1 适中, 2 紧张, 3 已满, each with its own colour resource.
                if (positionList.getBerthUseType() == 0) {
                    util.tv_car_num.setText("宽松");
                    util.tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_kx));
                } else if (positionList.getBerthUseType() == 1) {
                    util.tv_car_num.setText("适中");
                    util.tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_sz));
                } else if (positionList.getBerthUseType() == 2) {
                    util.tv_car_num.setText("紧张");
                    util.tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_jz));
                } else if (positionList.getBerthUseType() == 3) {
                    util.tv_car_num.setText("已满");
                    util.tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_ym));
                }
            }else if (positionList.getShowBerthNum().equals("2")){
               //显示状态和车位数
                String num = " " + positionList.getBerthUseNum() + "/" + positionList.getBerthTotalNum();
                // The suffix built above begins with a space. For example, status 1 with 12 used
                // of 50 total shows "适中 12/50".
                util.tv_car_num.setVisibility(View.VISIBLE);
                if (positionList.getBerthUseType() == 0) {
                    util.tv_car_num.setText("宽松"+num);
                    util.tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_kx));
                } else if (positionList.getBerthUseType() == 1) {
                    util.tv_car_num.setText("适中"+num);
                    util.tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_sz));
                } else if (positionList.getBerthUseType() == 2) {
                    util.tv_car_num.setText("紧张"+num);
                    util.tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_jz));
                } else if (positionList.getBerthUseType() == 3) {
                    util.tv_car_num.setText("已满"+num);
                    util.tv_car_num.setTextColor(mContext.getResources().getColor(R.color.map_ym));
                }
            }
        } else {
            util.tv_car_num.setVisibility(View.GONE);
        }

        // Only row 0 is labelled 距离最近 and given the highlighted background and start icon, so the
        // caller must put the nearest position first. Every other row has these reset to the plain
        // style.
        if (position == 0) {
            util.tv_car_distance.setVisibility(View.VISIBLE);
            util.tv_car_distance.setText("距离最近");
            util.ll_starlocation.setBackground(mContext.getDrawable(R.drawable.login_bt_bg));
            util.tv_distance.setTextColor(mContext.getResources().getColor(R.color.white));
            util.iv_location_tag.setImageResource(R.mipmap.iv_map_location_start);
        } else {
            util.tv_car_distance.setVisibility(View.GONE);
            util.ll_starlocation.setBackground(mContext.getDrawable(R.drawable.map_bg_location));
            util.tv_distance.setTextColor(mContext.getResources().getColor(R.color.login_bt_bg_left));
            util.iv_location_tag.setImageResource(R.mipmap.zfdz_sico03);
        }

        // A new listener is set on each bind so that it captures this row's position; otherwise a
        // recycled view would navigate to the row it showed before.
        util.ll_starlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导航
                showSelect(positionList);
            }
        });
        // The divider is hidden only under the last row.
        if ((listPosition.size() - 1) == position) {
            util.view_lines.setVisibility(View.GONE);
        } else {
            util.view_lines.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * View holder stored in each row's tag so that findViewById runs only when a row is first
     * inflated.
     */
    public class Util {
        public AutoLinearLayout ll_starlocation;
        public TextView tv_distance;
        public TextView tv_car_num;
        public TextView tv_parkName;
        public TextView tv_park_type;
        public TextView tv_car_distance;
        public View view_lines;
        public ImageView iv_location_tag;
    }

    /**
     * Builds a new map-choice dialog for the given position: index 0 opens Baidu navigation, index
     * 1 opens Gaode navigation, any other index does nothing, and errors are ignored.
     */
    public void showSelect(PositionList positionList) {
        SelectDialog.Builder bulder = new SelectDialog.Builder(mContext);
        bulder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer select) {
                if (select == 0) {//百度地图
                    GoToMap.goToBeanBaiduMap(positionList, mContext);
                } else if (select == 1) {//高德地图
                    GoToMap.goToBeanGaodeMap(positionList, mContext);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
        selectDialog = bulder.create();
        selectDialog.show();
    }

}
