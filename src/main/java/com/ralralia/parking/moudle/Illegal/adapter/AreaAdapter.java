/*
 * Binds each AreaBean in the inherited data list to the item_area layout, showing only its area
 * name. The base ListBaseAdapter holds the list and creates the SuperViewHolder instances.
 */
package com.ralralia.parking.moudle.Illegal.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.Illegal.bean.AreaBean;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class AreaAdapter extends ListBaseAdapter<AreaBean> {
    /**
     * Screen width in pixels, read once from the context's display metrics when the adapter is
     * built.
     */
    private int width;

    public AreaAdapter(Context context) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_area;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // position indexes mDataList directly, so it must lie within the list the base adapter
        // currently holds.
        AreaBean adapterBean = mDataList.get(position);
        TextView tv = holder.getView(R.id.tv_area);
        // TextUtil.getString wraps the name before display, so a missing name is handled there
        // rather than here.
        tv.setText(TextUtil.getString(adapterBean.getAreaName()));
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);

    }

}
