package com.ralralia.parking.moudle.navigation.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.navigation.view.bean.MapParkTypeBean;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

/**
 * Adapter for the park-type filter rows. Each row shows the bean's name, its icon resource and a
 * selected or unselected marker.
 */
public class MapParkTypeAdapter extends ListBaseAdapter<MapParkTypeBean> {

    public MapParkTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_map_park_type;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MapParkTypeBean mapParkTypeBean = mDataList.get(position);
        final TextView tv_name = holder.getView(R.id.tv_name);
        final ImageView iv_icon = holder.getView(R.id.iv_icon);
        final ImageView iv_select = holder.getView(R.id.iv_select);
        tv_name.setText(TextUtil.getString(mapParkTypeBean.getName()));
        iv_icon.setImageResource(mapParkTypeBean.getIcon());
        // The marker is set on every bind from isSelect, so a recycled row never keeps the marker
        // of the item it showed before.
        iv_select.setImageResource(mapParkTypeBean.isSelect() ? R.mipmap.icon_map_select : R.mipmap.icon_map_select_no);
    }


    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
