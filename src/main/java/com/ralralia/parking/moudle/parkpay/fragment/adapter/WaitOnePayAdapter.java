/*
 * Shows unpaid orders grouped by district, each group with its own nested list of orders. It keeps
 * a selection flag on each group and on each order, and these flags feed a running total. Each
 * bound group creates a WaitPayAdapter for its orders, which reports selection changes back
 * through OnUpdateAdapter, while the group checkbox toggles through updataAreaOption. Groups with
 * orderType 100 are handled apart: they have no usable checkbox, they are dropped when a regular
 * group becomes selected, and one chosen order can replace the whole list. After each change
 * amountTotal sums the selected orders and reports the amount, the count and a parameter map
 * through OnAmountBack.
 */
package com.ralralia.parking.moudle.parkpay.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.parkpay.activity.DunJaoDetailedActivity;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnAmountBack;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnUpdateAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.moudle.temporary.OrderDetailsActivity;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import org.json.JSONObject;

public class WaitOnePayAdapter extends ListBaseAdapter<WaitPayOrder> {
    /**
     * Called without a null check in amountTotal, so it must be non-null.
     */
    private OnAmountBack onAmountBack;
    /**
     * The full list given at construction, which the view falls back to; copies made with addAll
     * share its WaitPayOrder objects, so select flags written through a copy also change these
     * items.
     */
    public List<WaitPayOrder> waitPayOrderList = new ArrayList<>();

