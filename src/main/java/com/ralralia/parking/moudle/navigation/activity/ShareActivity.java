/*
 * Shows the details of one parking position passed in the launch bundle under "BEAN": its name, a
 * type badge, district, number of shared spaces, contact person and phone. initialized looks up
 * every view first, then reads the bundle and calls iniDate, and then fills the detail labels, so
 * the views must exist before any position data is applied. Tapping the location row opens a
 * dialog for choosing a map app and hands the same position to GoToMap for navigation. Tapping the
 * phone row dials the contact number when one is present.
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
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.map.GoToMap;
import com.zhy.autolayout.AutoLinearLayout;

public class ShareActivity extends BaseActivity {
    private TextView tvParkingName;
    private TextView tv_car_num;
    private TextView tv_park_type;
    private TextView tv_district;
    private TextView tv_licence;
    private TextView tv_parkCategorySmall;
    private TextView tv_in_position_name;
    private TextView tv_enterprise;
    private TextView tv_berthNum;
    private TextView tv_licenceTime;
    private AutoLinearLayout llStarlocation;
    private PositionList positionList;
    /**
     * Holds the dialog most recently built by gotoMap; each call replaces it with a new instance.
     */
    private SelectDialog selectDialog;

    //选择地图
    private void gotoMap() {
        // A new dialog is built on every tap, so options chosen earlier are not carried over.
        SelectDialog.Builder bulder = new SelectDialog.Builder(mContext);
        bulder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer select) {
                // Index 0 opens Baidu navigation and index 1 opens Gaode navigation; any other
                // index does nothing.
                if (select == 0) {
                    GoToMap.goToBeanBaiduMap(positionList, mContext);
                } else if (select == 1) {
                    GoToMap.goToBeanGaodeMap(positionList, mContext);
                }
            }

            // Errors reported by the dialog are ignored, so a failed choice leaves the screen
            // unchanged.
            @Override
            public void onError(Exception e) {

            }
        });
        selectDialog = bulder.create();
        selectDialog.show();
    }

    /**
     * Requires positionList to be non-null and the views already bound; initialized calls it only
     * after both hold. The title changes to the position name only when that name is non-empty;
     * otherwise it keeps the default "错时共享详情".
     */
    private void iniDate() {
        if (!TextUtils.isEmpty(positionList.getPositionName())) {
            tvParkingName.setText(positionList.getPositionName());
            initTitle("", positionList.getPositionName(), "", 0);
        }
        tv_car_num.setTextColor(mContext.getResources().getColor(R.color.white));

        // Only four codes are recognised here: for example "CS" gives 错时共享停车 with the map_park_cs
        // badge. Codes that the list adapter also knows, such as "YY" or "SQ", fall through to
        // 其他停车场 on this screen.
        String type = TextUtil.getString(positionList.getMapParkingType());

        if (type.equals("PR")) {
            tv_park_type.setText("P+R停车场");
            tv_park_type.setBackgroundResource(R.drawable.map_park_pr);
        } else if (type.equals("BA")) {
            tv_park_type.setText("公共停车场");
            tv_park_type.setBackgroundResource(R.drawable.map_park_ba);
        } else if (type.equals("LC")) {
            tv_park_type.setText("道路停车");
            tv_park_type.setBackgroundResource(R.drawable.map_park_type);
        } else if (type.equals("CS")) {
            tv_park_type.setText("错时共享停车");
            tv_park_type.setBackgroundResource(R.drawable.map_park_cs);
        } else {
            tv_park_type.setBackgroundResource(R.drawable.map_park_type);
            tv_park_type.setText("其他停车场");
        }
        // The occupancy label is hidden on this screen whatever the position type.
        tv_car_num.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        // The default title is set before the bundle is read, so iniDate can replace it with the
        // position name.
        initTitle("", "错时共享详情", "", 0);

        titlebar_left_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.iv_back_white), null, null, null);

        tvParkingName = (TextView) findViewById(R.id.tv_parking_name);
        tv_park_type = (TextView) findViewById(R.id.tv_park_type);
        tv_car_num = (TextView) findViewById(R.id.tv_car_num);
        tv_district = (TextView) findViewById(R.id.tv_district);
        tv_licence = (TextView) findViewById(R.id.tv_licence);
        tv_parkCategorySmall = (TextView) findViewById(R.id.tv_parkCategorySmall);
        tv_in_position_name = (TextView) findViewById(R.id.tv_in_position_name);
        tv_enterprise = (TextView) findViewById(R.id.tv_enterprise);
        tv_berthNum = (TextView) findViewById(R.id.tv_berthNum);
        tv_licenceTime = (TextView) findViewById(R.id.tv_licenceTime);
        llStarlocation = (AutoLinearLayout) findViewById(R.id.ll_starlocation);

        // Without a Serializable "BEAN" entry, positionList stays null: the details are not filled
        // and tapping the location row only shows a toast.
        if (bundle != null && bundle.getSerializable("BEAN") != null) {
            positionList = (PositionList) bundle.getSerializable("BEAN");
            iniDate();
        }

        // The listener is registered before the null return below, so the row still reacts when no
        // position arrived; the null check happens at tap time.
        llStarlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionList == null) {
                    showToast("该停车道路信息异常,请重试");
                    return;
                }
                gotoMap();

            }
        });


        // With no position, the detail labels keep whatever text the layout gives them.
        if (positionList == null) {
            return;
        }
        tv_in_position_name.setText("停车场名称：" + TextUtil.getString(positionList.getPositionName()));//车场名称
        tv_district.setText("所属区域：" + TextUtil.getString(positionList.getDistrict()));//行政区域
        // Concatenating with the label makes the argument a String; a bare int passed to setText
        // would be treated as a resource id.
        tv_parkCategorySmall.setText("共享车位数：" + positionList.getBerthshareNum() + "");//车位数
        tv_enterprise.setText("联系人：" + TextUtil.getString(positionList.getContactPeople()));//联系人
        if (!TextUtils.isEmpty(positionList.getContactPhone())) {
            // The phone number is passed as the text to match within the full label.
            tv_berthNum.setText(TextUtil.matcherSearchText(mContext, "联系方式：" + positionList.getContactPhone(), new String[]{positionList.getContactPhone()}));//联系方式
        } else {
            tv_berthNum.setText("联系方式：");//联系方式
        }
        tv_berthNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads positionList at tap time and dials only when the phone is non-empty, so an
                // empty number makes the tap do nothing.
                if (!TextUtils.isEmpty(positionList.getContactPhone())) {
                    CheckUtils.callPhone(mContext, positionList.getContactPhone());
                }
            }
        });

    }

    /**
     * Left empty because every listener is attached in initialized.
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
        // Binds ButterKnife, although this class declares no annotated fields and looks up its
        // views with findViewById.
        ButterKnife.bind(this);

    }
}
