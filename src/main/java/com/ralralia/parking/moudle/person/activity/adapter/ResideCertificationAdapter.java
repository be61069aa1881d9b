/*
 * Turns a list of certification records into rows that show the plate, review status, address,
 * validity times and type, plus a pay row with the amount due when a record needs payment. Tapping
 * the amount runs payOrder, which checks the record's accreditation id and builds a parameter map.
 * It then calls gotoHtml, which reads the saved token and phone number through SpUtils, builds a
 * web address from UrlBuild.BASEURL_HTML and starts an activity in this app with that address and
 * a title as extras. The click looks the position up again in the current data list when it fires.
 */
package com.ralralia.parking.moudle.person.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.parkpay.entity.DunJiaoDetaileBean;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.utils.DateUtils;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ResideCertificationAdapter extends ListBaseAdapter<DunJiaoDetaileBean> {
    /**
     * These are the Bundle keys under which gotoHtml passes the address and the page title, so the
     * receiving screen must read the same keys.
     */
    public static final String WEB_URL = "web_url";
    public static final String TITLE = "title";

    public ResideCertificationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reside_certification;
    }
    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        final DunJiaoDetaileBean  dataBean = mDataList.get(position);
        TextView tvcarnum = (TextView) holder.getView(R.id.tv_car_num);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);
        TextView tvEnterDate = (TextView) holder.getView(R.id.tv_enter_date);
        TextView tvOutDate = (TextView) holder.getView(R.id.tv_out_date);
        TextView tvOrderPayDun = (TextView) holder.getView(R.id.tv_order_pay_dun);
        TextView tvLiveType = (TextView) holder.getView(R.id.tv_live_type);
        // The view is cast to AutoLinearLayout but kept as a plain LinearLayout, since only its
        // visibility is changed.
        LinearLayout llPay = (AutoLinearLayout) holder.getView(R.id.ll_pay);
        // The plate text, the plate colour and the target view go to CarColorBean.getColorBean
        // with the size argument "min", and the plate text is passed through TextUtil.getString
        // first.
        CarColorBean.getColorBean(mContext,TextUtil.getString(dataBean.getLicencePlate()),dataBean.getPlateColor(),tvcarnum,"min");
        String conStr = dataBean.getConfirmStatus();
        // Only WAIT, PASS and NOTPASS set the label, so any other status leaves the view with the
        // text and background it already had.
        if(conStr.equals("WAIT")){
            tvStatus.setText("审核中");
            tvStatus.setBackgroundResource(R.drawable.park_bt_status);
        }else if(conStr.equals("PASS")){
            tvStatus.setText("审核通过");
            tvStatus.setBackgroundResource(R.drawable.login_bt_bg);
        }else if(conStr.equals("NOTPASS")){
            tvStatus.setText("审核不通过");
            tvStatus.setBackgroundResource(R.drawable.bt_zhuxiao);
        }
        tvAddress.setText("认证地址："+ TextUtil.getString(dataBean.getDistrictName()));
        // Both validity times go through TextUtil.getString and then DateUtils.strToDate before
        // the label prefix is added.
        tvEnterDate.setText("生效时间："+ DateUtils.strToDate(TextUtil.getString(dataBean.getEffectiveStaTime())));
        tvOutDate.setText("失效时间："+ DateUtils.strToDate(TextUtil.getString(dataBean.getEffectiveEndTime())));
        // Only the exact value "WHOLESALETRADING" gets the first type label, and every other value
        // gets the second.
        if(TextUtil.getString(dataBean.getMonthCardType()).equals("WHOLESALETRADING")){
            tvLiveType.setText("认证类型：趸交");
        }else{
            tvLiveType.setText("认证类型：计时");
        }
        // Visibility is set in both branches because holders are reused, so a hidden row must not
        // keep a pay row shown for an earlier record.
        if (dataBean.getNeedPay().equals("1")) {//需要缴纳
            llPay.setVisibility(View.VISIBLE);
            // The pattern groups thousands and keeps two decimals, so 1234.5 shows as "1,234.50"
            // and 0 as "0.00" in a locale that uses a comma and a dot.
            tvOrderPayDun.setText("应付：¥" + new DecimalFormat("#,##0.00").format(dataBean.getAmount()));
            tvOrderPayDun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position is captured at bind time, and payOrder reads getDataList
                    // at tap time, so the list must still hold a record at that index.
                    payOrder(position);
                }
            });
        }else {
            llPay.setVisibility(View.GONE);
        }
    }
    private void payOrder(int postion) {
        DunJiaoDetaileBean  dataBean = getDataList().get(postion);
        // Without an accreditation id there is no order to pay, so a short toast is shown and no
        // page opens.
        if(TextUtils.isEmpty(dataBean.getAccreditationId())){
            Toast.makeText(mContext,"信息有误，请稍后重试",Toast.LENGTH_SHORT).show();
            return;
        }
        // These four entries end up as extra query parameters, because gotoHtml is called with
        // "payWay".
        Map<String,String> map = new HashMap<>();
        map.put("type", "DJ");
        map.put("orderIds",dataBean.getAccreditationId());
        map.put("payType", "order");
        map.put("sourcePage", "finashH5");
        gotoHtml(map,"payWay");
    }

    public  void gotoHtml(Map<String, String> map , String s) {
        Intent mIntent;
        StringBuilder extraParam;
        // Both values default to the empty string, so missing values produce empty parameters such
        // as "token=" instead of failing.
        String PHONENUMBER = (String) SpUtils.getParam(mContext, "PHONENUMBER", "");
        String TONEN = (String) SpUtils.getParam(mContext, "TONEN", "");
        String webUrl = "";
        // Map entries are added only for "payWay" with a non-null map, each as "&key=value" in
        // HashMap order and without encoding. For example, {type=DJ} gives
        // "payWay?token=T&phoneNumber=P&type=DJ&source=android".
        if (s.equals("payWay")&&map != null) {
            extraParam = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                extraParam.append("&" + entry.getKey() + "=" + entry.getValue());
            }
            webUrl = UrlBuild.BASEURL_HTML + s + "?" + "token="+TONEN+"&phoneNumber="+PHONENUMBER+ extraParam.toString() + "&source=android";

        }else{
            webUrl = UrlBuild.BASEURL_HTML + s + "?token="+TONEN+"&phoneNumber="+PHONENUMBER+"&source=android";

        }
        // Log only the page address, without the token and phone number
        LogUtil.e("webUrl====", UrlBuild.BASEURL_HTML + s);
        // The custom action together with setPackage means only a component in this app that
        // declares the action can receive the intent.
        mIntent = new Intent("android.intent.action.uicpswebview");
        mIntent.setPackage(mContext.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, webUrl);
        bundle.putString(TITLE,"停车服务");
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }

}
