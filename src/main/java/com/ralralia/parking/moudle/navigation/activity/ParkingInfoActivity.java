/*
 * Shows details for one parking location passed in as a serialized PositionList under "BEAN": its
 * name, a type badge, an occupancy badge, and day and night periods with their rates. Tabs switch
 * the rates between small and large vehicles. initialized finds the views and, if a bean is
 * present, fills them through iniDate, which ends by showing the small-vehicle rates. The two
 * vehicle tabs go through onClick to initCarType. The start-location row opens a dialog that hands
 * the bean to Baidu or AMap navigation through GoToMap. positionList is the state every method
 * reads, and the click handlers check it for null because it stays unset when no bean was passed.
 */
package com.ralralia.parking.moudle.navigation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.map.GoToMap;
import com.zhy.autolayout.AutoLinearLayout;

public class ParkingInfoActivity extends BaseActivity {


    private TextView tvParkingName;

    private TextView tvBerthTotalNum;
    private TextView tvDailyTime;
    /**
     * Rate views are shared by both vehicle types. initCarType rewrites all four of them on each
     * tab switch.
     */
    private TextView tvDailyWithinHour;
    private TextView tvDailyOutHour;
    private TextView tvNightTime;
    private TextView tvNightWithinHour;
    private TextView tvNightOutHour;

    private AutoLinearLayout llStarlocation;
    private TextView tvOpenTime;
    private TextView tv_park_type;
    private TextView tvRodeType;
    private TextView tv_car_num;
    private AutoLinearLayout ll_mincar;
    private AutoLinearLayout ll_maxcar;
    /**
     * Tab indicators. initCarType makes exactly one of view_mincar and view_maxcar visible.
     */
    private View view_maxcar;
    private View view_mincar;

    /**
     * Holds the most recently created navigation dialog. Each gotoMap call replaces it.
     */
    private SelectDialog selectDialog;
    /**
     * The bean shown on this screen. It is null when no "BEAN" extra was passed; then iniDate
     * never runs and the views keep their layout text.
     */
    private PositionList positionList;

