/*
 * Shows the paged list of invoices already issued and opens InvoiceDetailsActivity for the tapped
 * entry. It POSTs to UrlBuild.POSTFINDTICKET with the isInvoiced flag "YK" and the current page
 * number. The inherited pageNo drives paging: onResume and pull-to-refresh reset it to 1,
 * load-more increments it, and a failed request steps it back. A page-1 response replaces the
 * adapter's data, and later pages are appended.
 */
package com.ralralia.parking.moudle.Invoice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseFragment;
import com.ralralia.parking.moudle.Invoice.InvoiceDetailsActivity;
import com.ralralia.parking.moudle.Invoice.fragment.adapter.AlreadyInvoiceAdapter;
import com.ralralia.parking.moudle.Invoice.fragment.bean.AlreadyInvoiceBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlreadyInvoiceFragment extends BaseFragment {

    private AlreadyInvoiceAdapter alreadyInvoiceAdapter;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * mRecyclerView and rl_deault are inherited fields, so they are assigned here rather than
     * declared.
     */
    private void findView() {

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.recyclerView);
        rl_deault = (AutoRelativeLayout) view.findViewById(R.id.rl_deault);
    }

    private void initLRecyclerView() {

        // The list adapter is wrapped in LRecyclerViewAdapter, and click, refresh and load-more
        // listeners are attached to that wrapper and the LRecyclerView rather than to the inner
        // adapter.
        alreadyInvoiceAdapter = new AlreadyInvoiceAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(alreadyInvoiceAdapter);
        initLRecyclerView(false, true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the invoiceId string is passed to the detail screen, under the key
                // "invoiceId".
                AlreadyInvoiceBean bean = alreadyInvoiceAdapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("invoiceId", bean.getInvoiceId());
                gotoActivity(InvoiceDetailsActivity.class, false, bundle);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request, and onRequestFailed undoes this if
                // that page never arrives.
                pageNo++;
                requstList();
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                requstList();
            }
        });
    }

    @Override
    public void initialized() {

        findView();
        initLRecyclerView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so returning from the detail screen shows a fresh first
        // page.
        pageNo = 1;
        requstList();
    }

    /***
     * 请求已开票列表
     */

    private void requstList() {

        Map<String, String> map = new HashMap<>();
        map.put("isInvoiced", "YK");
        map.put("pageNo", pageNo + "");
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.POSTFINDTICKET, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean responeBean) {

                // TextUtils.isEmpty also covers null, so an empty or missing data string leaves
                // the list and pageNo untouched.
                if (!TextUtils.isEmpty(responeBean.getData())) {
                    List<AlreadyInvoiceBean> list = JsonUtil.json2BeanList(responeBean.getData(), AlreadyInvoiceBean.class);
                    // Clearing only on page 1 makes refresh replace the list while load-more
                    // appends; pages 1 and 2 of 10 items each give 20 rows.
                    if (pageNo == 1) {
                        alreadyInvoiceAdapter.getDataList().clear();
                    }
                    alreadyInvoiceAdapter.addAll(list);
                    loadDataUpdate(list.size());
                    isShowDeault(alreadyInvoiceAdapter);
                }
            }

            @Override
            public void onFail(OnResultBean responeBean) {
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

    /**
     * All three failure callbacks share this rollback, which never drops pageNo below 1. After a
     * failed page 3, pageNo is 2 again, so the next load-more asks for page 3 once more. The
     * list's refresh state is then completed.
     */
    private void onRequestFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        mRecyclerView.refreshComplete(10);
    }


}