    public WaitOnePayAdapter(Context context, List<WaitPayOrder> waitPayOrderList, OnAmountBack onAmountBack) {
        super(context);
        this.waitPayOrderList = waitPayOrderList;
        this.onAmountBack = onAmountBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_one_pay;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        WaitPayOrder waitPayOrder = mDataList.get(position);

        LRecyclerView recyclerView = holder.getView(R.id.recyclerView);
        AutoLinearLayout ll_select = holder.getView(R.id.ll_select);
        ImageView iv_select = holder.getView(R.id.iv_select);
        // Type 100 groups hide the checkbox, and the ll_select click handler ignores them as well.
        if (waitPayOrder.getOrderType() == 100) {
            iv_select.setVisibility(View.GONE);
        } else {
            iv_select.setVisibility(View.VISIBLE);
        }
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(waitPayOrder.getDistrictName());
        updateStatus(iv_select, position);

        // A new child adapter is created on every bind, and its callbacks capture the position of
        // this bind.
        ListBaseAdapter<WaitPayOrder.ContentBean> adapter = new WaitPayAdapter(mContext, waitPayOrder.getOrderType(), new OnUpdateAdapter() {
            @Override
            public void onBackSelect(Object obj) {

                // Marking the group selected makes updataAreaOption select every order in it and
                // drop a type 100 group.
                mDataList.get(position).setSelect(true);
                updataAreaOption(position);
            }

            @Override
            public void onBackNoSelect(Object obj) {

                mDataList.get(position).setSelect(false);
                updataAreaOption(position);
            }

            @Override
            public void onBackUpdateView(Object obj) {

                List<WaitPayOrder> waitPayOrderListTemp = new ArrayList<>();
                // obj must be an Integer, or the cast throws. Type 2 clears the flag of the first
                // group, not of this row, then reruns updataAreaOption for this row.
                int type = (int) obj;
                if (type == 2) {
                    mDataList.get(0).setSelect(false);
                    updataAreaOption(position);
                    return;
                }
                // The first group's orders are scanned from last to first, so the last selected
                // one wins. Example: orders A selected, B, C selected give a one-group list of
                // type 100 holding only C. If none is selected the list becomes empty, and
                // amountTotal reports zero.
                if (type == 1) {

                    WaitPayOrder waitPayOrderTemp = new WaitPayOrder();
                    waitPayOrderTemp.setDistrictName("趸交订单");
                    waitPayOrderTemp.setOrderType(100);
                    WaitPayOrder.ContentBean contentBean = null;

                    for (int i = mDataList.get(0).getContent().size() - 1; i >= 0; i--) {
                        if (mDataList.get(0).getContent().get(i).isSelect()) {
                            contentBean = mDataList.get(0).getContent().get(i);
                            break;
                        }
                    }
                    if (contentBean != null) {
                        List<WaitPayOrder.ContentBean> contentBeans = new ArrayList<>();
                        contentBean.setSelect(true);
                        contentBeans.add(contentBean);
                        waitPayOrderTemp.setContent(contentBeans);
                        waitPayOrderListTemp.add(waitPayOrderTemp);
                    }
                    setDataList(waitPayOrderListTemp);

                    amountTotal();
                    return;
                }
                // Type 3 counts selected orders across all groups. With zero selected, the full
                // list comes back with every order cleared; group flags are left as they were.
                if (type == 3) {

                    int sum = 0;
                    for (int i = 0; i < mDataList.size(); i++) {
                        for (int z = 0; z < mDataList.get(i).getContent().size(); z++) {
                            if (mDataList.get(i).getContent().get(z).isSelect()) {
                                sum++;
                            }
                        }
                    }
                    if (sum == 0) {
                        List<WaitPayOrder> list = new ArrayList<>();
                        list.addAll(waitPayOrderList);
                        for (int i = 0; i < list.size(); i++) {
                            for (int s = 0; s < list.get(i).getContent().size(); s++) {
                                list.get(i).getContent().get(s).setSelect(false);
                            }
                        }
                        setDataList(list);
                    } else {

                        // Reverse order keeps removals from shifting the indices still to visit.
                        // Each regular group is marked selected only when all its orders are.
                        // Example: 2 of 3 selected gives false and 3 of 3 gives true. A group with
                        // no orders counts as fully selected.
                        for (int i = mDataList.size() - 1; i >= 0; i--) {
                            if (mDataList.get(i).getOrderType() == 100) {
                                mDataList.remove(i);
                            } else {
                                int deff = 0;
                                for (int z = 0; z < mDataList.get(i).getContent().size(); z++) {
                                    if (mDataList.get(i).getContent().get(z).isSelect()) {
                                        deff++;
                                    }
                                }
                                if (deff == mDataList.get(i).getContent().size()) {
                                    mDataList.get(i).setSelect(true);
                                } else {
                                    mDataList.get(i).setSelect(false);
                                }
                            }
                        }
                        notifyData();
                    }

                }
                // Reached by type 3 and by any unlisted value; types 1 and 2 return earlier, and
                // type 2 still totals inside updataAreaOption.
                amountTotal();

            }
        });

        // A null or empty content list hides the nested list and attaches no item click listener.
        if (waitPayOrder.getContent() != null && waitPayOrder.getContent().size() > 0) {

            adapter.addAll(waitPayOrder.getContent());
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(lRecyclerViewAdapter);
            // false turns off pull-to-refresh for the nested list.
            initLRecyclerView(false, recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
            lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    WaitPayOrder.ContentBean contentBean = mDataList.get(position).getContent().get(i);

                    // Only a type 100 order with an accreditationId opens the DunJao detail page.
                    // Every other order, including a type 100 order without that id, opens the
                    // order details page by orderId.
                    if (mDataList.get(position).getOrderType() == 100 && contentBean.getAccreditationId() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("accreditationId", contentBean.getAccreditationId());
                        gotoActivity(DunJaoDetailedActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", contentBean.getOrderId());
                        gotoActivity(OrderDetailsActivity.class, bundle);
                    }
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDataList.get(position).getOrderType() == 100) { //code=100 趸交订单
                    return;
                }
                // The icon is updated at once, before updataAreaOption changes the orders and the
                // list.
                mDataList.get(position).setSelect(!mDataList.get(position).isSelect());
                updateStatus(iv_select, position);
                updataAreaOption(position);

            }
        });


    }

    /**
     * 全选
     */
    public void allSelect() {

        // The copy is shallow, so marking groups and orders here also marks them in
        // waitPayOrderList. Type 100 groups are removed only from the copy.
        List<WaitPayOrder> waitPayOrderListTemp = new ArrayList<>();
        waitPayOrderListTemp.addAll(waitPayOrderList);
        for (int i = waitPayOrderListTemp.size() - 1; i >= 0; i--) {
            if (waitPayOrderListTemp.get(i).getOrderType() == 100) { //趸交订单
                waitPayOrderListTemp.remove(i);
            } else {
                waitPayOrderListTemp.get(i).setSelect(true);
                for (int z = 0; z < waitPayOrderListTemp.get(i).getContent().size(); z++) {
                    waitPayOrderListTemp.get(i).getContent().get(z).setSelect(true);
                }
            }
        }
        setDataList(waitPayOrderListTemp);
        amountTotal();
    }

    /**
     * 取消全选
     */
    public void allNoSelect() {
        // Unlike allSelect, type 100 groups stay in the list; every flag is cleared in place on
        // the shared objects.
        List<WaitPayOrder> waitPayOrderListTemp = new ArrayList<>();
        waitPayOrderListTemp.addAll(waitPayOrderList);
        for (int i = waitPayOrderListTemp.size() - 1; i >= 0; i--) {
            waitPayOrderListTemp.get(i).setSelect(false);
            for (int z = 0; z < waitPayOrderListTemp.get(i).getContent().size(); z++) {
                waitPayOrderListTemp.get(i).getContent().get(z).setSelect(false);
            }
        }
        setDataList(waitPayOrderListTemp);
        amountTotal();
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private void updataAreaOption(int position) {  //筛选趸交订单

        LogUtil.e("mDataList", mDataList.get(position).isSelect() + "");
        LogUtil.e("mDataList=size:", mDataList.size() + "");
        LogUtil.e("waitPayOrderList=size:", waitPayOrderList.size() + "");
        // When the group is selected, all its orders are selected too. The reverse scan removes
        // only the last type 100 group found, because of the break.
        if (mDataList.get(position).isSelect()) {

            for (int z = 0; z < mDataList.get(position).getContent().size(); z++) {
                mDataList.get(position).getContent().get(z).setSelect(true);
            }
            for (int i = mDataList.size() - 1; i >= 0; i--) {
                if (mDataList.get(i).getOrderType() == 100) {
                    mDataList.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();

        } else {

            // Deselecting clears the group's orders. Only when no group flag is still set is the
            // full source list restored with every order cleared; otherwise the list is just
            // redrawn.
            for (int z = 0; z < mDataList.get(position).getContent().size(); z++) {
                mDataList.get(position).getContent().get(z).setSelect(false);
            }
            List<WaitPayOrder> newWaitPayOrderList = new ArrayList<>();
            int noSelectSum = 0;
            for (int i = 0; i < mDataList.size(); i++) {
                if (!mDataList.get(i).isSelect()) {
                    noSelectSum++;
                }
            }
            LogUtil.e("noSelectCount=size:", noSelectSum + "");

            // This counts group flags, not order flags.
            if (noSelectSum == mDataList.size()) {
                List<WaitPayOrder> listTemp = new ArrayList<>();

                listTemp.addAll(waitPayOrderList);
                for (int i = 0; i < listTemp.size(); i++) {
                    for (int z = 0; z < listTemp.get(i).getContent().size(); z++) {
                        listTemp.get(i).getContent().get(z).setSelect(false);
                    }
                }
                newWaitPayOrderList.addAll(listTemp);
                setDataList(newWaitPayOrderList);
            } else {
                notifyDataSetChanged();

            }
        }
        amountTotal();
    }

    private void updateStatus(ImageView iv_select, int position) {

        if (mDataList.get(position).isSelect()) {
            iv_select.setImageResource(R.mipmap.park_select);
        } else {
            iv_select.setImageResource(R.mipmap.iv_invoice_default);

        }
    }

    /**
     * An empty list reports zero amount, zero count and a null map. Otherwise ids are joined with
     * commas: accreditationId for type 100, orderId for the rest. Example: selected regular orders
     * a1 at 5 and b2 at 3.5 give orderIds "a1,b2", amount 8.5, count 2 and type DD.
     */
    private void amountTotal() {

        if (mDataList.size() <= 0) {
            onAmountBack.onBackAmount(0.0, 0, null);
            return;
        }

        Map<String, String> mapIntent = new HashMap();
        String orderIds = ""; //所有订单集合
        double amount = 0; //总金额
        int sum = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            for (int z = 0; z < mDataList.get(i).getContent().size(); z++) {
                if (mDataList.get(i).getContent().get(z).isSelect()) {
                    sum++;

                    if (mDataList.get(i).getOrderType() == 100) {
                        // The type key is overwritten for each selected order, so the last one
                        // visited decides between DJ and DD; with no selection the key is absent
                        // and orderIds stays empty.
                        mapIntent.put("type", "DJ");
                        orderIds = orderIds.equals("") ? (orderIds + mDataList.get(i).getContent().get(z).getAccreditationId()) :
                                (orderIds + "," + mDataList.get(i).getContent().get(z).getAccreditationId());
                    } else {
                        mapIntent.put("type", "DD");
                        orderIds = orderIds.equals("") ? (orderIds + mDataList.get(i).getContent().get(z).getOrderId()) :
                                (orderIds + "," + mDataList.get(i).getContent().get(z).getOrderId());
                    }
                    amount = amount + mDataList.get(i).getContent().get(z).getOrderAmount();
                }
            }
        }


        mapIntent.put("payType", "order");
        mapIntent.put("orderIds", orderIds);

        LogUtil.e("orderIds", new JSONObject(mapIntent).toString());
        onAmountBack.onBackAmount(amount, sum, mapIntent);
    }

    /**
     * Public entry for a full redraw; the type 3 branch of the child callback uses it after
     * changing flags in place.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * p controls pull-to-refresh; load-more is always turned off. Each call adds one more divider
     * decoration to the given view.
     */
    public void initLRecyclerView(boolean p, LRecyclerView recyclerView) {

        recyclerView.addItemDecoration(
                new DividerDecoration.Builder(mContext)
                        .setHeight(R.dimen.default0_padding).setPadding(R.dimen.default0_padding).setColorResource(R.color.transparent).build());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setHeaderViewColor(R.color.main_color, R.color.black, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(p);
    }
}
