/*
 * Shows the details of one residence accreditation as a list of label and value rows. initialized
 * reads accreditationId from the launch bundle and, only when it is present, calls requstDunOrder.
 * The response is parsed into a DunJiaoDetaileBean and flattened into OrderDeatilsBean rows in
 * payInfoBeanList. Only then does initLRecyclerView build the adapter and make the list visible.
 * Without an id, or when the request fails or returns empty data, the adapter is never created.
 */
package com.ralralia.parking.moudle.parkpay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.parkpay.entity.DunJiaoDetaileBean;
import com.ralralia.parking.moudle.temporary.adapter.TemporaryDetailsAdapter;
import com.ralralia.parking.moudle.temporary.baen.OrderBean;
import com.ralralia.parking.moudle.temporary.baen.OrderDeatilsBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DunJaoDetailedActivity extends BaseLrecyclerActivity {

    private TemporaryDetailsAdapter temporaryPayAdapter;
    /**
     * Filled by requstDunOrder before initLRecyclerView copies it into the adapter with addAll;
     * the adapter gets whatever the list holds at that moment.
     */
    private List<OrderDeatilsBean> payInfoBeanList = new ArrayList<>();
    private String accreditationId;

    private void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Must run after payInfoBeanList is filled, because the rows are added once here and nothing
     * later adds to the adapter.
     */
    private void initLRecyclerView() {
        temporaryPayAdapter = new TemporaryDetailsAdapter(mContext, new TemporaryDetailsAdapter.AdapterCallback() {

            @Override
            public void photoDetails() {

            }
        });
        temporaryPayAdapter.addAll(payInfoBeanList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(temporaryPayAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * 获取居住通行明细
     */
    private void requstDunOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("accreditationId", accreditationId);
        Okhttp.postOkhttp(mContext, UrlBuild.DUN_JIAO_INFO, map, false, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean data) {
                // An empty data string leaves the screen without a list; no row is built.
                if (!TextUtils.isEmpty(data.getData())) {
                    DunJiaoDetaileBean dunJiaoDetaileBean = JsonUtil.json2Bean(data.getData(), DunJiaoDetaileBean.class);
                    payInfoBeanList.add(new OrderDeatilsBean("生效时间", dunJiaoDetaileBean.getEffectiveStaTime()));
                    payInfoBeanList.add(new OrderDeatilsBean("失效时间", TextUtil.getString(dunJiaoDetaileBean.getEffectiveEndTime())));
                    payInfoBeanList.add(new OrderDeatilsBean("车牌号",  TextUtil.getString(dunJiaoDetaileBean.getLicencePlate())));
                    payInfoBeanList.add(new OrderDeatilsBean("姓名", TextUtil.getString(dunJiaoDetaileBean.getUserName())));
                    payInfoBeanList.add(new OrderDeatilsBean("手机号", TextUtil.getString(dunJiaoDetaileBean.getPhonenum())));
                    payInfoBeanList.add(new OrderDeatilsBean("是否有效", TextUtil.getString(dunJiaoDetaileBean.getValid())));
                    // The raw confirm and payment status codes go through static lookups,
                    // DunJiaoDetaileBean.getConfirmStatus and OrderBean.getOrderStatus, before
                    // they become row values.
                    String confirmStatus = dunJiaoDetaileBean.getConfirmStatus();
                    payInfoBeanList.add(new OrderDeatilsBean("审核状态",TextUtil.getString(DunJiaoDetaileBean.getConfirmStatus(confirmStatus))));
                    String status = dunJiaoDetaileBean.getStatus();
                    payInfoBeanList.add(new OrderDeatilsBean("支付状态", TextUtil.getString(OrderBean.getOrderStatus(status))));
                    // The amount is concatenated after the currency sign before
                    // TextUtil.getString, so an amount of 15 shows as "¥15".
                    payInfoBeanList.add(new OrderDeatilsBean("趸交费用", TextUtil.getString("¥"+dunJiaoDetaileBean.getAmount())));
                    initLRecyclerView();
                }
            }

            @Override
            public void onFail(OnResultBean data) {

            }

            @Override
            public void onNetwork(Exception e) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_details;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "居住认证详情", "", 0);
        findView();
         // bundle comes from the base activity; requstDunOrder runs only when it carries a
         // non-empty accreditationId.
         if (bundle!=null&&!TextUtils.isEmpty(bundle.getString("accreditationId"))){
         accreditationId=bundle.getString("accreditationId");
            requstDunOrder();
        }
    }


    @Override
    public void initListener() {

    }

}
