/*
 * Shows an order's details as name/value rows. A row whose name equals the photo label becomes a
 * link that calls the photoDetails callback instead of showing text. The callback is given at
 * construction and may be null, in which case tapping the link does nothing. Every row except the
 * last draws a divider.
 */
package com.ralralia.parking.moudle.temporary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.temporary.baen.OrderDeatilsBean;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class TemporaryDetailsAdapter extends ListBaseAdapter<OrderDeatilsBean> {

    public TemporaryDetailsAdapter(Context context, AdapterCallback callback) {
        super(context);
        this.adapterCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_details;
    }

    private AdapterCallback adapterCallback;

    /**
     * Receives taps on the photo link; no row data is passed, so the receiver must already know
     * which order is shown.
     */
    public interface AdapterCallback {
        void photoDetails();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrderDeatilsBean orderDeatilsBean = getDataList().get(position);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_value = holder.getView(R.id.tv_value);
        TextView tv_photo_details = holder.getView(R.id.tv_photo_details);
        View line_view = holder.getView(R.id.line_view);

        //复用这里要注意
        if (position==getDataList().size()-1) {
            line_view.setVisibility(View.GONE);
        } else {
            line_view.setVisibility(View.VISIBLE);
        }

        // Rows are matched by exact name text, and each branch sets the visibility of all three
        // views so a reused row never keeps the other layout.
        if (orderDeatilsBean.getName().equals("查看照片")) {
            tv_name.setVisibility(View.GONE);
            tv_value.setVisibility(View.GONE);
            tv_photo_details.setVisibility(View.VISIBLE);
            tv_photo_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterCallback != null) {
                        adapterCallback.photoDetails();
                    }
                }
            });
        } else {
            tv_name.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.VISIBLE);
            tv_photo_details.setVisibility(View.GONE);
            tv_name.setText(orderDeatilsBean.getName());
            tv_value.setText(orderDeatilsBean.getValue());
        }
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
