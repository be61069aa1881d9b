/*
 * Shows the payment record rows for one trade, fetched from one of two endpoints chosen by the
 * payment business type. initialized needs both tradeId and payBusinessType in the launch bundle:
 * "ORDERPAY" calls requstRecord, "ACCREDITATIONPAY" calls requstDunJiao, and any other value does
 * nothing. Each request parses its data into WaitPayOrder.ContentBean rows and stores them in
 * orderBeanList. Only then is the adapter built, with a type number, 1 or 3, that is passed on to
 * OrderRecordListPayAdapter.
 */
package com.ralralia.parking.moudle.parkpay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.parkpay.activity.adapter.OrderRecordListPayAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRecordList extends BaseLrecyclerActivity {

    private OrderRecordListPayAdapter orderRecordListPayAdapter;
    /**
     * Replaced wholesale by the parsed response before initLRecyclerView reads it; the null check
     * there covers a null result from json2BeanList.
     */
    private List<WaitPayOrder.ContentBean> orderBeanList = new ArrayList<>();

    /**
     * 订单编号
     */
    private String tradeId;
    /**
     * 订单类型
     */
    private String payBusinessType;

    private void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        rl_deault = findViewById(R.id.rl_deault);
    }

    /**
     * Builds a new adapter each time it runs, so the list reflects only the latest orderBeanList;
     * isShowDeault runs last, after the rows are added.
     */
    private void initLRecyclerView(int type) {
        orderRecordListPayAdapter = new OrderRecordListPayAdapter(mContext, type);
        if (orderBeanList != null) {
            orderRecordListPayAdapter.addAll(orderBeanList);
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderRecordListPayAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
        isShowDeault(orderRecordListPayAdapter);
    }

    /**
     * 明细数据
     */
    private void requstRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("tradeId", tradeId);
        Okhttp.postOkhttp(mContext, UrlBuild.PARK_ORDER_DETAILED, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean data) {
                // Empty data returns early and leaves the adapter unbuilt; the failure callbacks
                // below do nothing either.
                if (TextUtils.isEmpty(data.getData())) {
                    return;
                }
                orderBeanList = JsonUtil.json2BeanList(data.getData(), WaitPayOrder.ContentBean.class);
                // Ordinary parking orders build the adapter with type 1.
                initLRecyclerView(1);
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

    /**
     * 获取明细数据
     */
    private void requstDunJiao() {
        Map<String, String> map = new HashMap<>();
        map.put("tradeId", tradeId);
        Okhttp.postOkhttp(mContext, UrlBuild.PARK_ORDER_DUN_JIAO_DETAILED, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean data) {
                if (TextUtils.isEmpty(data.getData())) {
                    return;
                }
                orderBeanList = JsonUtil.json2BeanList(data.getData(), WaitPayOrder.ContentBean.class);
                // Accreditation payments reuse the same row class but build the adapter with type
                // 3.
                initLRecyclerView(3);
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
        return R.layout.activity_list;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "缴费记录明细", "", 0);
        findView();
        // Both extras must be non-empty, which also keeps the equals calls below from running on
        // null.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("tradeId")
        ) && !TextUtils.isEmpty(bundle.getString("payBusinessType"))) {
            tradeId = bundle.getString("tradeId");
            payBusinessType = bundle.getString("payBusinessType");
            if (payBusinessType.equals("ORDERPAY")) {
                requstRecord();
            } else if (payBusinessType.equals("ACCREDITATIONPAY")) {
                requstDunJiao();
            }
        } else {
            // Otherwise the tradeId is passed through TextUtil.getString into a toast; it is null
            // when there is no bundle.
            showToast(TextUtil.getString(bundle != null ? bundle.getString("tradeId") : null));
        }

    }


    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

}
