/*
 * Shows a paged list of orders still awaiting payment, loaded by requstOrder with the WAIT status
 * and the current pageNo. Refresh resets to page one and load-more advances the page, and both
 * re-run the same request. Any failure steps the page back through onRequestFailed. The adapter's
 * amount callback hands its payment map to gotoHtml, and a tapped row opens the record list for
 * its trade.
 */
package com.ralralia.parking.moudle.parkpay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseFragment;
import com.ralralia.parking.moudle.parkpay.activity.MoreOrderActivity;
import com.ralralia.parking.moudle.parkpay.activity.OrderRecordList;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.PayingRecordAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnAmountBack;
import com.ralralia.parking.moudle.parkpay.fragment.bean.OrderRecordBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.zhy.autolayout.AutoLinearLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayingFragment extends BaseFragment {

    private AutoLinearLayout ll_more_order;
    private PayingRecordAdapter payingRecordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initialized() {
        findView();
        initLRecyclerView();
        requstOrder();
    }

    private void findView() {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        ll_more_order = view.findViewById(R.id.ll_more_order);
        rl_deault = view.findViewById(R.id.rl_deault);
    }

    private void initLRecyclerView() {
        // The adapter is created with 200. Of the callback's amount, count and map, only the map
        // is forwarded, together with the key string payWay.
        payingRecordAdapter = new PayingRecordAdapter(mContext, 200, new OnAmountBack() {
            @Override
            public void onBackAmount(Double amount, int count, Map payMap) {
                gotoHtml(payMap,"payWay");
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(payingRecordAdapter);
        initLRecyclerView(false, true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's tradeId and payBusinessType are passed as extras under the same
                // names.
                OrderRecordBean orderRecordBean = payingRecordAdapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("tradeId",orderRecordBean.getTradeId());
                bundle.putString("payBusinessType",orderRecordBean.getPayBusinessType());
                gotoActivity(OrderRecordList.class,false,bundle);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request; if the request fails, onRequestFailed
                // lowers it again.
                pageNo++;
                requstOrder();
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                requstOrder();
            }
        });
    }

    @Override
    public void initListener() {
        // Needs findView to have run in initialized, the only place ll_more_order is assigned.
        ll_more_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_more_order) {
            gotoActivity(MoreOrderActivity.class,false,null);
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Restores the page number after a failed load-more. For example, a failed page 4 resets
     * pageNo to 3, so scrolling again retries page 4; at page one it stays put.
     * refreshComplete(10) ends the loading indicator on every failure path.
     */
    private void onRequestFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        mRecyclerView.refreshComplete(10);
    }

    private void requstOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "WAIT");
        map.put("pageNo", pageNo + "");
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.PAY_ORDER, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                if (!TextUtils.isEmpty(onResultBean.getData())) {
                    List<OrderRecordBean> orderList = JsonUtil.json2BeanList(onResultBean.getData(), OrderRecordBean.class);
                    // Page one replaces the rows and later pages append. For example, refreshing
                    // after three pages of 10 leaves just the new first page.
                    if (pageNo == 1) {
                        payingRecordAdapter.getDataList().clear();
                    }
                    payingRecordAdapter.addAll(orderList);
                    loadDataUpdate(orderList.size());
                    isShowDeault(payingRecordAdapter);
                } else {
                    // Empty data reports zero new rows, so the paging state still finishes; the
                    // current rows are left as they are.
                    loadDataUpdate(0);
                }
            }

            @Override
            public void onFail(OnResultBean onResultBean) {
                onRequestFailed();
            }

            @Override
            public void onError(Exception e) {
                onRequestFailed();
            }

            @Override
            public void onNetwork(Exception e) {
                onRequestFailed();
            }
        });
    }
}
