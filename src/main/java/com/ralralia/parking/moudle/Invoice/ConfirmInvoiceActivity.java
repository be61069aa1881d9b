/*
 * Shows the trades a user selected for billing, lets them choose an invoice title, and submits the
 * invoice request. initialized reads the selected WaitInvoiceBean list and the count and amount
 * strings from the launch bundle, fills the list, then fetches the saved titles and preselects the
 * first one flagged as default. The chosen title lives in riseBean, which is set either by that
 * fetch or by a RISE_SELECT_REFLASH event. Tapping next requires a title, posts its id with the
 * joined trade ids, and on success moves to InvoiceSuccessActivity.
 */
package com.ralralia.parking.moudle.Invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.Invoice.adapter.InvoiceListAdapter;
import com.ralralia.parking.moudle.Invoice.fragment.bean.WaitInvoiceBean;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.rise.RiseBean;
import com.ralralia.parking.moudle.rise.RiseListActivity;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ConfirmInvoiceActivity extends BaseLrecyclerActivity {

    /**
     * Trades being billed. initialized replaces this list with the bundle's parcelable list, and
     * it stays empty when no bundle was passed.
     */
    public List<WaitInvoiceBean> selectList = new ArrayList<>();

    private AutoRelativeLayout rl_invoice;
    private TextView tv_pay_num, tv_pay_amount, tv_next;
    private TextView tv_type, tv_title;
    private InvoiceListAdapter invoiceListAdapter;
    /**
     * Title chosen for the request. It is null until the title fetch finds a default or a
     * selection event arrives, and tv_next refuses to submit while it, or its id, is null.
     */
    private RiseBean riseBean;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_confirm_invoice;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "停车交易明细", "", 0);
        // Views must be looked up before the bundle values are written into them below.
        findView();
        if (bundle != null) {
            selectList = bundle.getParcelableArrayList("selectList");
            tv_pay_num.setText(TextUtil.getString(bundle.getString("pay_num")));
            tv_pay_amount.setText(TextUtil.getString(bundle.getString("pay_amount")));
            // The adapter is filled from selectList, so selectList must be assigned before this
            // call.
            initLRecyclerView();
            requstRiseList();
        } else {
            showToast("bundle==null");
        }
    }

    private void findView() {
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_pay_num = (TextView) findViewById(R.id.tv_pay_num);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        tv_next = (TextView) findViewById(R.id.tv_next);
        rl_invoice = (AutoRelativeLayout) findViewById(R.id.rl_invoice);
    }

    @Override
    public void initListener() {
        rl_invoice.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    /**
     * Wraps a fresh InvoiceListAdapter holding selectList in an LRecyclerViewAdapter.
     * mRecyclerView and mLRecyclerViewAdapter are base-class fields, and both are set before
     * initLRecyclerPding0 runs.
     */
    private void initLRecyclerView() {
        invoiceListAdapter = new InvoiceListAdapter(mContext);
        invoiceListAdapter.addAll(selectList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(invoiceListAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_invoice) {
            Bundle bundle = new Bundle();
            // Tells RiseListActivity which screen opened it. InvoiceActivity opens the same screen
            // without this key.
            bundle.putString("source", "ConfirmInvoiceActivity");
            gotoActivity(RiseListActivity.class, false, bundle);
        } else if (v.getId() == R.id.tv_next) {
            if (riseBean == null) {
                showToast("请您选择票据抬头进行开票");
                return;
            }
            if (riseBean.getId() == null) {
                showToast("请您选择票据抬头进行开票");
                return;
            }
            // Joins trade ids with commas and no trailing separator, so ids 11, 12 and 13 give
            // "11,12,13". An empty selection sends an empty string.
            String tradeIds = "";
            for (int i = 0; i < selectList.size(); i++) {
                tradeIds += tradeIds.equals("") ? selectList.get(i).getTradeId() : "," + selectList.get(i).getTradeId();
            }
            requstOpenRise(riseBean.getId(), tradeIds);
        }
    }

    private void requstOpenRise(String titleId, String tradeIds) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("titleId", titleId);
        parameter.put("tradeIds", tradeIds);
        Okhttp.postOkhttp(mContext, UrlBuild.POSTOPENINVOICE, parameter, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                // Success only navigates, and the response body is not read.
                gotoActivity(InvoiceSuccessActivity.class, true, null);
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


    /**
     * Fetches the user's saved titles with no parameters. An empty data string returns without
     * touching the UI. An empty list prompts the user to add a title. Otherwise the first entry
     * whose isDefaultX is true becomes riseBean and is displayed.
     */
    private void requstRiseList() {
        HashMap<String, String> parameter = new HashMap<>();
        Okhttp.postOkhttp(mContext, UrlBuild.POSTTICKETTTLIST, parameter, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                if (TextUtils.isEmpty(bean.getData())) {
                    return;
                }
                final List<RiseBean> riseBeanList = JsonUtil.json2BeanList(bean.getData(), RiseBean.class);
                if (riseBeanList.size() == 0) {
                    tv_title.setText("您还没有抬头信息，请您先添加抬头");
                } else {
                    for (int i = 0; i < riseBeanList.size(); i++) {
                        if (riseBeanList.get(i).isDefaultX()) {
                            riseBean = riseBeanList.get(i);
                            // Breaking here keeps the first default when several entries are
                            // flagged.
                            break;
                        }
                    }
                    // no default title: leave it for the user to pick
                    if (riseBean != null) {
                        updateRise();
                    }
                }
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

    @Override
    @Subscribe
    public void onEventMainThread(EventBusBean event) {
        super.onEventMainThread(event);
        // Only title-selection events are handled here. The payload must be a RiseBean, or the
        // cast throws.
        if (event.getType() == EventBusBean.RISE_SELECT_REFLASH) {
            riseBean = (RiseBean) event.getT();
            updateRise();
        }
    }

    /**
     * Requires a non-null riseBean. The payer type COMPANY maps to the company label and PERSONAL
     * to the personal label. Any other value, including a missing one, leaves the type line
     * visible but blank.
     */
    private void updateRise() {
        tv_title.setText(TextUtil.getString(riseBean.getUserName()));
        tv_type.setVisibility(View.VISIBLE);
        String payType = TextUtil.getString(riseBean.getPayerType());
        tv_type.setText(payType.equals("COMPANY") ? "抬头类型：公司" : (payType.equals("PERSONAL") ? "抬头类型：个人" : ""));
    }
}
