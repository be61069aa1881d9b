/*
 * Binds payment trade records into list rows and lets the user resume an unfinished payment. The
 * orderType given at construction decides how each row is built: CONTINUE_PAY shows the continue
 * button on every row, while any other value chooses the status badge from the record's result
 * string. A tap on the continue button goes through PayOnclick to payOrder. payOrder builds a map
 * of payment parameters and hands it to the OnAmountBack callback, either at once for merged
 * trades or after a CONTINUEPAYWAY request for all other trades.
 */
package com.ralralia.parking.moudle.parkpay.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.bean.ContinuePayBean;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnAmountBack;
import com.ralralia.parking.moudle.parkpay.fragment.bean.OrderRecordBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class PayingRecordAdapter extends ListBaseAdapter<OrderRecordBean> {
    /**
     * Read on every bind and compared only with CONTINUE_PAY, so OTHERT_PAY and any other value
     * take the result-driven branch.
     */
    public int orderType;
    public static final int CONTINUE_PAY = 200; //继续支付
    public static final int OTHERT_PAY = 201; //其它方式支付
    /**
     * Receives the parameter map built by payOrder; when it is null the map is built but passed
     * nowhere.
     */
    public OnAmountBack onAmountBack;

    public PayingRecordAdapter(Context context, int orderType, OnAmountBack onAmountBack) {
        super(context);
        this.orderType = orderType;
        this.onAmountBack = onAmountBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_pay_off;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrderRecordBean payBean = mDataList.get(position);

        AutoLinearLayout ll_pay = holder.getView(R.id.ll_pay);
        TextView tv_continue_pay = holder.getView(R.id.tv_continue_pay);
        TextView tv_pay_status = holder.getView(R.id.tv_pay_status);

        TextView tv_targetUserName = holder.getView(R.id.tv_targetUserName);
        TextView tv_pay_amount = holder.getView(R.id.tv_pay_amount);
        TextView tv_pay_order = holder.getView(R.id.tv_pay_order);
        TextView tv_pay_time = holder.getView(R.id.tv_pay_time);

        tv_targetUserName.setText(TextUtil.getString(payBean.getTargetUserName()));
        tv_pay_order.setText(TextUtil.getString(payBean.getOrderCount()) + "笔");
        tv_pay_time.setText(TextUtil.getString(payBean.getTradeTime()));
        // The amount is turned into text by string concatenation before TextUtil.getString, so the
        // method receives it as a string.
        tv_pay_amount.setText("¥" + TextUtil.getString(payBean.getTradeAmount() + ""));

        // Compared below against exact, case-sensitive literals; any other value, including an
        // empty one, hides the pay layout, the button and the badge together.
        String result = TextUtil.getString(payBean.getResult());

        // In this mode the record's result is ignored and every row offers the continue button.
        if (orderType == CONTINUE_PAY) {
            ll_pay.setVisibility(View.VISIBLE);
            tv_continue_pay.setVisibility(View.VISIBLE);
            tv_pay_status.setVisibility(View.GONE);
            // A new listener is made on each bind and captures the position of that bind, so the
            // click reads the record at that index when it fires.
            tv_continue_pay.setOnClickListener(new PayOnclick(position));
        } else {
            // WAIT is the only result that shows both the continue button and a status badge.
            if (result.equals("WAIT")) {  //等待标志
                ll_pay.setVisibility(View.VISIBLE);
                tv_continue_pay.setVisibility(View.VISIBLE);
                tv_pay_status.setVisibility(View.VISIBLE);
                tv_continue_pay.setOnClickListener(new PayOnclick(position));
                tv_pay_status.setText("支付中");
                tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.order_pay_status_dai));
                tv_pay_status.setBackgroundResource(R.drawable.order_pay_status);
            } else if (result.equals("SUCCESS") || result.equals("FAIL")) {
                ll_pay.setVisibility(View.GONE);
                tv_continue_pay.setVisibility(View.GONE);
                tv_pay_status.setVisibility(View.VISIBLE);
                tv_pay_status.setText(result.equals("SUCCESS") ? "已支付" : "支付失败");
                tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.status_lv));
                tv_pay_status.setBackgroundResource(R.drawable.order_pay_status_lv);
            } else {
                ll_pay.setVisibility(View.GONE);
                tv_continue_pay.setVisibility(View.GONE);
                tv_pay_status.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class PayOnclick implements View.OnClickListener {
        private int position;

        public PayOnclick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Acts only when the clicked view is tv_continue_pay; a click on any other view does
            // nothing.
            switch (v.getId()) {
                case R.id.tv_continue_pay: //继续支付
                    payOrder(position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * tradeSn and payType are always set; the rest of the map depends on whether the trade is
     * merged and, if not, on what the server returns.
     */
    private void payOrder(int position) {
        OrderRecordBean payBean = getDataList().get(position);

        Map<String, String> mapIntent = new HashMap<String, String>();
        mapIntent.put("tradeSn", payBean.getTradeId());
        mapIntent.put("payType", "trade");

        // mergeType is checked for null first, so a record without it goes to the else branch;
        // merged trades call the callback at once with zero amount and count and send no request.
        if ( payBean.getMergeType()!= null&&payBean.getMergeType().equals("merge") ){ //合并支付
            mapIntent.put("type","DDHB");
            if (onAmountBack != null) {
                mapIntent.put("mergeType","merge");
                onAmountBack.onBackAmount(0.0, 0, mapIntent);
            }
        }else{

            // A payBusinessType other than these two leaves the type key absent from the map.
            if (payBean.getPayBusinessType().equals("ACCREDITATIONPAY")) { //----授权
                mapIntent.put("type", "DJ");
            } else if (payBean.getPayBusinessType().equals("ORDERPAY")) { //---订单
                mapIntent.put("type", "DD");
            }

        Map<String, String> mapParamters = new HashMap<String, String>();
        mapParamters.put("payBusinessType", payBean.getPayBusinessType());
        mapParamters.put("tradeId", payBean.getTradeId());

        // mContext is cast to Activity, so this adapter must be built with an Activity context or
        // the cast throws.
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.CONTINUEPAYWAY, mapParamters, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                if (!TextUtils.isEmpty(onResultBean.getData())) {
                    // orderIs and tradeSn are copied only when non-empty; the server's tradeSn is
                    // stored as tradeSn2, so the record's own tradeSn is kept beside it.
                    ContinuePayBean continuePayBean = JsonUtil.json2Bean(onResultBean.getData(), ContinuePayBean.class);
                    if (!TextUtils.isEmpty(continuePayBean.getOrderIs())) {
                        mapIntent.put("orderIs", continuePayBean.getOrderIs());
                    }
                    if (!TextUtils.isEmpty(continuePayBean.getTradeSn())) {
                        mapIntent.put("tradeSn2", continuePayBean.getTradeSn());
                    }
                    if (onAmountBack != null) {
                        onAmountBack.onBackAmount(0.0, 0, mapIntent);
                    }
                } else {
                    // Empty response data shows a toast and the callback is not called.
                    Toast.makeText(mContext, "交易信息异常", Toast.LENGTH_SHORT).show();
                }
            }

            // Failures, errors and network exceptions end in empty handlers, so the callback is
            // not called and this adapter shows nothing.
            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }


    }
}
