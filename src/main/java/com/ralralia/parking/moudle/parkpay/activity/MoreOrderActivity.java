/*
 * Lists the user's past parking orders one page at a time, filtered by an order type and a
 * year-month picked in wheel dialogs. initialized wires the views, puts the current date in
 * tv_date, fills the three order types and runs the first request for page one. requstOrder sends
 * the selected type code, the text of tv_date and pageNo; page one replaces the adapter's rows and
 * later pages append. Picking a type or month only changes the filter fields; the list reloads
 * when the search row is tapped, on pull-to-refresh, or when the adapter reports success.
 */
package com.ralralia.parking.moudle.parkpay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.AllOrderPayAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.bean.WaitPayOrder;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.DateUtils;
import com.ralralia.parking.utils.JsonUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreOrderActivity extends BaseLrecyclerActivity {

    private AllOrderPayAdapter allOrderPayAdapter;
    private AutoRelativeLayout rl_order_type;
    private AutoRelativeLayout rl_order_date;
    private TextView tv_order_type, tv_date;
    private AutoRelativeLayout rl_seach;

    /**
     * Empty until the date picker returns, then hold the picked year and the two-digit month used
     * to reopen the picker at that month.
     */
    private String selectYear, selectMonth;
    /**
     * Index into listOrderType; the option picker's labels are in the same order, so position 1
     * from the picker selects the "dun" code.
     */
    private int selectOrderTypePositon = 0;
    private List<OrderTypeBean> listOrderType = new ArrayList<>();

    private void initLRecyclerView() {
        // A success reported by the adapter through this OnResult reloads the list from page one;
        // its other callbacks are ignored.
        allOrderPayAdapter = new AllOrderPayAdapter(mContext, 2, new OnResult() {
            @Override
            public void onBackBean(Object data) {
                pageNo = 1;
                requstOrder();
            }

            @Override
            public void onFail(Object data) {

            }

            @Override
            public void onNetwork(Exception e) {

            }

            @Override
            public void onError(Exception e) {

            }
        }, null);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(allOrderPayAdapter);
        initLRecyclerPding0(false, true);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Load more asks for the next page and refresh restarts at page one; requstOrder reads
        // pageNo when it builds the request, so pageNo must be set first.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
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

    /**
     * 获取订单
     */
    private void requstOrder() {
        Map<String, String> map = new HashMap<>();
        // Sends the code, not the label, of the chosen type, and the date exactly as tv_date shows
        // it.
        map.put("status", listOrderType.get(selectOrderTypePositon).getOrderTypeValue());
        map.put("date", tv_date.getText().toString());
        map.put("pageNo", pageNo + "");
        Okhttp.postOkhttp(mContext, UrlBuild.HIS_ORDER, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean data) {
                if (!TextUtils.isEmpty(data.getData())) {
                    List<WaitPayOrder.ContentBean> orderBeanList = JsonUtil.json2BeanList(data.getData(), WaitPayOrder.ContentBean.class);
                    // Page one clears the old rows before adding, so a refresh or new search
                    // replaces the list; an empty first page also shows a toast.
                    if (pageNo == 1) {
                        if (orderBeanList.size() == 0) {
                            showToast("暂无数据");
                        }
                        allOrderPayAdapter.getDataList().clear();
                    }
                    allOrderPayAdapter.addAll(orderBeanList);
                    // Passes the count of rows received to the base class, then isShowDeault
                    // checks the updated adapter.
                    loadDataUpdate(orderBeanList.size());
                    isShowDeault(allOrderPayAdapter);
                }

            }

            @Override
            public void onFail(OnResultBean data) {
                onRequestFailed();
            }

            @Override
            public void onNetwork(Exception e) {
                onRequestFailed();
            }

            @Override
            public void onError(Exception e) {
                onRequestFailed();
            }
        });
    }

    /**
     * Rolls back a failed load-more so the next one asks for the same page: pageNo 3 failing drops
     * to 2, and the next load-more raises it to 3 again. Page one is never lowered.
     * refreshComplete(10) then tells the list view the request is over.
     */
    private void onRequestFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        mRecyclerView.refreshComplete(10);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_more_order;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "停车缴费", "", 0);
        rl_order_type = findViewById(R.id.rl_order_type);
        rl_order_date = findViewById(R.id.rl_order_date);
        mRecyclerView = findViewById(R.id.recyclerView);
        rl_seach = findViewById(R.id.rl_seach);
        tv_date = findViewById(R.id.tv_date);
        tv_order_type = findViewById(R.id.tv_order_type);
        rl_deault = findViewById(R.id.rl_deault);

        rl_seach.setOnClickListener(this);
        rl_order_date.setOnClickListener(this);
        rl_order_type.setOnClickListener(this);

        // Seeds the date filter so the first request has a value; its format comes from DateUtils.
        tv_date.setText(DateUtils.getCurrentDate());

        // Each entry pairs a display label with the status code sent to the server; the order must
        // match the labels in selectOrderType.
        listOrderType.add(new OrderTypeBean("历史订单", "his"));
        listOrderType.add(new OrderTypeBean("趸交订单", "dun"));
        listOrderType.add(new OrderTypeBean("0元订单", "zero"));
        initLRecyclerView();
        requstOrder();
    }


    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_order_type) {
            selectOrderType();
        } else if (v.getId() == R.id.rl_order_date) {
            selectOrderDate();
        } else if (v.getId() == R.id.rl_seach) {
            pageNo = 1;
            requstOrder();
        }
    }


    /**
     * 搜索时间
     */
    public void selectOrderDate() {
        DatePicker picker = new DatePicker(this);
        picker.setBodyWidth(240);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        // year-month mode
        wheelLayout.setDateMode(1);
        wheelLayout.setDateLabel("年", "月", "");
        // Months from January 1990 up to today can be picked.
        wheelLayout.setRange(DateEntity.target(1990, 1, 1), DateEntity.target(new Date()));
        // With no earlier pick the wheel starts at today; otherwise it starts at the stored year
        // and month, day 1.
        if (TextUtils.isEmpty(selectYear)) {
            wheelLayout.setDefaultValue(DateEntity.target(new Date()));
        } else {
            wheelLayout.setDefaultValue(DateEntity.target(Integer.parseInt(selectYear), Integer.parseInt(selectMonth), 1));
        }
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                selectYear = year + "";
                // Pads single-digit months, so month 3 becomes "03" and month 11 stays "11", and
                // tv_date then holds the year, a dash and the month.
                selectMonth = month < 10 ? "0" + month : "" + month;
                tv_date.setText(selectYear + "-" + selectMonth);
            }
        });
        picker.show();
    }

    /**
     * 搜索订单类型
     */
    public void selectOrderType() {
        OptionPicker picker = new OptionPicker(this);
        picker.setData(Arrays.asList("历史订单", "趸交订单", "0元订单"));
        picker.setDefaultPosition(selectOrderTypePositon);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                selectOrderTypePositon = position;
                tv_order_type.setText((String) item);
            }
        });
        picker.show();
    }
}
