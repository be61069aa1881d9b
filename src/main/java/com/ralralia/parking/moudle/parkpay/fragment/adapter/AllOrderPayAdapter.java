/*
 * Binds order rows of two kinds into one item layout and handles their pay and delete buttons.
 * onBindItemHolder picks the prepaid section for items whose orderType is DUN_ORDER and the
 * regular section otherwise. Each init method then sets the visibility of the status, pay and
 * delete views from the item's status and from the list mode in orderStatus. Clicks go through
 * PayOnclick, which routes by view id: paying builds a request map and hands it to onAmountBack,
 * while deleting asks for confirmation in a TipsDialog, posts the delete request and reports the
 * removed order id through onResult.
 */
package com.ralralia.parking.moudle.parkpay.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnAmountBack;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.moudle.temporary.baen.OrderBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.DateUtils;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

//所有订单 的adapter
public class AllOrderPayAdapter extends ListBaseAdapter<WaitPayOrder.ContentBean> {

    /**
     * Receives the payment map built in payOrder; it may be null, in which case pay clicks have no
     * effect.
     */
    public OnAmountBack onAmountBack;
    /**
     * The most recent confirmation dialog, kept so that the delete response can dismiss it.
     */
    private TipsDialog tipsDialog;
    /**
     * Raw-typed callback that receives the id of an order once a delete response carries data.
     */
    public OnResult onResult;
    /**
     * List mode from the constructor, compared with ALREADY_PAY, MORE_ORDER and ALL_ORDER in
     * initParkView.
     */
    private int orderStatus;

    //参数1 Context
    //参数2 orderStatus 1：已支付  2：非停车订单 3：全部
    public AllOrderPayAdapter(Context context, int orderStatus, OnResult onResult, OnAmountBack onAmountBack) {
        super(context);
        this.orderStatus = orderStatus;
        this.onResult = onResult;
        this.onAmountBack = onAmountBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_already_layout;
    }

    public static final int ALREADY_PAY = 1;//已支付
    public static final int MORE_ORDER = 2;//非停车订单
    public static final int ALL_ORDER = 3;//全部
    public static final int OTHERT_PAY = 10;//其他方式支付
    /**
     * Item-level orderType that marks a prepaid order, used both when choosing the row section and
     * when choosing the payment type in payOrder.
     */
    public static final int DUN_ORDER = 200;//趸交订单

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final WaitPayOrder.ContentBean orderBean = mDataList.get(position);
        LinearLayout layoutPay = (AutoLinearLayout) holder.getView(R.id.layout_pay);
        LinearLayout layoutDun = (AutoLinearLayout) holder.getView(R.id.layout_dun);

