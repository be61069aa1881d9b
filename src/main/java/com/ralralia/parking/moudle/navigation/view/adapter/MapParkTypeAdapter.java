/*
 * Binds a list of map park types to rows that each show a name, an icon and a select marker, and
 * turns taps on a row into position-based calls on an OnSelectImageClick callback. Data comes from
 * the inherited mDataList as MapParkTypeBean items, and each bind reads a bean's name, icon and
 * isSelect. Click listeners are attached only when a callback was passed to the two-argument
 * constructor.
 */
package com.ralralia.parking.moudle.navigation.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.navigation.view.bean.MapParkTypeBean;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class MapParkTypeAdapter extends ListBaseAdapter<MapParkTypeBean> {

    /**
     * Taps on a row: the icon or the select marker toggles the type, the name opens its subtypes.
     */
    public interface OnSelectImageClick {
        void onImageClick(int position);

        void onTextClick(int position);
    }

    /**
     * Null when the one-argument constructor is used; onBindItemHolder then attaches no click
     * listeners of its own.
     */
    private OnSelectImageClick onSelectImageClick;

    public MapParkTypeAdapter(Context context) {
        super(context);
    }

    public MapParkTypeAdapter(Context context, OnSelectImageClick onSelectImageClick) {
        super(context);
        this.onSelectImageClick = onSelectImageClick;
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
        // The marker is one of two mipmaps chosen by isSelect, so after a bean's setSelect the row
        // changes only once it is bound again.
        iv_select.setImageResource(mapParkTypeBean.isSelect() ? R.mipmap.icon_map_select : R.mipmap.icon_map_select_no);
        if (onSelectImageClick != null) {
            // Captures the position at bind time; listeners are set again on every bind, so a
            // recycled holder reports its new row rather than the old one.
            final int itemPosition = position;
            View.OnClickListener imageClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectImageClick.onImageClick(itemPosition);
                }
            };
            iv_icon.setOnClickListener(imageClick);
            iv_select.setOnClickListener(imageClick);
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectImageClick.onTextClick(itemPosition);
                }
            });
        }
    }


    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
