/*
 * Displays one bound vehicle's plate details and review status, taken from the serializable
 * BindListBean that the list adapter puts in the bundle under "bindListBean". initialized looks up
 * the views first and only then fills them, because initdata writes straight into those view
 * fields. With no bundle the screen keeps its layout defaults. The status code picks the date
 * label, icon, background color and whether the rejection reason and commit area appear. Tapping
 * the examine text forwards the same bean, under "carBean", to AddBindCarActivity.
 */
package com.ralralia.parking.moudle.bindcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.bindcar.addbindactivity.AddBindCarActivity;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.utils.TextUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Describe:车辆详情
 */
public class BindCarDetailsActivity extends BaseLrecyclerActivity {
    private TextView tv_examine, tv_status, tv_plate_number, tv_plate_color, tv_plate_type, tv_date, tv_date_info, tv_reason;
    private ImageView iv_status;
    private AutoLinearLayout ll_commit;
    private AutoRelativeLayout rl_status;

    /**
     * Set only when the incoming bundle exists; both initdata and the examine click read it.
     */
    private BindListBean bindListBean;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_car_details;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "车辆详情", "", 0);
        findView();
        if (bundle != null) {
            // The key must match the one BindCarListAdapter uses when it opens this screen.
            bindListBean = (BindListBean) bundle.getSerializable("bindListBean");
            initdata();
        }
    }

    /**
     * 获取View
     */
    private void findView() {
        tv_examine = (TextView) findViewById(R.id.tv_examine);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_plate_number = (TextView) findViewById(R.id.tv_plate_number);
        tv_plate_color = (TextView) findViewById(R.id.tv_plate_color);
        tv_plate_type = (TextView) findViewById(R.id.tv_plate_type);

        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date_info = (TextView) findViewById(R.id.tv_date_info);
        iv_status = (ImageView) findViewById(R.id.iv_status);
        ll_commit = (AutoLinearLayout) findViewById(R.id.ll_commit);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        rl_status = (AutoRelativeLayout) findViewById(R.id.rl_status);

        tv_examine.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        // Unlike the list row, no TextView is passed here, so only the returned plate color name
        // is used.
        CarColorBean colorBean = CarColorBean.getColorBean(mContext, TextUtil.getString(bindListBean.getLicencePlate()),
                bindListBean.getLicencePlateColor(), null, "max");
        tv_plate_color.setText(TextUtil.getString(colorBean.getPlateColor()));

        // Only the three codes SMALL, MIDDLE and BIG are mapped; any other non-empty code leaves
        // the plate type text as the layout defines it.
        if (!TextUtils.isEmpty(TextUtil.getString(bindListBean.getPlateType()))) {
            if (bindListBean.getPlateType().equals("SMALL")) {
                tv_plate_type.setText("小型车");
            } else if (bindListBean.getPlateType().equals("MIDDLE")) {
                tv_plate_type.setText("中型车");
            } else if (bindListBean.getPlateType().equals("BIG")) {
                tv_plate_type.setText("大型车");
            }
        }

        tv_plate_number.setText(TextUtil.getString(bindListBean.getLicencePlate()));
        String confirmStatus = TextUtil.getString(bindListBean.getConfirmStatus());
        // Each status shows a different date: PASS and NOTPASS show the update time, while WAIT
        // shows the create time. A status outside these three matches no branch and changes none
        // of the status views.
        if (confirmStatus.equals("PASS")) {
            tv_date.setText("审核通过日期");
            tv_status.setText("审核通过");
            iv_status.setImageResource(R.mipmap.bind_status_success);
            ll_commit.setVisibility(View.GONE);
            tv_date_info.setText(TextUtil.getString(bindListBean.getUpdateTime()));
            tv_reason.setVisibility(View.GONE);
            rl_status.setBackgroundColor(mContext.getResources().getColor(R.color.bind_status_color1));//设置背景

        } else if (confirmStatus.equals("WAIT")) {
            tv_date.setText("提交审核日期");
            tv_status.setText("审核中");
            iv_status.setImageResource(R.mipmap.bind_status_loading);
            // The commit area is hidden only once the car has passed review, so a pending or
            // rejected car can still be resubmitted from here.
            ll_commit.setVisibility(View.VISIBLE);
            tv_date_info.setText(TextUtil.getString(bindListBean.getCreateTime()));
            tv_reason.setVisibility(View.GONE);
            rl_status.setBackgroundColor(mContext.getResources().getColor(R.color.bind_status_color1));//设置背景

        } else if (confirmStatus.equals("NOTPASS")) {
            tv_date.setText("审核驳回日期");
            tv_status.setText("审核未通过");
            iv_status.setImageResource(R.mipmap.bind_status_failed);
            ll_commit.setVisibility(View.VISIBLE);
            tv_date_info.setText(TextUtil.getString(bindListBean.getUpdateTime()));
            // Only a rejected car shows the reason, and only this branch uses the second
            // background color.
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(TextUtil.getString(bindListBean.getReason()));
            rl_status.setBackgroundColor(mContext.getResources().getColor(R.color.bind_status_color2));//设置背景
        }
    }

    @Override
    public void initListener() {
        tv_examine.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_examine:
                Bundle bundle = new Bundle();
                // The add screen reads this bean under "carBean", a different key from the one
                // this screen was opened with.
                bundle.putSerializable("carBean", bindListBean);
                gotoActivity(AddBindCarActivity.class, false, bundle);
                break;
        }

    }
}
