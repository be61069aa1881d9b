/*
 * Renders an invoice's detail rows into the item_invoice_details layout, one OrderDeatilsBean
 * name/value pair per row. A row whose name is exactly "查看" becomes a single tappable link that
 * hands control back to the host through AdapterCallback.photoDetails(). Every other row shows its
 * name and value side by side. The divider under each row is hidden only on the last row.
 */
package com.ralralia.parking.moudle.Invoice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.temporary.baen.OrderDeatilsBean;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class InvoiceDetailsAdapter extends ListBaseAdapter<OrderDeatilsBean> {

    /**
     * May be null, in which case taps on the link row do nothing.
     */
    private AdapterCallback adapterCallback;

    public InvoiceDetailsAdapter(Context context, AdapterCallback adapterCallback) {
        super(context);
        this.adapterCallback = adapterCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invoice_details;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        OrderDeatilsBean order = mDataList.get(position);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_value = (TextView) holder.getView(R.id.tv_value);
        TextView tv_photo_details = (TextView) holder.getView(R.id.tv_photo_details);
        View line_view = holder.getView(R.id.line_view);
        // Holders are recycled, so the divider is set both ways on every bind; with 4 rows, only
        // position 3 hides it.
        if (position == mDataList.size() - 1) {
            line_view.setVisibility(View.GONE);
        } else {
            line_view.setVisibility(View.VISIBLE);
        }
        // Each branch sets the visibility of all three text views, because a recycled holder may
        // still carry the other branch's state.
        if (order.getName().equals("查看")) {
            tv_name.setVisibility(View.GONE);
            tv_value.setVisibility(View.GONE);
            tv_photo_details.setVisibility(View.VISIBLE);
            tv_photo_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (adapterCallback != null) {
                        adapterCallback.photoDetails();
                    }
                }
            });
        } else {
            tv_photo_details.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.VISIBLE);
            tv_name.setText(order.getName());
            tv_value.setText(order.getValue());
        }
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * The host implements this to react when the link row is tapped.
     */
    public interface AdapterCallback {
        public void photoDetails();
    }

}
