/*
 * Binds already-issued invoice records to the rows of a recycler list, one AlreadyInvoiceBean per
 * row. Each bind looks up the bean by position, finds four text views in the row layout and fills
 * them. Rows here have no click handling and no selection state.
 */
package com.ralralia.parking.moudle.Invoice.fragment.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.Invoice.fragment.bean.AlreadyInvoiceBean;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class AlreadyInvoiceAdapter extends ListBaseAdapter<AlreadyInvoiceBean> {

    public AlreadyInvoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_already_invoice;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The position indexes straight into the base adapter's data list, so it must lie within
        // that list at bind time.
        AlreadyInvoiceBean alreadyInvoiceBean = getDataList().get(position);
        TextView tv_userName = holder.getView(R.id.tv_userName);
        TextView tv_billingUserName = holder.getView(R.id.tv_billingUserName);
        TextView tv_createTime = holder.getView(R.id.tv_createTime);
        TextView tv_amount = holder.getView(R.id.tv_amount);

        tv_userName.setText(TextUtil.getString(alreadyInvoiceBean.getUserName()));
        tv_billingUserName.setText(TextUtil.getString(alreadyInvoiceBean.getBillingUserName()));
        tv_createTime.setText(TextUtil.getString(alreadyInvoiceBean.getCreateTime()));
        // The double amount is joined to the currency sign by string concatenation, so 12.5 shows
        // as "¥12.5" and 12 as "¥12.0". Unlike the three fields above, it is not passed through
        // TextUtil.getString.
        tv_amount.setText("¥"+alreadyInvoiceBean.getAmount());
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
