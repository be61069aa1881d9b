/*
 * Loads the user's unpaid orders in two requests, shows them as selectable groups, and sends the
 * chosen orders to payment. initialized finds the views and starts requstDunjiao, and every
 * outcome of that request calls requstOrder, so the prepaid group is known before the regular list
 * arrives and is put first. requstOrder then builds WaitOnePayAdapter, whose callback pushes the
 * selected total, count and order map into tv_pay_amount, tv_pay_num, currentTransactionCount and
 * ordersMap, and keeps the all-select icon in step. onClick reads that shared state either to
 * start payment or to toggle selecting every order.
 */
package com.ralralia.parking.moudle.parkpay.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseFragment;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.WaitOnePayAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnAmountBack;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

//待支付fragment
public class WaitPayFragment extends BaseFragment {
    private TextView tv_pay_num, tv_pay_amount, tv_next;
    private WaitOnePayAdapter waitOnePayAdapter;
    private List<WaitPayOrder> waitPayOrderList = new ArrayList<>();
    /**
     * Number of selected orders as last reported by the adapter callback; tv_next refuses to
     * continue while it is 0.
     */
    private int currentTransactionCount = 0;//当前选中的数量
    /**
     * Parameters for the payment page; replaced by the adapter's map on every selection change,
     * and onClick adds the isAreaPay key to it before use.
     */
    private Map<String, String> ordersMap = new HashMap<>();

    private AutoLinearLayout ll_all_select;
    private ImageView iv_all_select;
    /**
     * Mirrors the all-select icon; set by the adapter callback when every order is selected, and
     * flipped by taps on ll_all_select.
     */
    private boolean isSelectAll = false;

