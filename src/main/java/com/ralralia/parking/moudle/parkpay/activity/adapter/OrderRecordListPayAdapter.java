/*
 * Binds wait-pay order records into a list where every row uses one item layout holding two
 * alternative blocks. onBindItemHolder picks the lump-sum block or the parking block from each
 * record's order type and hands the row to initDunView or initParkView, which fill in text and
 * switch views on or off. The orderStatus mode given to the constructor decides, inside
 * initParkView, whether a payment status badge is shown and whether the delete and pay controls
 * are hidden. PayOnclick sends clicks on the delete and pay views, by view id, to deleteOrder,
 * which opens a confirmation dialog, or to payOrder, which shows a toast.
 */
package com.ralralia.parking.moudle.parkpay.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.moudle.temporary.baen.OrderBean;
import com.ralralia.parking.utils.DateUtils;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderRecordListPayAdapter extends ListBaseAdapter<WaitPayOrder.ContentBean> {

    /**
     * ORDER_RECORDLIST and OTHERT_PAY are values for the constructor's orderStatus mode, while
     * DUN_ORDER is compared with each record's getOrderType() and not with the mode.
     */
    public static final int ORDER_RECORDLIST = 1;//订单列表的支付
    public static final int OTHERT_PAY = 2;
    public static final int DUN_ORDER = 3;//趸交订单

    /**
     * Holds the dialog made by the latest deleteOrder call; each call replaces it with a new one.
     */
    private TipsDialog tipsDialog;
    /**
     * Only compared with ORDER_RECORDLIST; any other value takes the else branch in initParkView.
     */
    private int orderStatus;

    public OrderRecordListPayAdapter(Context context, int orderStatus) {
        super(context);
        this.orderStatus = orderStatus;
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final int position) {
        // Each call builds a new dialog with an empty first field and the text asking the user to
        // confirm deleting the order, then keeps it in tipsDialog and shows it.
        TipsDialog.Builder builder = new TipsDialog.Builder(mContext, new TipsDialogBean("", "确定删除该订单吗？", null));
        builder.setOnResult(new OnResult<String>() {
            @Override
            public void onBackBean(String bean) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
        tipsDialog = builder.create();
        tipsDialog.show();
    }


    /**
     * 支付订单
     */
    private void payOrder(int position) {
        // The toast text is the label followed by the adapter position, so position 2 shows
        // "支付订单2".
        Toast.makeText(mContext, "支付订单" + position, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each listener keeps the adapter position it was built with, so it points at the row index
     * from that moment. Ids other than the delete and pay views do nothing.
     */
    public class PayOnclick implements View.OnClickListener {
        private int position;

        public PayOnclick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_delete_order) {
//                删除订单
                deleteOrder(position);
            } else if (v.getId() == R.id.tv_order_pay) {
//                支付订单
                payOrder(position);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_already_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // mDataList comes from the base adapter, and position must be a valid index into it.
        WaitPayOrder.ContentBean bean = mDataList.get(position);
        LinearLayout layoutPay = ((AutoLinearLayout) holder.getView(R.id.layout_pay));
        LinearLayout layoutDun = ((AutoLinearLayout) holder.getView(R.id.layout_dun));

        // Both blocks get their visibility set on every bind because holders are reused, so a row
        // that earlier showed a lump-sum record does not keep that block visible.
        if (bean.getOrderType() == DUN_ORDER) {
            layoutDun.setVisibility(View.VISIBLE);
            layoutPay.setVisibility(View.GONE);
            initDunView(holder, bean);
        } else {
            layoutDun.setVisibility(View.GONE);
            layoutPay.setVisibility(View.VISIBLE);
            initParkView(holder, bean);
        }


    }

    private void initParkView(SuperViewHolder holder, WaitPayOrder.ContentBean bean) {
        TextView tvOrderPay = ((TextView) holder.getView(R.id.tv_order_pay));
        LinearLayout llTvPay = (AutoLinearLayout) holder.getView(R.id.ll_tv_pay);
        RelativeLayout rlDelete = (AutoRelativeLayout) holder.getView(R.id.rl_delete);
        TextView tvCarNum = (TextView) holder.getView(R.id.tv_car_num);
        TextView tvDateStatus = ((TextView) holder.getView(R.id.tv_date_status));
        TextView tvAmount = (TextView) holder.getView(R.id.tv_amount);
        TextView tvEnterDate = (TextView) holder.getView(R.id.tv_enter_date);
        TextView tvOutDate = (TextView) holder.getView(R.id.tv_out_date);
        TextView tvPayStatus = (TextView) holder.getView(R.id.tv_pay_status);


        TextView tvDistrictName = (TextView) holder.getView(R.id.tv_districtName);
        TextView tvParkingName = (TextView) holder.getView(R.id.tv_parkingName);
        TextView tvDuration = (TextView) holder.getView(R.id.tv_duration);


        // Passes the plate text, getPlateColor() and the "min" argument to
        // CarColorBean.getColorBean, which receives tvCarNum as the view to fill.
        CarColorBean.getColorBean(mContext, TextUtil.getString(bean.getLicencePlate()), bean.getPlateColor(), tvCarNum, "min");

//        订单金额
        tvAmount.setText("¥" + bean.getOrderAmount());
        tvDistrictName.setText(TextUtil.getString(bean.getDistrictName()));//所属街道
        tvParkingName.setText(TextUtil.getString(bean.getParkingName()));//所属路段名称
        // The duration is the long-time value followed by the minutes unit, so "35" is shown as
        // "35分钟".
        tvDuration.setText(TextUtil.getString(bean.getLongTime()) + "分钟");

        tvEnterDate.setText(TextUtil.getString(bean.getInTime()));
        tvOutDate.setText(TextUtil.getString(bean.getOutTime()));

//        如果订单状态为计费中，则隐藏时长
        String status = TextUtil.getString(bean.getStatus());
        if (status.equals("BILLING")) {
            tvDuration.setVisibility(View.GONE);
        } else {
            tvDuration.setVisibility(View.VISIBLE);
        }

        if (orderStatus == ORDER_RECORDLIST) {
            tvPayStatus.setVisibility(View.VISIBLE);
            // A WAITPAY record gets the pending label and its colours. Any other status is looked
            // up through OrderBean.getOrderStatus, and an empty result means no label exists, so
            // the badge is hidden.
            if (status.equals("WAITPAY")) {
                tvPayStatus.setText("待支付");
                tvPayStatus.setTextColor(mContext.getResources().getColor(R.color.order_pay_status_dai));
                tvPayStatus.setBackgroundResource(R.drawable.order_pay_status);
            } else if (!TextUtils.isEmpty(OrderBean.getOrderStatus(status))) {
                tvPayStatus.setText(OrderBean.getOrderStatus(status));
                tvPayStatus.setTextColor(mContext.getResources().getColor(R.color.status_lv));
                tvPayStatus.setBackgroundResource(R.drawable.order_pay_status_lv);
            } else {
                tvPayStatus.setVisibility(View.GONE);
            }
//            如果为订单记录，则隐藏
            tvDateStatus.setVisibility(View.GONE);
            // In record mode the delete area, the pay row and the pay button are hidden for every
            // row, whatever the status.
            rlDelete.setVisibility(View.GONE);
            llTvPay.setVisibility(View.GONE);
            tvOrderPay.setVisibility(View.GONE);


        } else {
            // Other modes only hide the date status. The pay status, delete and pay views get no
            // visibility call here, so they keep whatever the layout or an earlier bind of this
            // holder left.
            tvDateStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the lump-sum block: plate, a fixed type badge, amount, address and validity period,
     * with every payment control hidden.
     */
    private void initDunView(SuperViewHolder holder, WaitPayOrder.ContentBean bean) {
        LinearLayout llTvPayDun = (AutoLinearLayout) holder.getView(R.id.ll_tv_pay_dun);
        TextView tvOrderPayDun = ((TextView) holder.getView(R.id.tv_order_pay_dun));
        TextView tvPayStatusDun = (TextView) holder.getView(R.id.tv_pay_status_dun);
        TextView tvCarNumDun = (TextView) holder.getView(R.id.tv_car_num_dun);
        TextView tvDateStatusDun = (TextView) holder.getView(R.id.tv_date_status_dun);
        TextView tvAmountDun = (TextView) holder.getView(R.id.tv_amount_dun);

        TextView tvEnterDateDun = (TextView) holder.getView(R.id.tv_enter_date_dun);
        TextView tvOutDateDun = (TextView) holder.getView(R.id.tv_out_date_dun);
        TextView tvStreetName = (TextView) holder.getView(R.id.tv_streetName);


        // The plate colour here comes from getLicencePlateColor(), while initParkView uses
        // getPlateColor().
        CarColorBean.getColorBean(mContext, TextUtil.getString(bean.getLicencePlate()), bean.getLicencePlateColor(),
                tvCarNumDun, "min");

        // The badge is always shown with a fixed background and the label for residence-certified
        // lump-sum orders.
        tvDateStatusDun.setBackground(mContext.getResources().getDrawable(R.drawable.park_bt_status_jzrz));
        tvDateStatusDun.setVisibility(View.VISIBLE);
        tvDateStatusDun.setText("居住认证趸交订单");

        tvAmountDun.setText("¥" + bean.getAmount());

        tvStreetName.setText("认证地址：" + TextUtil.getString(bean.getDistrictName()));


        // Start and end times go through DateUtils.strToDate before the effective and expiry
        // labels are put in front of them.
        tvEnterDateDun.setText("生效时间：" + DateUtils.strToDate(TextUtil.getString(bean.getStartTime())));
        tvOutDateDun.setText("失效时间：" + DateUtils.strToDate(TextUtil.getString(bean.getEndTime())));


        String status = TextUtil.getString(bean.getStatus());
        // The pay row, pay button and pay status are always hidden for lump-sum records, so these
        // rows offer no payment actions.
        llTvPayDun.setVisibility(View.GONE);
        tvOrderPayDun.setVisibility(View.GONE);
        tvPayStatusDun.setVisibility(View.GONE);

    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);

    }

}