        // Both sections are set on every bind because holders are reused; a holder last bound to
        // the other kind of order would otherwise still show that section.
        if (orderBean.getOrderType() == DUN_ORDER){
            layoutDun.setVisibility(View.VISIBLE);
            layoutPay.setVisibility(View.GONE);
            initDunView(holder, orderBean, position);
        }else {
            layoutDun.setVisibility(View.GONE);
            layoutPay.setVisibility(View.VISIBLE);
            initParkView(holder, orderBean, position);
        }
    }

    //初始化趸交订单的视图
    private void initDunView(SuperViewHolder holder, final WaitPayOrder.ContentBean orderBean, int position){
        // The prepaid section uses its own view ids ending in _dun, and PayOnclick recognises the
        // prepaid pay button by its id.
        LinearLayout ll_tv_pay = (AutoLinearLayout) holder.getView(R.id.ll_tv_pay_dun);
        TextView tv_order_pay = (TextView) holder.getView(R.id.tv_order_pay_dun);
        TextView tv_pay_status = (TextView) holder.getView(R.id.tv_pay_status_dun);

        TextView tv_car_num = (TextView) holder.getView(R.id.tv_car_num_dun);
        TextView tv_date_status = (TextView) holder.getView(R.id.tv_date_status_dun);
        TextView tv_amount = (TextView) holder.getView(R.id.tv_amount_dun);
        TextView tv_enter_date = (TextView) holder.getView(R.id.tv_enter_date_dun);
        TextView tv_out_date = (TextView) holder.getView(R.id.tv_out_date_dun);

        //street_name
        TextView tv_district_name = (TextView) holder.getView(R.id.tv_streetName);

        //车牌号
        CarColorBean.getColorBean(mContext, TextUtil.getString(orderBean.getLicencePlate()), orderBean.getLicencePlateColor(), tv_car_num, "min");
        //订单类型标签
        tv_date_status.setBackground(mContext.getResources().getDrawable(R.drawable.park_bt_status_jzrz));
        tv_date_status.setVisibility(View.VISIBLE);
        tv_date_status.setText("居住认证趸交订单");
        //订单金额
        tv_amount.setText("¥"+orderBean.getAmount());
        //认证地址
        tv_district_name.setText("认证地址：" + TextUtil.getString(orderBean.getDistrictName()));
        //生效时间
        tv_enter_date.setText("生效时间：" + DateUtils.strToDate(TextUtil.getString(orderBean.getStartTime())));
        //失效时间
        tv_out_date.setText("失效时间：" + DateUtils.strToDate(TextUtil.getString(orderBean.getEndTime())));

        String status = TextUtil.getString(orderBean.getStatus());
        // The paid status view is made visible, but its text is not set in this method.
        if (status.equals("YETPAY")) {
            //已经支付
            //显示支付状态   没有支付按钮
            ll_tv_pay.setVisibility(View.VISIBLE);
            tv_order_pay.setVisibility(View.GONE);
            tv_pay_status.setVisibility(View.VISIBLE);
        } else if (status.equals("WAITPAY")) {
            //待支付
            //有支付按钮   没有支付状态
            ll_tv_pay.setVisibility(View.VISIBLE);
            tv_order_pay.setVisibility(View.VISIBLE);
            tv_pay_status.setVisibility(View.GONE);
            // The listener captures the position at bind time; payOrder reads the item at that
            // index when the button is clicked.
            tv_order_pay.setOnClickListener(new PayOnclick(position));
        } else {
            //什么都不显示
            ll_tv_pay.setVisibility(View.GONE);
            // Any status other than YETPAY or WAITPAY hides the whole pay area.
            tv_order_pay.setVisibility(View.GONE);
            tv_pay_status.setVisibility(View.GONE);
        }
    }

    //初始化普通订单
    private void initParkView(SuperViewHolder holder, final WaitPayOrder.ContentBean orderBean, int position){
        TextView tv_order_pay = (TextView) holder.getView(R.id.tv_order_pay);
        LinearLayout ll_tv_pay = (AutoLinearLayout) holder.getView(R.id.ll_tv_pay);
        RelativeLayout rl_delete = (AutoRelativeLayout) holder.getView(R.id.rl_delete);
        TextView tv_car_num = (TextView) holder.getView(R.id.tv_car_num);
        TextView tv_date_status = (TextView) holder.getView(R.id.tv_date_status);

        TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
        TextView tv_enter_date = (TextView) holder.getView(R.id.tv_enter_date);
        TextView tv_out_date = (TextView) holder.getView(R.id.tv_out_date);
        TextView tv_pay_status = (TextView) holder.getView(R.id.tv_pay_status);
        TextView tv_district_name = (TextView) holder.getView(R.id.tv_districtName);
        TextView tv_parking_name = (TextView) holder.getView(R.id.tv_parkingName);

        TextView tv_duration = (TextView) holder.getView(R.id.tv_duration);

        //车牌号
        CarColorBean.getColorBean(mContext, TextUtil.getString(orderBean.getLicencePlate()), orderBean.getPlateColor(), tv_car_num, "min");
        //订单金额
        tv_amount.setText("¥"+orderBean.getOrderAmount());
        //District_name
        tv_district_name.setText(TextUtil.getString(orderBean.getDistrictName()));
        //Parking_name
        tv_parking_name.setText(TextUtil.getString(orderBean.getParkingName()));
        //时长
        tv_duration.setText(TextUtil.getString(orderBean.getLongTime()) + "分钟");
        //进场时间
        tv_enter_date.setText(TextUtil.getString(orderBean.getInTime()));
        //出场时间
        tv_out_date.setText(TextUtil.getString(orderBean.getOutTime()));

        String status = TextUtil.getString(orderBean.getStatus());
        // BILLING orders hide the duration and show their status text further down instead.
        if (status.equals("BILLING")) {
            tv_duration.setVisibility(View.GONE);
        } else {
            tv_duration.setVisibility(View.VISIBLE);
        }

        // Made visible up front because only the final branch hides it, and a reused holder may
        // still have it hidden.
        tv_pay_status.setVisibility(View.VISIBLE);
        // ALREADY_PAY mode shows every row as paid whatever its status, while in other modes only
        // YETPAY rows take this branch; for example, in mode 1 a WAITPAY row shows 已支付 and the
        // delete button.
        if (orderStatus == ALREADY_PAY || status.equals("YETPAY")) {
            //已经支付
            //显示支付状态   没有支付按钮
            tv_date_status.setVisibility(View.GONE);
            rl_delete.setVisibility(View.VISIBLE);
            rl_delete.setOnClickListener(new PayOnclick(position));
            // In MORE_ORDER and ALL_ORDER modes, YETPAY rows keep the listener but the delete
            // button is hidden.
            if (orderStatus == MORE_ORDER || orderStatus == ALL_ORDER) {
                //非停车订单和全部订单列表不显示删除
                rl_delete.setVisibility(View.GONE);
            }
            tv_pay_status.setText("已支付");
            tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.status_lv));
            tv_pay_status.setBackgroundResource(R.drawable.order_pay_status_lv);
            tv_order_pay.setVisibility(View.GONE);
            ll_tv_pay.setVisibility(View.GONE);
        } else if (status.equals("WAITPAY")) {
            //待支付
            tv_date_status.setVisibility(View.GONE);
            //显示支付按钮和待支付状态
            ll_tv_pay.setVisibility(View.GONE);
            rl_delete.setVisibility(View.GONE);
            tv_pay_status.setText("待支付");
            tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.order_pay_status_dai));
            tv_pay_status.setBackgroundResource(R.drawable.order_pay_status);
            tv_order_pay.setVisibility(View.VISIBLE);
            ll_tv_pay.setVisibility(View.VISIBLE);
            // Only waiting orders get a pay listener on tv_order_pay.
            tv_order_pay.setOnClickListener(new PayOnclick(position));
        } else if (status.equals("BILLING") || status.equals("PAYING") || status.equals("REFUNDING") || status.equals("PARTREFUND") || status.equals("ALLREFUND") || status.equals("ABROGATE")) {
            //计费中、支付中、退款或作废的订单
            tv_date_status.setVisibility(View.GONE);
            //显示订单状态   没有支付按钮
            ll_tv_pay.setVisibility(View.GONE);
            rl_delete.setVisibility(View.GONE);
            // For these six statuses the label comes from OrderBean.getOrderStatus.
            tv_pay_status.setText(OrderBean.getOrderStatus(status));
            tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.status_lv));
            tv_pay_status.setBackgroundResource(R.drawable.order_pay_status_lv);
            tv_order_pay.setVisibility(View.GONE);
            ll_tv_pay.setVisibility(View.GONE);
        } else {
            //什么都不显示
            ll_tv_pay.setVisibility(View.GONE);
            tv_date_status.setVisibility(View.GONE);
            rl_delete.setVisibility(View.GONE);
            // Unknown statuses hide every status and action view in the row.
            tv_pay_status.setVisibility(View.GONE);
            tv_order_pay.setVisibility(View.GONE);
            ll_tv_pay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * One listener type serves every button and dispatches on the clicked view id; the regular and
     * prepaid pay buttons both lead to payOrder.
     */
    public class PayOnclick implements View.OnClickListener {
        private int position;

        public PayOnclick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_delete) {
                deleteOrder(position);
            } else if (v.getId() == R.id.tv_order_pay) {
                payOrder(position);
            } else if (v.getId() == R.id.tv_order_pay_dun) {
                payOrder(position);
            }
        }
    }

    //删除订单
    private void deleteOrder(int position) {
        // The id is read before the dialog opens and captured for the confirmation callback.
        final String orderId = mDataList.get(position).getOrderId();
        TipsDialog.Builder builder = new TipsDialog.Builder(mContext, new TipsDialogBean("", "确定删除该订单吗？", null));
        builder.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onBackBean(String str) {
                // The delete request starts only from the dialog's onBackBean callback; onError
                // does nothing.
                requstDeleteOrder(orderId);
            }
        });
        // Stored in tipsDialog so that the response handled in requstDeleteOrder can close it.
        tipsDialog = builder.create();
        tipsDialog.show();
    }

    //支付订单
    private void payOrder(int position) {
        WaitPayOrder.ContentBean contentBean = getDataList().get(position);

        Map<String, String> map = new HashMap<>();
        // Prepaid orders pay by accreditation id with type DJ and regular ones by order id with
        // type DD; both use payType order.
        if (contentBean.getOrderType() == DUN_ORDER){
            //趸交的类型
            map.put("type", "DJ");
            map.put("orderIds", contentBean.getAccreditationId());
        }else {
            //普通的类型
            map.put("type", "DD");
            map.put("orderIds", contentBean.getOrderId());
        }
        map.put("payType", "order");

        // Amount and count are passed as 0 because only the map describes the single order being
        // paid.
        if (onAmountBack != null) {
            onAmountBack.onBackAmount(0.00, 0, map);
        }
    }

    //请求删除订单
    private void requstDeleteOrder(final String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.DELETE_ORDER, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onBackBean(OnResultBean onResultBean) {
                // The dialog closes only when a response arrives through onBackBean; the other
                // callbacks leave it open.
                tipsDialog.dismiss();
                String msg = TextUtil.getString(onResultBean.getMsg());
                // The server message is shown for every response, before the data check.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                // A response with empty data shows its message but does not notify onResult.
                if (TextUtils.isEmpty(onResultBean.getData())) {
                    return;
                }
                if (onResult != null) {
                    onResult.onBackBean(orderId);
                }
            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }
}
