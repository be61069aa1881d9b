/*
 * Binds unpaid order rows in a list, using one of two item layouts chosen by the order type fixed
 * at construction. onBindItemHolder fills each row's text from a ContentBean and wires a tap area
 * to it. A tap flips the bean's select flag, repaints the check icon through updateStatus and
 * reports back through the OnUpdateAdapter callback. The selection state lives on the beans in
 * mDataList, so it survives view recycling and is read again each time a row is bound.
 */
package com.ralralia.parking.moudle.parkpay.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnUpdateAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.utils.DateUtils;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class WaitPayAdapter extends ListBaseAdapter<WaitPayOrder.ContentBean> {
    /**
     * Order type value that switches the adapter to the lump-sum layout and its field set; any
     * other value uses the pay-order layout.
     */
    public static final int DUN_ORDER = 100;
    /**
     * Receives selection changes; it must be non-null, since every tap calls it.
     */
    private OnUpdateAdapter onUpdateAdapter;
    private int orderType;

    public WaitPayAdapter(Context context, int orderType, OnUpdateAdapter onUpdateAdapter) {
        super(context);
        this.onUpdateAdapter = onUpdateAdapter;
        this.orderType = orderType;
    }

    @Override
    public int getLayoutId() {
        // Both layouts must provide tv_car_num, tv_amount, tv_enter_date, tv_out_date,
        // tv_date_status, iv_select and ll_select, because the shared binding code looks these up
        // for either type.
        if (orderType == DUN_ORDER) {
            return R.layout.item_fragment_wait_dun;
        }
        return R.layout.item_fragment_wait_pay;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        // position must be within mDataList; the click listener below reuses this same captured
        // index.
        WaitPayOrder.ContentBean contentBean = mDataList.get(position);

        TextView tv_car_num = (TextView) holder.getView(R.id.tv_car_num);


        TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
        TextView tv_enter_date = (TextView) holder.getView(R.id.tv_enter_date);

        TextView tv_out_date = (TextView) holder.getView(R.id.tv_out_date);

        TextView tv_date_status = (TextView) holder.getView(R.id.tv_date_status);

        // Lump-sum rows always show the fixed badge and take the plate colour from
        // getLicencePlateColor. They format the start and end times with DateUtils, while the
        // other branch uses getPlateColor and shows the times as received.
        if (orderType == DUN_ORDER) {
            TextView tv_streetName = (TextView) holder.getView(R.id.tv_streetName);
            CarColorBean.getColorBean(mContext, TextUtil.getString(contentBean.getLicencePlate()), contentBean.getLicencePlateColor(), tv_car_num, "min");
            tv_date_status.setBackground(mContext.getResources().getDrawable(R.drawable.park_bt_status_jzrz));
            tv_date_status.setVisibility(View.VISIBLE);
            tv_date_status.setText("居住认证趸交订单");
            tv_amount.setText("¥" + contentBean.getAmount());
            tv_streetName.setText("认证地址：" + TextUtil.getString(contentBean.getDistrictName()));
            tv_enter_date.setText("生效时间：" + DateUtils.strToDate(TextUtil.getString(contentBean.getStartTime())));
            tv_out_date.setText("失效时间：" + DateUtils.strToDate(TextUtil.getString(contentBean.getEndTime())));
        } else {
            TextView tv_districtName = (TextView) holder.getView(R.id.tv_districtName);
            TextView tv_parkingName = (TextView) holder.getView(R.id.tv_parkingName);
            TextView tv_duration = (TextView) holder.getView(R.id.tv_duration);
            // The hint text picks the badge background. An unknown or empty hint hides the badge
            // and clears its text, so a reused view keeps no stale label.
            String status = TextUtil.getString(contentBean.getHint());
            tv_date_status.setText(status);
            if (status.equals("停放中")) {
                tv_date_status.setBackground(mContext.getResources().getDrawable(R.drawable.park_bt_status));
                tv_date_status.setVisibility(View.VISIBLE);
            } else if (status.equals("缴费期内")) {
                tv_date_status.setBackground(mContext.getResources().getDrawable(R.drawable.login_bt_bg));
                tv_date_status.setVisibility(View.VISIBLE);
            } else if (status.equals("补缴期内")) {
                tv_date_status.setBackground(mContext.getResources().getDrawable(R.drawable.park_bt_status_date_jjcq));
                tv_date_status.setVisibility(View.VISIBLE);
            } else if (status.equals("即将逾期")) {
                tv_date_status.setBackground(mContext.getResources().getDrawable(R.drawable.park_bt_status_date_ycq));
                tv_date_status.setVisibility(View.VISIBLE);
            } else if (status.equals("已逾期")) {
                tv_date_status.setBackground(mContext.getResources().getDrawable(R.drawable.status_shen_red));
                tv_date_status.setVisibility(View.VISIBLE);
            } else {
                tv_date_status.setVisibility(View.GONE);
                tv_date_status.setText("");
            }
            CarColorBean.getColorBean(mContext, TextUtil.getString(contentBean.getLicencePlate()), contentBean.getPlateColor(), tv_car_num, "min");
            tv_amount.setText("¥" + contentBean.getOrderAmount());
            tv_districtName.setText(TextUtil.getString(contentBean.getDistrictName()));
            tv_parkingName.setText(TextUtil.getString(contentBean.getParkingName()));
            tv_duration.setText(TextUtil.getString(contentBean.getLongTime()) + "分钟");
            tv_enter_date.setText(TextUtil.getString(contentBean.getInTime()));
            tv_out_date.setText(TextUtil.getString(contentBean.getOutTime()));
        }

        // The icon is set on every bind because views are reused and the flag comes only from the
        // bean.
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        updateStatus(iv_select, position);
        AutoRelativeLayout ll_select = (AutoRelativeLayout) holder.getView(R.id.ll_select);
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lump-sum taps report 1 when the row became selected and 2 when it was cleared,
                // without counting the other rows.
                if (orderType == DUN_ORDER) {
                    mDataList.get(position).setSelect(!mDataList.get(position).isSelect());
                    updateStatus(iv_select, position);
                    if (mDataList.get(position).isSelect()) {
                        onUpdateAdapter.onBackUpdateView(1);
                    } else {
                        onUpdateAdapter.onBackUpdateView(2);

                    }

                } else {
                    // Other taps recount the whole list to report whether none, all or some rows
                    // are selected.
                    mDataList.get(position).setSelect(!mDataList.get(position).isSelect());
                    updateStatus(iv_select, position);
                    updataAreaOption();
                }
            }
        });
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Counts the selected beans and calls one of three callbacks, each with 0. With 3 rows and 2
     * selected, num is 2, which is neither 0 nor 3, so onBackUpdateView(0) is called.
     */
    private void updataAreaOption() {
        List<WaitPayOrder.ContentBean> waitPayOrderList = new ArrayList<>();
        int num = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isSelect()) {
                num++;
            }
        }
        // This test runs before the size comparison, so an empty list reports no selection rather
        // than all selected.
        if (num == 0) {
            onUpdateAdapter.onBackNoSelect(0);
        } else if (num == mDataList.size()) {
            onUpdateAdapter.onBackSelect(0);
        } else {
            onUpdateAdapter.onBackUpdateView(0);
        }
    }

    /**
     * Shows the selected mipmap when the bean at position is flagged, otherwise the default one.
     */
    private void updateStatus(ImageView imageView, int position) {
        if (mDataList.get(position).isSelect()) {
            imageView.setImageResource(R.mipmap.park_select);
        } else {
            imageView.setImageResource(R.mipmap.iv_invoice_default);
        }
    }
}
