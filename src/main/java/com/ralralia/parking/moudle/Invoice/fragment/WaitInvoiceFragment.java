/*
 * Lists trades not yet invoiced (isInvoiced "WK") with per-row selection, a select-all toggle and
 * a running count and total of the selection. The chosen items are then passed to
 * ConfirmInvoiceActivity. Paging works as in AlreadyInvoiceFragment, through the inherited pageNo.
 * The selection lives as flags on the WaitInvoiceBean items, and countTrade rebuilds selectList,
 * the totals, the select-all icon and tradeCount from them. It runs after select-all, after every
 * adapter update callback and after a page-1 reload.
 */
package com.ralralia.parking.moudle.Invoice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseFragment;
import com.ralralia.parking.moudle.Invoice.ConfirmInvoiceActivity;
import com.ralralia.parking.moudle.Invoice.fragment.adapter.WaitInvoiceAdapter;
import com.ralralia.parking.moudle.Invoice.fragment.bean.WaitInvoiceBean;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnUpdateAdapter;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitInvoiceFragment extends BaseFragment
{

    private TextView tv_pay_num;
    private TextView tv_pay_amount;
    private WaitInvoiceAdapter waitInvoiceAdapter;
    private TextView tv_next;
    private ImageView iv_select_all;
    /**
     * The select-all toggle's state, flipped only by a tap on ll_all_select and reset to false by
     * a page-1 reload.
     */
    private boolean isAllselect = false;
    private TextView tv_text_hind;
    /**
     * The number of selected items as last computed by countTrade; it gates the next button.
     */
    private int tradeCount = 0;
    /**
     * countTrade rebuilds this from scratch, so it only holds items from the adapter's current
     * data list.
     */
    private List<WaitInvoiceBean> selectList = new ArrayList<>();
    private AutoLinearLayout ll_all_select;

    @Override
    public void onClick(View v)
    {

        if (v.getId() == R.id.tv_next)
        {
            // With nothing selected, a toast is shown and the screen stays as it is.
            if (tradeCount == 0)
            {
                showToast("请先选择需要开票的票据");
                return;
            }
            Bundle bundle = new Bundle();
            // The raw cast works because selectList is created as an ArrayList, the concrete type
            // putParcelableArrayList takes.
            bundle.putParcelableArrayList("selectList", (ArrayList) selectList);
            bundle.putString("pay_num", TextUtil.getString(tv_pay_num.getText().toString()).trim());
            // Both values are the displayed texts, so pay_amount carries countTrade's formatting,
            // such as "¥1,234.50", rather than a bare number.
            bundle.putString("pay_amount", TextUtil.getString(tv_pay_amount.getText().toString()).trim());
            gotoActivity(ConfirmInvoiceActivity.class, false, bundle);
        } else if (v.getId() == R.id.ll_all_select)
        {
            // The flag is flipped first, so selectAll applies the new value to every loaded row.
            isAllselect = !isAllselect;
            selectAll();
        }
    }

    @Override
    public void lazyLoad()
    {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_invoice;
    }

    private void findView()
    {

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.recyclerView);
        tv_pay_num = (TextView) view.findViewById(R.id.tv_pay_num);
        tv_pay_amount = (TextView) view.findViewById(R.id.tv_pay_amount);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        iv_select_all = (ImageView) view.findViewById(R.id.iv_select_all);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.recyclerView);
        ll_all_select = (AutoLinearLayout) view.findViewById(R.id.ll_all_select);
        rl_deault = (AutoRelativeLayout) view.findViewById(R.id.rl_deault);
    }

    private void initLRecyclerView()
    {

        // The adapter reports row changes through onBackUpdateView, which recomputes the totals;
        // the select and no-select callbacks do nothing here.
        waitInvoiceAdapter = new WaitInvoiceAdapter(mContext, new OnUpdateAdapter<Object>() {
            @Override
            public void onBackUpdateView(Object object) {
                countTrade();
            }

            @Override
            public void onBackNoSelect(Object object) {
            }

            @Override
            public void onBackSelect(Object object) {
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(waitInvoiceAdapter);
        initLRecyclerView(false, true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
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
    public void initialized()
    {

        findView();
        initLRecyclerView();
    }

    @Override
    public void initListener()
    {

        tv_next.setOnClickListener(this);
        ll_all_select.setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume reloads page 1, which also clears the current selection.
        pageNo = 1;
        requstList();
    }

    /***
     * 请求待开票列表
     */

    private void requstList()
    {

        Map<String, String> map = new HashMap<>();
        map.put("isInvoiced", "WK");
        map.put("pageNo", pageNo + "");
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.POSTFINDTICKET, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean responeBean) {

                if (!TextUtils.isEmpty(responeBean.getData())) {
                    List<WaitInvoiceBean> list = JsonUtil.json2BeanList(responeBean.getData(), WaitInvoiceBean.class);

                    // On page 1 the old rows and their selection are dropped, and the totals are
                    // recomputed for the now empty list.
                    if (pageNo == 1) {
                        waitInvoiceAdapter.getDataList().clear();
                        countTrade();
                        isAllselect = false;
                        // countTrade has just found 0 of 0 rows selected and shown the selected
                        // icon, so the default icon must be set after it.
                        iv_select_all.setImageResource(R.mipmap.iv_invoice_default);
                    }
                    waitInvoiceAdapter.addAll(list);
                    loadDataUpdate(list.size());
                    isShowDeault(waitInvoiceAdapter);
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
     * Same rollback as in AlreadyInvoiceFragment: a failed load-more returns pageNo to the last
     * page that loaded.
     */
    private void onRequestFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        mRecyclerView.refreshComplete(10);
    }

    /***
     * 全选
     */
    private void selectAll() {

        // This covers only the rows loaded so far; rows from later pages are added outside this
        // loop.
        if (isAllselect) {
            iv_select_all.setImageResource(R.mipmap.park_select);
            for (int i = 0; i < waitInvoiceAdapter.getDataList().size(); i++) {
                waitInvoiceAdapter.getDataList().get(i).setSelect(true);
            }
        } else {
            iv_select_all.setImageResource(R.mipmap.iv_invoice_default);
            for (int i = 0; i < waitInvoiceAdapter.getDataList().size(); i++) {
                waitInvoiceAdapter.getDataList().get(i).setSelect(false);
            }
        }
        // Every row redraws its selection before countTrade refreshes the totals.
        waitInvoiceAdapter.notifyDataSetChanged();
        countTrade();
    }

    /***
     * 计算所有选择的停车记录
     */
    private void countTrade() {

        // Clearing first keeps selectList equal to exactly the selected rows, with nothing left
        // over from earlier runs.
        selectList.clear();
        int payNum = 0;
        double payAmount = 0;
        for (int i = 0; i < waitInvoiceAdapter.getDataList().size(); i++) {
            if (waitInvoiceAdapter.getDataList().get(i).isSelect()) {
                payNum += 1;
                payAmount += waitInvoiceAdapter.getDataList().get(i).getTradeAmount();
                selectList.add(waitInvoiceAdapter.getDataList().get(i));
            }
        }
        // The select-all icon follows the data: 3 of 3 selected shows park_select, and 2 of 3
        // shows the default icon.
        if (payNum == waitInvoiceAdapter.getDataList().size()) {
            iv_select_all.setImageResource(R.mipmap.park_select);
        } else {
            iv_select_all.setImageResource(R.mipmap.iv_invoice_default);
        }
        // "#,##0.00" groups thousands and keeps two decimals, with symbols from the default
        // locale; selected amounts 1200 and 34.5 give 1234.5, shown as "¥1,234.50".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        tv_pay_amount.setText("¥" + decimalFormat.format(payAmount));
        tv_pay_num.setText(payNum + "");
        // tradeCount mirrors payNum so that onClick can check the selection without counting
        // again.
        tradeCount = payNum;
    }
}