    /**
     * Tab codes passed to initCarType. 0 selects the small-vehicle branch; any other value, 1
     * here, selects the large-vehicle branch.
     */
    private int carmin = 0;//小型车辆
    private int carmax = 1;//大型车辆


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_parkinginfo;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "道路详情", "", 0);
        // Replaces the title bar's left drawable with the white back arrow after initTitle has set
        // up the bar.
        titlebar_left_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.iv_back_white), null, null, null);
        tvParkingName = (TextView) findViewById(R.id.tv_parking_name);
        tv_park_type = (TextView) findViewById(R.id.tv_park_type);
        tv_car_num = (TextView) findViewById(R.id.tv_car_num);
        tvOpenTime = (TextView) findViewById(R.id.tv_openTime);
        tvBerthTotalNum = (TextView) findViewById(R.id.tv_berthTotalNum);
        tvRodeType = (TextView) findViewById(R.id.tv_rodeType);
        tvDailyTime = (TextView) findViewById(R.id.tv_dailyTime);
        tvDailyWithinHour = (TextView) findViewById(R.id.tv_dailyWithinHour);
        tvDailyOutHour = (TextView) findViewById(R.id.tv_dailyOutHour);
        tvNightTime = (TextView) findViewById(R.id.tv_nightTime);
        ll_mincar = (AutoLinearLayout) findViewById(R.id.ll_mincar);
        ll_maxcar = (AutoLinearLayout) findViewById(R.id.ll_maxcar);
        tvNightWithinHour = (TextView) findViewById(R.id.tv_nightWithinHour);
        tvNightOutHour = (TextView) findViewById(R.id.tv_nightOutHour);
        view_maxcar = (View) findViewById(R.id.view_maxcar);
        view_mincar = (View) findViewById(R.id.view_mincar);
        llStarlocation = (AutoLinearLayout) findViewById(R.id.ll_starlocation);

        // iniDate is called only when a bean is present, because it dereferences positionList
        // without checking.
        if (bundle != null) {
            if (bundle.getSerializable("BEAN") != null) {

                positionList = (PositionList) bundle.getSerializable("BEAN");
                iniDate();

            }
        }
        llStarlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bean there is nothing to navigate to, so a toast is shown instead of
                // the dialog.
                if (positionList == null) {
                    showToast("该停车道路信息异常,请重试");
                } else {
                    gotoMap();
                }

            }
        });

    }

    @Override
    public void initListener() {
        // Both tabs use the activity itself as the listener, so their clicks arrive in onClick
        // below.
        ll_mincar.setOnClickListener(this);
        ll_maxcar.setOnClickListener(this);

    }

    /**
     * 去地图导航
     */
    private void gotoMap() {

        // The dialog lists Constant.titles_map, and the chosen index picks the app. 0 opens Baidu
        // navigation and 1 opens AMap navigation, each with the whole bean; any other index does
        // nothing, and onError is left empty.
        SelectDialog.Builder builder = new SelectDialog.Builder(mContext);
        builder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer entity) {
                if (entity == 0) {
                    GoToMap.goToBeanBaiduMap(positionList, mContext);
                } else if (entity == 1) {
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

    private void iniDate() {
        // A non-empty name fills the name view and also replaces the default title set in
        // initialized.
        if (!TextUtils.isEmpty(positionList.getPositionName())) {
            tvParkingName.setText(positionList.getPositionName());
            initTitle("", positionList.getPositionName(), "", 0);
        }
        // Maps the type code to a badge label and background. PR, CS and LC each get their own
        // background, and BA, YY, ZDJQ, SQ and SN share map_park_ba. Any unknown code gets the
        // "other parking" label with map_park_type, the same background as LC.
        String type = TextUtil.getString(positionList.getMapParkingType());
        if (type.equals("PR")) {
            tv_park_type.setText("P+R停车场");
            tv_park_type.setBackgroundResource(R.drawable.map_park_pr);
        } else if (type.equals("BA")) {
            tv_park_type.setText("公共停车场");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("YY")) {
            tv_park_type.setText("医院");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("ZDJQ")) {
            tv_park_type.setText("景区");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("SQ")) {
            tv_park_type.setText("商圈");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("SN")) {
            tv_park_type.setText("枢纽场站");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("LC")) {//道路
            tv_park_type.setText("道路停车");
            tv_park_type.setBackgroundResource(R.drawable.map_park_type);
        } else if (type.equals("CS")) {
            tv_park_type.setText("错时共享停车");
            tv_park_type.setBackgroundResource(R.drawable.map_park_cs);

        } else {
            tv_park_type.setBackgroundResource(R.drawable.map_park_type);
            tv_park_type.setText("其他停车场");
        }

        tv_car_num.setTextColor(mContext.getResources().getColor(R.color.white));
        // The occupancy badge is shown only for LC, BA, YY, ZDJQ, SQ and SN; PR, CS and unknown
        // codes hide it. showBerthNum "0" hides it, "1" shows only a level label, and "2" adds the
        // used/total counts. Any other value leaves its visibility as it was.
        if(type.equals("LC")||type.equals("BA")||type.equals("YY")||type.equals("ZDJQ")||type.equals("SQ")
                ||type.equals("SN")){
            if (positionList.getShowBerthNum().equals("0")) {
                //不显示
                tv_car_num.setVisibility(View.GONE);
            } else if (positionList.getShowBerthNum().equals("1")) {
                //显示宽松适中紧张已满
                tv_car_num.setVisibility(View.VISIBLE);

                // berthUseType 0 to 3 picks the label and colour, from loose to full. A value
                // outside 0 to 3 leaves the badge visible with its old text and background.
                if (positionList.getBerthUseType() == 0) {
                    tv_car_num.setText("宽松");
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_kx));

                } else if (positionList.getBerthUseType() == 1) {
                    tv_car_num.setText("适中");
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_sz));
                } else if (positionList.getBerthUseType() == 2) {
                    tv_car_num.setText("紧张");
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_jz));
                } else if (positionList.getBerthUseType() == 3) {

                    tv_car_num.setText("已满");
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_ym));
                }
            } else if (positionList.getShowBerthNum().equals("2")) {
                //显示状态和数量 车位数/停车场总车位数（数值间加“/”）
                String number = " " + positionList.getBerthUseNum() + "/" + positionList.getBerthTotalNum();
                // For example, berthUseNum 12, berthTotalNum 40 and berthUseType 1 give the
                // moderate label followed by " 12/40". The leading space separates the numbers
                // from the word.
                tv_car_num.setVisibility(View.VISIBLE);
                if (positionList.getBerthUseType() == 0) {
                    tv_car_num.setText("宽松" + number);
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_kx));

                } else if (positionList.getBerthUseType() == 1) {
                    tv_car_num.setText("适中" + number);
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_sz));
                } else if (positionList.getBerthUseType() == 2) {
                    tv_car_num.setText("紧张" + number);
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_jz));
                } else if (positionList.getBerthUseType() == 3) {

                    tv_car_num.setText("已满" + number);
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_ym));
                }
            }
        }else{
            tv_car_num.setVisibility(View.GONE);
        }

        // Day and night periods are set only when non-empty, so an empty value keeps whatever text
        // the layout holds. The rate fields in initCarType behave differently and clear the text.
        if (!TextUtils.isEmpty(positionList.getDailyTime())) {
            tvDailyTime.setText(positionList.getDailyTime());
        }
        if (!TextUtils.isEmpty(positionList.getNightTime())) {
            tvNightTime.setText(positionList.getNightTime());
        }
        // Small-vehicle rates are the default tab on first display.
        initCarType(carmin);

    }

    /**
     * 数据刷新
     *
     * @param type 0 小汽车 1大汽车
     */

    private void initCarType(int type) {
        // An empty rate clears the text the view already had, so the other vehicle type's
        // value from an earlier tab switch is not shown.
        if (type == carmin) {
            // The visible indicator marks which tab is active.
            view_mincar.setVisibility(View.VISIBLE);
            view_maxcar.setVisibility(View.GONE);
            // This branch reads the getters ending in S.
            if (!TextUtils.isEmpty(positionList.getDailyWithinHourS())) {
                tvDailyWithinHour.setText(positionList.getDailyWithinHourS());
            } else {
                tvDailyWithinHour.setText("");
            }
            if (!TextUtils.isEmpty(positionList.getDailyOutHourS())) {
                tvDailyOutHour.setText(positionList.getDailyOutHourS());
            } else {
                tvDailyOutHour.setText("");
            }
            if (!TextUtils.isEmpty(positionList.getNightWithinHourS())) {
                tvNightWithinHour.setText(positionList.getNightWithinHourS());
            } else {
                tvNightWithinHour.setText("");
            }
            if (!TextUtils.isEmpty(positionList.getNightOutHourS())) {
                tvNightOutHour.setText(positionList.getNightOutHourS());
            } else {
                tvNightOutHour.setText("");
            }
        } else {
            view_mincar.setVisibility(View.GONE);
            view_maxcar.setVisibility(View.VISIBLE);
            // This branch reads the getters ending in B, with the same clearing rule as the other
            // branch.
            if (!TextUtils.isEmpty(positionList.getDailyWithinHourB())) {
                tvDailyWithinHour.setText(positionList.getDailyWithinHourB());
            } else {
                tvDailyWithinHour.setText("");
            }
            if (!TextUtils.isEmpty(positionList.getDailyOutHourB())) {
                tvDailyOutHour.setText(positionList.getDailyOutHourB());
            } else {
                tvDailyOutHour.setText("");
            }
            if (!TextUtils.isEmpty(positionList.getNightWithinHourB())) {
                tvNightWithinHour.setText(positionList.getNightWithinHourB());
            } else {
                tvNightWithinHour.setText("");
            }
            if (!TextUtils.isEmpty(positionList.getNightOutHourB())) {
                tvNightOutHour.setText(positionList.getNightOutHourB());
            } else {
                tvNightOutHour.setText("");
            }

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定butterknife
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view. Tab clicks are then ignored when there is no
        // bean, because initCarType dereferences positionList.
        super.onClick(v);
        if (positionList == null) {
            return;
        }
        if (v.getId() == R.id.ll_mincar) {
            initCarType(carmin);
        } else if (v.getId() == R.id.ll_maxcar) {
            initCarType(carmax);
        }
    }
}
