/*
 * Shows trade records that still await an invoice as a selectable list, and reports each selection
 * change to an OnUpdateAdapter supplied by the caller. The selected flag lives on each
 * WaitInvoiceBean in mDataList rather than in the row views, so the owner can read the beans back
 * to see what was picked. Binding fills the row texts, attaches a click toggle to the row
 * container and draws the check icon from the bean's flag.
 */
package com.ralralia.parking.moudle.Invoice.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.Invoice.fragment.bean.WaitInvoiceBean;
import com.ralralia.parking.moudle.parkpay.fragment.adapter.intface.OnUpdateAdapter;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

public class WaitInvoiceAdapter extends ListBaseAdapter<WaitInvoiceBean> {

    /**
     * Notified after every toggle. It is called without a null check, so the constructor must
     * receive a non-null listener.
     */
    private OnUpdateAdapter onUpdateAdapter;


    public WaitInvoiceAdapter(Context context, OnUpdateAdapter onUpdateAdapter) {
        super(context);
        this.onUpdateAdapter = onUpdateAdapter;
    }

    /**
     * Picks the icon only from the bean's flag, so the same call serves both the first bind and
     * the refresh after a click.
     */
    private void updateStatus(ImageView imageView, int position) {
        if (mDataList.get(position).isSelect()) {
            imageView.setImageResource(R.mipmap.park_select);
        } else {
            imageView.setImageResource(R.mipmap.iv_invoice_default);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_wait_invoice;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        WaitInvoiceBean waitInvoiceBean = mDataList.get(position);
        AutoLinearLayout ll_invoice = holder.getView(R.id.ll_invoice);
        TextView tv_pay_amount = holder.getView(R.id.tv_pay_amount);
        TextView tv_relatedTradeNumbers = holder.getView(R.id.tv_relatedTradeNumbers);
        TextView tv_tradeTime = holder.getView(R.id.tv_tradeTime);
        TextView tv_targetUserName = holder.getView(R.id.tv_targetUserName);

        tv_targetUserName.setText(TextUtil.getString(waitInvoiceBean.getTargetUserName()));
        // The int count is concatenated with a suffix, so 3 becomes "3笔".
        tv_relatedTradeNumbers.setText(waitInvoiceBean.getRelatedTradeNumbers() + "笔");
        tv_tradeTime.setText(TextUtil.getString(waitInvoiceBean.getTradeTime()));
        tv_pay_amount.setText("¥ " + mDataList.get(position).getTradeAmount());
        ImageView iv_is_select = holder.getView(R.id.iv_is_select);
        ll_invoice.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the stored flag and redraws this row's icon directly. It then
                        // calls the listener with a null argument, which leaves any totals or
                        // recalculation to the listener.
                        mDataList.get(position).setSelect(!mDataList.get(position).isSelect());
                        updateStatus(iv_is_select, position);
                        onUpdateAdapter.onBackUpdateView(null);
                    }
                }
        );
        // Runs on every bind, so a recycled holder shows this item's selection rather than the
        // state of the item it held before.
        updateStatus(iv_is_select, position);
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
