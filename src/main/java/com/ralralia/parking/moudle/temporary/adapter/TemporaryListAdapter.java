/*
 * Lists a plate's unpaid parking orders and starts payment for one order in an in-app web page.
 * Each row shows the plate with its colour styling, a status badge, the amount, district,
 * duration, and entry and exit times. The pay button builds the order parameters and passes them
 * to gotoHtml. gotoHtml assembles the page URL with the stored token and phone number and launches
 * the web view activity through an intent.
 */
package com.ralralia.parking.moudle.temporary.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.temporary.baen.OrderBean;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

import java.util.HashMap;
import java.util.Map;

public class TemporaryListAdapter extends ListBaseAdapter<OrderBean> {
    /**
     * Bundle keys under which gotoHtml passes the page address and the page title.
     */
    public static final String WEB_URL = "web_url";
    public static final String TITLE = "title";

    public TemporaryListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_temporary_list;
    }

    /**
     * Builds BASEURL_HTML + urlParameter with a query of token, phoneNumber and source=android.
     * Only for payWay with a non-null map are the map's entries inserted before source as
     * &key=value. They follow HashMap iteration order, not the order they were put in. Example for
     * the pay button:
     * payWay?token=T&phoneNumber=P&type=DD&...&sourcePage=temporary&source=android. urlParameter
     * must be non-null, since equals is called on it.
     */
    public void gotoHtml(Map<String, String> otherPeramter, String urlParameter) {
        String webUrl;
        String result = "";
        // parkId carries the value stored under PHONENUMBER and fills the phoneNumber query
        // parameter.
        String parkId = (String) SpUtils.getParam(mContext, "PHONENUMBER", "");
        String token = (String) SpUtils.getParam(mContext, "TONEN", "");
        if (urlParameter.equals("payWay") && otherPeramter != null) {
            for (Map.Entry<String, String> entry : otherPeramter.entrySet()) {
                result = result + "&" + entry.getKey() + "=" + entry.getValue();
            }
            webUrl = UrlBuild.BASEURL_HTML + urlParameter + "?token=" + token + "&phoneNumber=" + parkId + result + "&source=android";
        } else {
            webUrl = UrlBuild.BASEURL_HTML + urlParameter + "?token=" + token + "&phoneNumber=" + parkId + "&source=android";
        }
        // The log line holds only the base and path, not the query carrying the token.
        LogUtil.e("webUrl====", UrlBuild.BASEURL_HTML + urlParameter);
        // The custom action resolves only inside this app, because setPackage restricts the intent
        // to the app's own package.
        Intent i = new Intent("android.intent.action.uicpswebview");
        i.setPackage(mContext.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, webUrl);
        bundle.putString(TITLE, "停车服务");
        i.putExtras(bundle);
        mContext.startActivity(i);
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final OrderBean orderBean = mDataList.get(position);
        TextView tv_pay = holder.getView(R.id.tv_pay);
        TextView tv_car_num = holder.getView(R.id.tv_car_num);
        TextView tv_date_status = holder.getView(R.id.tv_date_status);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_districtName = holder.getView(R.id.tv_districtName);
        TextView tv_duration = holder.getView(R.id.tv_duration);
        TextView tv_enter_date = holder.getView(R.id.tv_enter_date);
        TextView tv_out_date = holder.getView(R.id.tv_out_date);
        //车牌号颜色
        CarColorBean.getColorBean(mContext, TextUtil.getString(orderBean.getLicencePlate()), orderBean.getPlateColor(), tv_car_num, "min");
        String hint = TextUtil.getString(orderBean.getHint());//	逾期状态（停放中、缴费期内、补缴期内、即将逾期、已逾期）
        tv_date_status.setText(hint);
        // Each of the five known hints gets its own badge background. Any other value, including
        // an empty one, hides the badge, and every branch sets visibility so reused rows stay
        // correct.
        if (hint.equals("停放中")) {
            tv_date_status.setBackgroundResource(R.drawable.park_bt_status);
            tv_date_status.setVisibility(View.VISIBLE);
        } else if (hint.equals("缴费期内")) {
            tv_date_status.setBackgroundResource(R.drawable.login_bt_bg);
            tv_date_status.setVisibility(View.VISIBLE);
        } else if (hint.equals("补缴期内")) {
            tv_date_status.setBackgroundResource(R.drawable.park_bt_status_date_jjcq);
            tv_date_status.setVisibility(View.VISIBLE);
        } else if (hint.equals("即将逾期")) {
            tv_date_status.setBackgroundResource(R.drawable.status_red);
            tv_date_status.setVisibility(View.VISIBLE);
        } else if (hint.equals("已逾期")) {
            tv_date_status.setBackgroundResource(R.drawable.status_shen_red);
            tv_date_status.setVisibility(View.VISIBLE);
        } else {
            tv_date_status.setVisibility(View.GONE);
        }
        tv_amount.setText("¥" + orderBean.getOrderAmount());
        tv_districtName.setText(TextUtil.getString(orderBean.getDistrictName()) + "***道路");
        tv_districtName.setText(TextUtil.getString(orderBean.getDistrictName()));
        tv_duration.setText(TextUtil.getString(orderBean.getLongTime()) + "分钟");
        tv_enter_date.setText(TextUtil.getString(orderBean.getInTime()));
        tv_out_date.setText(TextUtil.getString(orderBean.getOutTime()));
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> otherPeramter = new HashMap<>();
                //type，支付类型  订单：DD
                otherPeramter.put("type", "DD");
                otherPeramter.put("payType", "order");
                // orderIds carries this row's single order id; orderBean is final so the listener
                // can capture it.
                otherPeramter.put("orderIds",orderBean.getOrderId());
                otherPeramter.put("sourcePage", "temporary");
                gotoHtml(otherPeramter, "payWay");
            }
        });
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
