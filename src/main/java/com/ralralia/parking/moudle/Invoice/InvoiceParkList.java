/*
 * Lists the parking trades covered by one invoice. initialized reads invoiceId from the bundle
 * and, only when it is non-empty, posts it to the bill-detail endpoint. The returned JSON array
 * becomes WaitInvoiceBean rows, shown with the same InvoiceListAdapter that ConfirmInvoiceActivity
 * uses. An empty data string leaves the list unbuilt.
 */
package com.ralralia.parking.moudle.Invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.Invoice.adapter.InvoiceListAdapter;
import com.ralralia.parking.moudle.Invoice.fragment.bean.WaitInvoiceBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceParkList extends BaseLrecyclerActivity {
    private String invoiceId;
    private InvoiceListAdapter invoiceListAdapter;
    /**
     * Null until a response arrives. initLRecyclerView runs only after it is assigned.
     */
    private List<WaitInvoiceBean> waitInvoiceBeanList;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "停车交易明细", "", 0);
        findView();
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("invoiceId"))) {
                invoiceId = TextUtil.getString(bundle.getString("invoiceId"));
                requstOrder();
            }
        }
    }

    @Override
    public void initListener() {

    }

    private void findView() {
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * Wraps a fresh adapter around waitInvoiceBeanList and makes the list visible. The base-class
     * fields mRecyclerView and mLRecyclerViewAdapter are set before initLRecyclerPding0 runs.
     */
    private void initLRecyclerView(int type) {
        invoiceListAdapter = new InvoiceListAdapter(mContext);
        invoiceListAdapter.addAll(waitInvoiceBeanList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(invoiceListAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void requstOrder() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("invoiceId", invoiceId);
        Okhttp.postOkhttp(mContext, UrlBuild.POSTCHECKBILLDETAIL, parameter, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                if (TextUtils.isEmpty(bean.getData())) {
                    return;
                }
                // Each successful response replaces the previous list and builds a new adapter.
                waitInvoiceBeanList = JsonUtil.json2BeanList(bean.getData(), WaitInvoiceBean.class);
                initLRecyclerView(3);
            }

            @Override
            public void onNetwork(Exception e) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFail(OnResultBean fail) {
            }
        });
    }
}