    /**
     * Prepaid order group built from the first request, or null when that request returns no
     * orders or fails.
     */
    private WaitPayOrder dunWaitPayOrder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waitpay;
    }

    private void findView() {
        tv_pay_num = (TextView) view.findViewById(R.id.tv_pay_num);
        tv_pay_amount = (TextView) view.findViewById(R.id.tv_pay_amount);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.recyclerView);
        rl_deault = (AutoRelativeLayout) view.findViewById(R.id.rl_deault);

        ll_all_select = (AutoLinearLayout) view.findViewById(R.id.ll_all_select);
        iv_all_select = (ImageView) view.findViewById(R.id.iv_all_select);
        // tv_next gets its listener separately in initListener.
        ll_all_select.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        tv_next.setOnClickListener(this);
    }

    private void initLRecyclerView() {
        waitOnePayAdapter = new WaitOnePayAdapter(mContext, waitPayOrderList, new OnAmountBack() {
            @Override
            public void onBackAmount(Double amount, int count, Map map) {
                // Shows the total with two decimals and digit grouping, so an amount of 1234.5
                // appears as 1,234.50 under the default locale symbols.
                DecimalFormat df = new DecimalFormat("#,##0.00");
                tv_pay_amount.setText(df.format(amount));
                tv_pay_num.setText(count + "");
                currentTransactionCount = count;
                // Keeps the adapter's map object itself, so the key that onClick adds later is
                // written into that same map.
                ordersMap = map;

                // Counts every order across all groups; with groups of 2 and 3 orders alCount is
                // 5, and the icon turns on only when count is also 5.
                int alCount = 0;
                for (int i = 0; i < waitOnePayAdapter.getDataList().size(); i++) {
                    for (int j = 0; j < waitOnePayAdapter.getDataList().get(i).getContent().size(); j++) {
                        alCount++;
                    }
                }

                // The alCount != 0 check keeps an empty list, where count is also 0, from showing
                // as all selected.
                if (alCount != 0 && alCount == count) {
                    iv_all_select.setImageResource(R.mipmap.park_select);
                    isSelectAll = true;
                } else {
                    iv_all_select.setImageResource(R.mipmap.iv_invoice_default);
                    isSelectAll = false;
                }
            }
        });
        waitOnePayAdapter.addAll(waitPayOrderList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(waitOnePayAdapter);
        initLRecyclerView(false);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initialized() {
        findView();

        requstDunjiao();
    }

    //请求待支付的趸交订单
    private void requstDunjiao() {
        // Clears both the list and the prepaid group first, so a repeated load does not keep
        // results from an earlier one.
        waitPayOrderList.clear();
        dunWaitPayOrder = null;

        Map<String, String> map = new HashMap<>();
        map.put("status", "WAITPAY");
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.MONTHCARDLIST, map, false, new OnResult<OnResultBean>() {
            @Override
            public void onError(Exception e) {
                requstOrder();
            }

            @Override
            public void onBackBean(OnResultBean onResultBean) {
                if (!TextUtils.isEmpty(onResultBean.getData())) {
                    List<WaitPayOrder.ContentBean> contentBeanList = (List<WaitPayOrder.ContentBean>) JsonUtil.json2BeanList(onResultBean.getData(),
                            WaitPayOrder.ContentBean.class);
                    // An empty list creates no group, so dunWaitPayOrder stays null and nothing is
                    // prepended later.
                    if (contentBeanList.size() != 0) {
                        dunWaitPayOrder = new WaitPayOrder();
                        dunWaitPayOrder.setDistrictName("趸交订单");
                        dunWaitPayOrder.setOrderType(100);

                        for (int i = 0; i < contentBeanList.size(); i++) {
                            //将订单金额赋值
                            WaitPayOrder.ContentBean cb = contentBeanList.get(i);
                            // Copies each prepaid order's amount into orderAmount, the field
                            // regular orders carry their amount in, so both kinds expose it the
                            // same way.
                            cb.setOrderAmount(cb.getAmount());
                            contentBeanList.set(i, cb);
                        }
                        dunWaitPayOrder.setContent(contentBeanList);
                    }
                }
                // The regular list is requested after this callback, so the prepaid group is
                // ready before the list is built. A failure or network error requests it without
                // the prepaid group.
                requstOrder();
            }

            @Override
            public void onFail(OnResultBean onResultBean) {
                requstOrder();
            }

            @Override
            public void onNetwork(Exception e) {
                requstOrder();
            }
        });
    }

    //请求普通订单数据
    private void requstOrder() {
        HashMap<String, String> map = new HashMap<String, String>();
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.WAITPAYLIST, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onBackBean(OnResultBean onResultBean) {
                if (!TextUtils.isEmpty(onResultBean.getData())) {
                    // Replaces the list with the parsed orders; with empty data the list cleared
                    // in requstDunjiao is kept, so it may end up holding only the prepaid group.
                    waitPayOrderList = (List<WaitPayOrder>) JsonUtil.json2BeanList(onResultBean.getData(),
                            WaitPayOrder.class);
                }
                if (dunWaitPayOrder != null) {
                    // Index 0 puts the prepaid group above every regular group.
                    waitPayOrderList.add(0, dunWaitPayOrder);
                }
                // Runs for every successful load, so an adapter is created even when the
                // regular list is empty.
                initLRecyclerView();
                isShowDeault(waitOnePayAdapter);
            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // With no selection there is nothing to pay, so a toast is shown and no page opens.
            if (currentTransactionCount == 0) {
                showToast("请您选择待支付的订单");
                return;
            }

            //统计含有选中订单的分组数
            int selectCount = 0;
            // The inner break stops at a group's first selected order, so each group counts once:
            // two orders chosen in group A and one in group B give selectCount 2.
            for (int i = 0; i < waitOnePayAdapter.getDataList().size(); i++) {
                for (int j = 0; j < waitOnePayAdapter.getDataList().get(i).getContent().size(); j++) {
                    if (waitOnePayAdapter.getDataList().get(i).getContent().get(j).isSelect()) {
                        selectCount++;
                        break;
                    }
                }
            }
            // More than one group with a selection marks the payment as spanning areas.
            if (selectCount > 1) {
                ordersMap.put("isAreaPay", "true");
            } else {
                // ordersMap can persist between taps, so the key is overwritten with an empty
                // string rather than left holding an earlier "true".
                ordersMap.put("isAreaPay", "");
            }
            gotoHtml(ordersMap, "payWay");
        } else if (v.getId() == R.id.ll_all_select) {
            // The adapter exists only after the regular list has loaded successfully, so taps
            // before that are ignored.
            if (waitOnePayAdapter == null) {
                return;
            }
            // Flips from the state last set here or by the adapter callback, so a tap after the
            // user has picked every order by hand clears them all.
            isSelectAll = !isSelectAll;
            if (isSelectAll) {
                waitOnePayAdapter.allSelect();
                iv_all_select.setImageResource(R.mipmap.park_select);
            } else {
                waitOnePayAdapter.allNoSelect();
                iv_all_select.setImageResource(R.mipmap.iv_invoice_default);
            }
        }
    }
}
