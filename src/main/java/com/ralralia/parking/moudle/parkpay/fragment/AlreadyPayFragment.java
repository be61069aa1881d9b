/*
 * Shows the paid-order list as one paged list fed by two chained requests. requstDunjiao fetches
 * the bulk entries into dunBeanList and then calls requstOrder, which fetches a page of ordinary
 * paid orders. On page one, requstOrder replaces the adapter's rows with the bulk entries followed
 * by that page. Pull-to-refresh, clear-all and the adapter's own callback restart the chain at
 * page one, while load-more only appends the next order page. A tap opens one of two detail
 * screens depending on whether the row was tagged as a bulk entry.
 */
package com.ralralia.parking.moudle.parkpay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseFragment;
import com.ralralia.parking.moudle.parkpay.activity.DunJaoDetailedActivity;
import com.ralralia.parking.moudle.parkpay.activity.MoreOrderActivity;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.AllOrderPayAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.moudle.temporary.OrderDetailsActivity;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;
import com.zhy.autolayout.AutoLinearLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlreadyPayFragment extends BaseFragment {

    private AllOrderPayAdapter allOrderPayAdapter;
    private TextView tv_clear_order;
    private TipsDialog tipsDialog;
    private AutoLinearLayout ll_more_order;
    /**
     * Holds the latest bulk entries. It is replaced rather than merged on each requstDunjiao
     * success, and only requstOrder's page-one handling reads it.
     */
    private List<WaitPayOrder.ContentBean> dunBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initialized() {
        findView();
        initLRecyclerView();
        requstDunjiao();
    }

    private void findView() {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        tv_clear_order = view.findViewById(R.id.tv_clear_order);
        ll_more_order = view.findViewById(R.id.ll_more_order);
        // The layout is shared with PayingFragment, which leaves this button untouched, so only
        // this list shows it.
        tv_clear_order.setVisibility(View.VISIBLE);
        rl_deault = view.findViewById(R.id.rl_deault);
    }

    private void initLRecyclerView() {
        // The adapter is built with 1 and null; when it reports success through onBackBean, the
        // whole list reloads from page one, bulk entries included. Its failure callbacks do
        // nothing.
        allOrderPayAdapter = new AllOrderPayAdapter(mContext, 1, new OnResult() {
            @Override
            public void onBackBean(Object object) {
                pageNo = 1;
                requstDunjiao();
            }

            @Override
            public void onFail(Object object) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        },null);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(allOrderPayAdapter);
        initLRecyclerView(false, true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's data list directly, and the bulk entries occupy
                // the first rows of page one.
                WaitPayOrder.ContentBean contentBean = allOrderPayAdapter.getDataList().get(position);
                // Only rows tagged 200 that also carry an accreditationId open the bulk detail
                // screen; any other row opens the order screen keyed by orderId.
                if (contentBean.getOrderType() == 200 && contentBean.getAccreditationId() != null) {// 趸交订单
                    Bundle bundle = new Bundle();
                    bundle.putString("accreditationId",contentBean.getAccreditationId());
                    gotoActivity(DunJaoDetailedActivity.class,false,bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",contentBean.getOrderId());
                    gotoActivity(OrderDetailsActivity.class,false,bundle);
                }
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more only advances the order page. The bulk entries were already placed at
                // the top when page one loaded, so requstDunjiao is not repeated.
                pageNo++;
                requstOrder();
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page one and runs the full chain, so the bulk entries are
                // fetched again before the first order page.
                pageNo = 1;
                requstDunjiao();
            }
        });
    }

    @Override
    public void initListener() {
        // Relies on findView having run in initialized, since these views are assigned only there.
        tv_clear_order.setOnClickListener(this);
        ll_more_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear_order) {
            TipsDialog.Builder builder = new TipsDialog.Builder(mContext,
                    new TipsDialogBean("", "是否清除所有订单", null));
            // The callback fires when the user confirms. tipsDialog is assigned below before show,
            // so it is already set when onBackBean dismisses it.
            builder.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
                @Override
                public void onBackBean(String bean) {
                    tipsDialog.dismiss();
                    requstClearOrder();
                }

                @Override
                public void onError(Exception e) {

                }
            });
            tipsDialog = builder.create();
            tipsDialog.show();
        } else if (v.getId() == R.id.ll_more_order){
            gotoActivity(MoreOrderActivity.class,false,null);
        }
    }

    private void requstClearOrder() {
        Map<String, String> map = new HashMap<>();
        // Sends an empty parameter map. The server message is always toasted, but the list reloads
        // only when the response carries non-empty data.
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.DELETE_ALL_ORDER, map,true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                String msg = TextUtil.getString(onResultBean.getMsg());
                showToast(msg);
                if (TextUtils.isEmpty(onResultBean.getData())) return;
                pageNo = 1;
                requstDunjiao();
            }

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

    @Override
    public void lazyLoad() {

    }

    /**
     * requstOrder runs on every successful response, even one with empty data. In that case
     * dunBeanList is emptied. The chain order matters because requstOrder
     * prepends dunBeanList on page 1.
     */
    private void requstDunjiao() {
        Map<String, String> map = new HashMap<>();
        // Uses the same status value as requstOrder, so both parts of the list are filtered alike.
        map.put("status", "YETPAY");
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.MONTHCARDLIST, map,true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                if (!TextUtils.isEmpty(onResultBean.getData())) {
                    dunBeanList = JsonUtil.json2BeanList(onResultBean.getData(), WaitPayOrder.ContentBean.class);
                    if (dunBeanList.size() != 0) {// 趸交订单
                        for (int i = 0; i < dunBeanList.size(); i++) {
                            WaitPayOrder.ContentBean contentBean = dunBeanList.get(i);
                            // Bulk entries carry their total in amount, so it is copied into
                            // orderAmount and both kinds of row hold the figure in the same field.
                            // orderType 200 is the tag the item click routes on; for example, an
                            // entry with amount 300 ends up with orderAmount 300 and type 200.
                            contentBean.setOrderAmount(contentBean.getAmount());
                            contentBean.setOrderType(200);
                            dunBeanList.set(i,contentBean);
                        }
                    }
                } else {
                    dunBeanList = new ArrayList<>();
                }
                requstOrder();
            }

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

    private void requstOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "YETPAY");
        map.put("pageNo", pageNo + "");
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.QUERY_ORDER, map,true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                // Empty data on page 1 leaves only the bulk entries. In every case loadDataUpdate
                // is called so the paging state is completed.
                if (!TextUtils.isEmpty(onResultBean.getData())) {
                    List<WaitPayOrder.ContentBean> orderList = JsonUtil.json2BeanList(onResultBean.getData(), WaitPayOrder.ContentBean.class);
                    // On page one the rows are rebuilt with the bulk entries first, then the new
                    // orders. For example, 2 bulk entries and 10 orders give 12 rows, and a later
                    // page 2 of 10 orders brings the total to 22.
                    if (pageNo == 1) {
                        allOrderPayAdapter.getDataList().clear();
                        allOrderPayAdapter.getDataList().addAll(dunBeanList);
                    }
                    allOrderPayAdapter.addAll(orderList);
                    // Only the order count is reported, so the bulk rows never count toward a page
                    // of results.
                    loadDataUpdate(orderList.size());
                    isShowDeault(allOrderPayAdapter);
                } else {
                    if (pageNo == 1) {
                        allOrderPayAdapter.getDataList().clear();
                        allOrderPayAdapter.getDataList().addAll(dunBeanList);
                        // The data list is edited directly here without addAll, so the wrapper is
                        // notified explicitly.
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    loadDataUpdate(0);
                    isShowDeault(allOrderPayAdapter);
                }
            }

            @Override
            public void onFail(OnResultBean onResultBean) {
                onOrderRequestFailed();
            }

            @Override
            public void onError(Exception e) {
                onOrderRequestFailed();
            }

            @Override
            public void onNetwork(Exception e) {
                onOrderRequestFailed();
            }
        });
    }

    /**
     * Undoes the advance made by load-more, so the next attempt asks for the same page; for
     * example, a failed page 3 leaves pageNo at 2. Page one is never lowered. refreshComplete ends
     * the list's loading state on every failure path.
     */
    private void onOrderRequestFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        mRecyclerView.refreshComplete(10);
    }
}
