/*
 * Shows one issued invoice. initialized takes invoiceId from the bundle and, when it is non-empty,
 * requests the invoice detail; the response is kept in invoiceDetailsBean and turned into
 * label/value rows for the list. The buttons depend on that state: viewing the document opens its
 * download URL in another app, the order button opens InvoiceParkList for the same invoiceId, and
 * send opens an email dialog whose confirmed address is posted to resend the invoice. Until the
 * detail arrives, view shows an error toast and send does nothing.
 */
package com.ralralia.parking.moudle.Invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.Invoice.adapter.InvoiceDetailsAdapter;
import com.ralralia.parking.moudle.Invoice.bean.InvoiceDetailsBean;
import com.ralralia.parking.moudle.temporary.baen.OrderDeatilsBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.SendEmailDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceDetailsActivity extends BaseLrecyclerActivity {
    private TextView tv_seach,tv_search_order,tv_send;
    private SendEmailDialog sendEmailDialog;
    private InvoiceDetailsAdapter invoiceDetailsAdapter;
    /**
     * Label/value rows, rebuilt from scratch on each detail response.
     */
    private List<OrderDeatilsBean> payInfoBeanList = new ArrayList<OrderDeatilsBean>();
    /**
     * Null until requstOrder succeeds. The click handlers check it before use.
     */
    private InvoiceDetailsBean invoiceDetailsBean;
    /**
     * Set only when the bundle carries a non-empty id. It is sent by sendEmail and forwarded to
     * InvoiceParkList.
     */
    private String invoiceId;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_invoice_details;
    }

    @Override
    public void initListener() {
        tv_search_order.setOnClickListener(this);
        tv_seach.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "电子票据", "", 0);
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        tv_seach = (TextView) findViewById(R.id.tv_seach);
        tv_search_order = (TextView) findViewById(R.id.tv_order_seach);
        tv_send = (TextView) findViewById(R.id.tv_send);
        // Without a bundle or an id, no request runs and the list is never built.
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("invoiceId"))) {
                invoiceId = TextUtil.getString(bundle.getString("invoiceId"));
                //加载订单详情
                requstOrder();
            }
        }
    }

    /**
     * Builds a new adapter from the current rows, so it must run after payInfoBeanList is filled.
     */
    private void initLRecyclerView() {
        invoiceDetailsAdapter = new InvoiceDetailsAdapter(mContext, new InvoiceDetailsAdapter.AdapterCallback() {
            @Override
            public void photoDetails() {

            }

        });
        invoiceDetailsAdapter.addAll(payInfoBeanList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(invoiceDetailsAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the invoice detail by id. An empty data string leaves the screen unchanged.
     */
    private void requstOrder() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("invoiceId", invoiceId);
        Okhttp.postOkhttp(mContext, UrlBuild.POSTQUERYBYIDDETAIL, parameter, false, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                if (TextUtils.isEmpty(bean.getData())) {
                    return;
                }
                // Clearing first keeps rows from an earlier response from piling up.
                payInfoBeanList.clear();
                invoiceDetailsBean = JsonUtil.json2Bean(bean.getData(), InvoiceDetailsBean.class);
                // The payer type decides the row set. COMPANY gives 8 rows: the 3 common rows plus
                // tax code, bank and account, address and phone, amount, and time. PERSONAL gives
                // 5 rows: the 3 common rows plus amount and time. Any other type gives only the 3
                // common rows, with a blank type value.
                String payType = TextUtil.getString(invoiceDetailsBean.getPayerType());
                payInfoBeanList.add(new OrderDeatilsBean("票据类型", "北京市非税收入统一票据（电子）"));
                payInfoBeanList.add(new OrderDeatilsBean("抬头类型", payType.equals("COMPANY") ? "公司" : (payType.equals("PERSONAL") ? "个人" : "")));
                payInfoBeanList.add(new OrderDeatilsBean("抬头名称", TextUtil.getString(invoiceDetailsBean.getUserName())));
                if (payType.equals("COMPANY")) {
                    payInfoBeanList.add(new OrderDeatilsBean("统一社会信用代码", TextUtil.getString(invoiceDetailsBean.getUserTaxCode())));
                    payInfoBeanList.add(new OrderDeatilsBean("开户行及账号", TextUtil.getString(invoiceDetailsBean.getYhzh())));
                    payInfoBeanList.add(new OrderDeatilsBean("地址电话", TextUtil.getString(invoiceDetailsBean.getUserPhone())));
                    // The amount is prefixed with the yuan sign, so 12.5 becomes "¥12.5".
                    payInfoBeanList.add(new OrderDeatilsBean("票据金额", "¥" + invoiceDetailsBean.getAmount()));
                    payInfoBeanList.add(new OrderDeatilsBean("开票时间", TextUtil.getString(invoiceDetailsBean.getCreateTime())));
                } else if (payType.equals("PERSONAL")) {
                    payInfoBeanList.add(new OrderDeatilsBean("票据金额", "¥" + invoiceDetailsBean.getAmount()));
                    payInfoBeanList.add(new OrderDeatilsBean("开票时间", TextUtil.getString(invoiceDetailsBean.getCreateTime())));
                }
                initLRecyclerView();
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
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_seach) {
            // Opens the stored download URL with ACTION_VIEW so another app handles it. A missing
            // detail or an empty URL shows a toast instead.
            if (invoiceDetailsBean != null && !TextUtils.isEmpty(invoiceDetailsBean.getInvoiceDownloadUrlPt())) {
                Uri uri = Uri.parse(TextUtil.getString(invoiceDetailsBean.getInvoiceDownloadUrlPt()));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                showToast("票据地址错误");
            }
        } else if (v.getId() == R.id.tv_order_seach) {
            Bundle bundle = new Bundle();
            bundle.putString("invoiceId", TextUtil.getString(invoiceId));
            gotoActivity(InvoiceParkList.class, false, bundle);
        } else if (v.getId() == R.id.tv_send) {
            if (invoiceDetailsBean != null) {
                // The dialog is prefilled with the address stored on the invoice detail.
                String sendEmail = TextUtil.getString(invoiceDetailsBean.getSendToEmail());
                SendEmailDialog.Builder builder = new SendEmailDialog.Builder(mContext, new TipsDialogBean("", sendEmail, null));
                builder.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
                    @Override
                    public void onBackBean(String bean) {
                        // The address returned by the dialog is posted as is.
                        sendEmail(bean);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                sendEmailDialog = builder.create();
                sendEmailDialog.show();
            }
        }
    }

    /**
     * Posts invoiceId with the chosen address. Success only shows a toast saying the invoice is
     * being issued and to check the mailbox later.
     */
    private void sendEmail(String email) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("invoiceId", invoiceId);
        parameter.put("email", email);
        Okhttp.postOkhttp(mContext, UrlBuild.POSTTradePayReSendEmail, parameter, false, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                showToast("开票中,稍后请您查看邮箱");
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
