/*
 * Binds each WaitInvoiceBean into an item_invoice_park row, showing the counterpart's user name,
 * the number of related trades, the trade time and the trade amount. It only displays data and
 * keeps no selection state or click handling of its own.
 */
package com.ralralia.parking.moudle.Invoice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.Invoice.fragment.bean.WaitInvoiceBean;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class InvoiceListAdapter extends ListBaseAdapter<WaitInvoiceBean> {


    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invoice_park;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        WaitInvoiceBean bean = mDataList.get(position);
        TextView tv_pay_amount = (TextView) holder.getView(R.id.tv_pay_amount);
        TextView tv_relatedTradeNumbers = (TextView) holder.getView(R.id.tv_relatedTradeNumbers);
        TextView tv_tradeTime = (TextView) holder.getView(R.id.tv_tradeTime);
        TextView tv_targetUserName = (TextView) holder.getView(R.id.tv_targetUserName);
        tv_targetUserName.setText(TextUtil.getString(bean.getTargetUserName()));
        // The trade count gets the suffix "笔", so 3 is shown as "3笔".
        tv_relatedTradeNumbers.setText(bean.getRelatedTradeNumbers() + "笔");
        tv_tradeTime.setText(TextUtil.getString(bean.getTradeTime()));
        // The amount is concatenated as it is after "¥ ", with no rounding or thousands grouping,
        // unlike the two-decimal total in WaitInvoiceFragment.
        tv_pay_amount.setText("¥ " + mDataList.get(position).getTradeAmount());

    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
