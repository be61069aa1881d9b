/*
 * Shows a paged list of payment records from PAY_ORDER. Startup and pull-to-refresh request page
 * 1, and load-more requests the next page, all through requstOrder. Each request captures the page
 * it asked for and compares it with the shared pageNo when its result arrives. Results and
 * failures from a request that a newer one has overtaken are dropped. Tapping a record opens
 * OrderRecordList with that record's trade id and business type.
 */
package com.ralralia.parking.moudle.parkpay.fragment.allorder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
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
import com.zhy.autolayout.AutoRelativeLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付记录
 */
public class RecordFragment extends BaseFragment {
    private PayingRecordAdapter payingRecordAdapter;
    private AutoLinearLayout ll_more_order;

    @Override
    public void lazyLoad() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    private void findView() {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.recyclerView);
        ll_more_order = (AutoLinearLayout) view.findViewById(R.id.ll_more_order);
        rl_deault = (AutoRelativeLayout) view.findViewById(R.id.rl_deault);
    }

    @Override
    public void initListener() {
        ll_more_order.setOnClickListener(this);
    }

    @Override
    public void initialized() {
        findView();
        initLRecyclerView();
        requstOrder();
    }

    private void initLRecyclerView() {

        // The amount callback forwards only backMap to gotoHtml under "payWay".
        payingRecordAdapter = new PayingRecordAdapter(mContext, 201, new OnAmountBack() {
            @Override
            public void onBackAmount(Double amount, int position, Map backMap) {
                gotoHtml(backMap, "payWay");
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(payingRecordAdapter);
        initLRecyclerView(false, true);
        mRecyclerView.setVisibility(View.VISIBLE);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes the adapter's data list directly.
                OrderRecordBean orb = payingRecordAdapter.getDataList().get(i);

                Bundle bundle = new Bundle();
                bundle.putString("tradeId", orb.getTradeId());
                bundle.putString("payBusinessType", orb.getPayBusinessType());
                gotoActivity(OrderRecordList.class, false, bundle);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request. A failure undoes this in
                // onOrderFailed.
                pageNo++;
                requstOrder();
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; the page-1 response clears the old records before
                // adding the new ones.
                pageNo = 1;
                requstOrder();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_order://更多订单
                gotoActivity(MoreOrderActivity.class, false, null);
                break;
        }
    }

    /**
     * 请求订单
     */
    private void requstOrder() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("status", "ALL");
        map.put("pageNo", pageNo + "");
        // Captured so that callbacks can tell whether pageNo has moved on. For example, load-more
        // sets pageNo to 2, then a refresh sets it to 1 before page 2 answers; the page-2 response
        // is then dropped because 2 is not 1.
        final int requestPage = pageNo;

        Okhttp.postOkhttp((Activity) mContext, UrlBuild.PAY_ORDER, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean resultBean) {
                // A stale response neither adds rows nor ends the loading state; the newer
                // request's own callback does both.
                if (requestPage != pageNo) {
                    return;
                }
                if (!TextUtils.isEmpty(resultBean.getData())) {
                    List<OrderRecordBean> datas = JsonUtil.json2BeanList(resultBean.getData(),
                            OrderRecordBean.class);
                    // Clearing is keyed to the page this request asked for, not the current
                    // pageNo, though both are equal at this point.
                    if (requestPage == 1) {
                        payingRecordAdapter.getDataList().clear();
                    }
                    payingRecordAdapter.addAll(datas);
                    loadDataUpdate(datas.size());
                    isShowDeault(payingRecordAdapter);
                }
            }

            @Override
            public void onError(Exception e) {
                onOrderFailed(requestPage);
            }

            @Override
            public void onNetwork(Exception e) {
                onOrderFailed(requestPage);
            }

            @Override
            public void onFail(OnResultBean resultBean) {
                onOrderFailed(requestPage);
            }
        });
    }

    private void onOrderFailed(int requestPage) {
        // A stale failure is ignored, so it cannot lower a pageNo that now belongs to a newer
        // request.
        if (requestPage != pageNo) {
            return;
        }
        // Rolling back the page lets the next load-more retry the same page; page 1 never goes
        // below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        mRecyclerView.refreshComplete(10);
    }
}
