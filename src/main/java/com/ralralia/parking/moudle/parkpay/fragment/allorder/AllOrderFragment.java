/*
 * Shows one combined list of all orders. Startup and pull-to-refresh first fetch the MONTHCARDLIST
 * entries, tag each with order type 200, and keep them in dunBeanList; only then is the first page
 * of QUERY_ORDER orders fetched. Page 1 puts the tagged entries ahead of the orders, and load-more
 * appends later order pages. The paging state, recycler view and its wrapper adapter are inherited
 * from BaseFragment and shared by all the callbacks. A tap opens a different detail screen for
 * tagged entries than for regular orders.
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
import com.ralralia.parking.moudle.parkpay.activity.DunJaoDetailedActivity;
import com.ralralia.parking.moudle.parkpay.activity.MoreOrderActivity;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.AllOrderPayAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnAmountBack;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.moudle.temporary.OrderDetailsActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部订单
 */
public class AllOrderFragment extends BaseFragment {
    private AllOrderPayAdapter allOrderPayAdapter;
    private AutoLinearLayout ll_more_order;
    /**
     * Kept between requests so that a page-1 order response can place these entries first. It is
     * replaced only when the month-card response has non-empty data; otherwise the previous
     * entries stay.
     */
    private List<WaitPayOrder.ContentBean> dunBeanList = new ArrayList<>();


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
        requstDunjiao();
    }


    private void initLRecyclerView() {
        // The OnResult success callback resets to page 1 and reloads both lists, as a refresh
        // does. Its error, network and failure callbacks do nothing.
        allOrderPayAdapter = new AllOrderPayAdapter(mContext, 3, new OnResult() {
            @Override
            public void onBackBean(Object o) {
                pageNo = 1;
                requstDunjiao();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }

            @Override
            public void onFail(Object o) {

            }
        }, new OnAmountBack() {
            @Override
            public void onBackAmount(Double amount, int position, Map backMap) {
                // Only backMap is used; it is forwarded to gotoHtml under "payWay", and the amount
                // and position are ignored.
                gotoHtml(backMap, "payWay");
            }
        });

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(allOrderPayAdapter);
        initLRecyclerView(false, true);
        mRecyclerView.setVisibility(View.VISIBLE);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

                // Position i indexes straight into the adapter's data list, where page-1
                // month-card entries sit ahead of the orders.
                WaitPayOrder.ContentBean mb = allOrderPayAdapter.getDataList().get(i);

                //点击敦交的路径
                if (mb.getOrderType() == 200 && mb.getAccreditationId() != null) {
                    // Entries tagged 200 in requstDunjiao that also carry an accreditationId open
                    // DunJaoDetailedActivity. The return keeps them from also opening order
                    // details.
                    Bundle bundle = new Bundle();
                    bundle.putString("accreditationId", mb.getAccreditationId());
                    gotoActivity(DunJaoDetailedActivity.class, false, bundle);
                    return;
                }

                // Regular orders, and tagged entries with a null accreditationId, open
                // OrderDetailsActivity keyed by orderId.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mb.getOrderId());
                gotoActivity(OrderDetailsActivity.class, false, bundle);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more fetches only the next order page. The month-card list is not
                // re-requested, so its entries appear once, at the top of page 1.
                pageNo++;
                requstOrder();
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and restarts the chain with the month-card request,
                // so both lists are reloaded.
                pageNo = 1;
                requstDunjiao();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_order:  //更多订单
                gotoActivity(MoreOrderActivity.class, false, null);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 请求敦交列表，完成后再请求订单
     */
    private void requstDunjiao() {

        Map<String, String> map = new HashMap<>();
        map.put("status", "ALL");

        // status "ALL" asks for month-card entries of every status. The order request is chained
        // from this success callback.
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.MONTHCARDLIST, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean resultBean) {
                // With empty data, dunBeanList keeps its previous entries, and the order request
                // below still runs.
                if (!TextUtils.isEmpty(resultBean.getData())) {
                    dunBeanList = JsonUtil.json2BeanList(resultBean.getData(), WaitPayOrder.ContentBean.class);
                    //加金额标签
                    if (dunBeanList.size() != 0) {
                        for (int i = 0; i < dunBeanList.size(); i++) {
                            WaitPayOrder.ContentBean contentBean = dunBeanList.get(i);
                            // Copying amount into orderAmount gives these entries the amount field
                            // that regular orders carry. Type 200 is the tag the item click
                            // checks.
                            contentBean.setOrderAmount(contentBean.getAmount());
                            contentBean.setOrderType(200);//加标记
                            dunBeanList.set(i, contentBean);
                        }
                    }
                }
                // Runs after every successful month-card response, empty or not. When the
                // month-card request fails, no order request is made and only the loading state is
                // ended.
                requstOrder();
            }

            @Override
            public void onError(Exception e) {
                mRecyclerView.refreshComplete(10);
            }

            @Override
            public void onNetwork(Exception e) {
                mRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFail(OnResultBean resultBean) {
                mRecyclerView.refreshComplete(10);
            }
        });
    }


    /**
     * 请求订单
     */
    private void requstOrder() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("status", "ALL");
        // pageNo is sent as a decimal string, for example "1" for the first page.
        map.put("pageNo", pageNo + "");

        Okhttp.postOkhttp((Activity) mContext, UrlBuild.QUERY_ORDER, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean resultBean) {
                if (!TextUtils.isEmpty(resultBean.getData())) {
                    List<WaitPayOrder.ContentBean> datas = JsonUtil.json2BeanList(resultBean.getData(),
                            WaitPayOrder.ContentBean.class);
                    // On page 1 the list is rebuilt with month-card entries first. For example, 2
                    // entries and 10 orders give 12 rows with the 2 entries on top, and page 2
                    // then appends its orders after those 12.
                    if (pageNo == 1) {
                        allOrderPayAdapter.getDataList().clear();
                        allOrderPayAdapter.getDataList().addAll(dunBeanList);
                    }
                    allOrderPayAdapter.addAll(datas);
                    // The number of orders received on this page is passed to the inherited
                    // loadDataUpdate.
                    loadDataUpdate(datas.size());
                    isShowDeault(allOrderPayAdapter);
                }
            }

            @Override
            public void onError(Exception e) {
                onOrderRequestFailed();
            }

            @Override
            public void onNetwork(Exception e) {
                onOrderRequestFailed();
            }

            @Override
            public void onFail(OnResultBean resultBean) {
                onOrderRequestFailed();
            }
        });
    }

    /**
     * 订单请求失败：回退页码并结束加载状态
     */
    private void onOrderRequestFailed() {
        // Rolling back the page lets the next load-more ask for the same page again. For example,
        // a failed page 3 returns pageNo to 2, so the next load-more requests 3. Page 1 is never
        // lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        mRecyclerView.refreshComplete(10);
    }
}
