/*
 * Shows the details of one parking lot, passed in as a serialized PositionList under the extras
 * key "BEAN", and offers navigation to it. initialized finds the views, stores the PositionList in
 * positionList, and calls iniDate to fill the title, the type badge and the space-availability
 * label. It then fills the district, licence, category, operator and total-space rows. Tapping the
 * location row calls gotoMap, which lets the user choose a map app. The click handler and both
 * fill steps depend on positionList, which stays null when the extras carry no "BEAN".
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

public class BeiAnInfoActivity extends BaseActivity {
    private TextView tvParkingName;//标题
    private TextView tv_park_type;//停车场类型
    private TextView tv_car_num;//车位剩余数
    private TextView tv_district;//所属区域
    private TextView tv_licence;//备案号
    private TextView tv_parkCategorySmall;//停车场类型
    private TextView tv_enterprise;//停车场经营企业
    private TextView tv_berthNum;//经营车位
    private TextView tv_licenceTime;
    private AutoLinearLayout llStarlocation;
    /**
     * Set only from the extras in initialized, and never replaced afterwards; the location-row
     * click checks it for null before opening the map chooser.
     */
    private PositionList positionList;
    /**
     * Each tap on the location row builds a new dialog and stores it here, replacing the previous
     * reference.
     */
    private SelectDialog selectDialog;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_beian_info;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        // Sets a fixed default title first; iniDate replaces it with the parking name whenever
        // that name is non-empty.
        initTitle("","备案停车场详情","",0);
        titlebar_left_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.iv_back_white),null,null,null);
        tvParkingName= (TextView) findViewById(R.id.tv_parking_name);
        tv_park_type= (TextView) findViewById(R.id.tv_park_type);
        tv_car_num= (TextView) findViewById(R.id.tv_car_num);
        tv_district= (TextView) findViewById(R.id.tv_district);
        tv_licence= (TextView) findViewById(R.id.tv_licence);
        tv_parkCategorySmall= (TextView) findViewById(R.id.tv_parkCategorySmall);
        tv_enterprise= (TextView) findViewById(R.id.tv_enterprise);
        tv_berthNum= (TextView) findViewById(R.id.tv_berthNum);
        tv_licenceTime= (TextView) findViewById(R.id.tv_licenceTime);
        llStarlocation= (AutoLinearLayout) findViewById(R.id.ll_starlocation);
        // bundle is the inherited extras field; iniDate runs only when a PositionList is present,
        // so without one every detail view keeps its layout defaults.
        if (bundle != null) {
            if (bundle.getSerializable("BEAN") != null) {
                positionList = (PositionList) bundle.getSerializable("BEAN");
                iniDate();
            }
        }
        // The listener is attached even when no data arrived, so the tap shows a toast instead of
        // the map chooser.
        llStarlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionList==null){
                    showToast("该停车道路信息异常,请重试");
                    return;
                }
                gotoMap();
            }
        });

        // These rows are filled here rather than in iniDate, with a fixed caption prefixed to each
        // value; they are skipped entirely when positionList is null.
        if (positionList != null) {
            tv_district.setText("所属区域："+TextUtil.getString(positionList.getDistrict()));
            tv_licence.setText("备案号："+ TextUtil.getString(positionList.getLicence()));
            tv_parkCategorySmall.setText("停车场类型："+TextUtil.getString(positionList.getParkCategorySmall()));
            tv_enterprise.setText("停车场经营企业："+TextUtil.getString(positionList.getEnterprise()));
            tv_berthNum.setText("经营车位："+positionList.getBerthTotalNum());
        }

    }
    /**
     * Builds a SelectDialog from the Constant.titles_map options, and the chosen index picks which
     * GoToMap call receives positionList.
     */
    private void gotoMap(){
        SelectDialog.Builder builder = new SelectDialog.Builder(mContext);
        builder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer position) {
                // The index follows the order of Constant.titles_map: 0 launches Baidu navigation,
                // 1 launches Gaode, and any other index does nothing.
                if(position==0){
                    GoToMap.goToBeanBaiduMap(positionList,mContext);
                }else if(position==1){
                    GoToMap.goToBeanGaodeMap(positionList,mContext);
                }
            }

            // Errors from the chooser are ignored, so the dialog simply closes without navigating.
            @Override
            public void onError(Exception e) {

            }
        });
        selectDialog = builder.create();
        selectDialog.show();
    }
    /**
     * Fills the header from positionList, which the caller has already checked is non-null; it
     * relies on getShowBerthNum() returning a value.
     */
    private void iniDate(){
        if(!TextUtils.isEmpty(positionList.getPositionName())) {
            tvParkingName.setText(positionList.getPositionName());
            initTitle("",positionList.getPositionName(),"",0);
        }
        // The availability label is drawn in white because each status case below gives it a
        // coloured background.
        tv_car_num.setTextColor(mContext.getResources().getColor(R.color.white));

        // The type code chooses the badge text and drawable, and any unlisted code, including an
        // empty one, falls through to the generic "other" badge; for example "SQ" gives the 商圈
        // label on the map_park_ba background.
        String parkType = TextUtil.getString(positionList.getMapParkingType());
        if (parkType.equals("PR")){
            tv_park_type.setText("P+R停车场");
            tv_park_type.setBackgroundResource(R.drawable.map_park_pr);
        }else if (parkType.equals("BA")){
            tv_park_type.setText("公共停车场");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        }else if (parkType.equals("YY")){
            tv_park_type.setText("医院");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        }else if (parkType.equals("ZDJQ")){
            tv_park_type.setText("景区");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        }else if (parkType.equals("SQ")){
            tv_park_type.setText("商圈");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        }else if (parkType.equals("SN")){
            tv_park_type.setText("枢纽场站");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        }else if (parkType.equals("LC")){
            tv_park_type.setText("道路停车");
            tv_park_type.setBackgroundResource(R.drawable.map_park_type);
        }else if (parkType.equals("CS")){
            tv_park_type.setText("错时共享停车");
            tv_park_type.setBackgroundResource(R.drawable.map_park_cs);
        }else{
            tv_park_type.setBackgroundResource(R.drawable.map_park_type);
            tv_park_type.setText("其他停车场");
        }
        // Availability is shown only for these seven type codes; "CS" and unknown codes reach the
        // else branch and hide the label.
        if (parkType.equals("LC")||parkType.equals("BA")||parkType.equals("YY")
                ||parkType.equals("ZDJQ")||parkType.equals("SQ")||parkType.equals("SN")||parkType.equals("PR")){
            //实时余位标识，0不显示，1显示状态，2显示数量
            if (positionList.getShowBerthNum().equals("0")) {
                tv_car_num.setVisibility(View.GONE);
            }else if (positionList.getShowBerthNum().equals("1")) {
                // If berthUseType is outside 0–3, the label is made visible but keeps whatever
                // text and colour it already had.
                tv_car_num.setVisibility(View.VISIBLE);
                //余位状态： 0-宽松 1-适中 2-紧张 3-已满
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
                // For example, berthUseNum 12 and berthTotalNum 50 give " 12/50", so a type-1
                // status reads "适中 12/50".
                String stationNum = " " + positionList.getBerthUseNum() + "/" + positionList.getBerthTotalNum();
                tv_car_num.setVisibility(View.VISIBLE);
                if (positionList.getBerthUseType() == 0) {
                    tv_car_num.setText("宽松" + stationNum);
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_kx));
                } else if (positionList.getBerthUseType() == 1) {
                    tv_car_num.setText("适中" + stationNum);
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_sz));
                } else if (positionList.getBerthUseType() == 2) {
                    tv_car_num.setText("紧张" + stationNum);
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_jz));
                } else if (positionList.getBerthUseType() == 3) {
                    tv_car_num.setText("已满" + stationNum);
                    tv_car_num.setBackgroundColor(mContext.getResources().getColor(R.color.map_ym));
                }
            }
        }else{
            tv_car_num.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because every listener for this screen is attached in initialized.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class declares no bound fields, and every view it uses comes from findViewById in
        // initialized.
        ButterKnife.bind(this);
    }




}
