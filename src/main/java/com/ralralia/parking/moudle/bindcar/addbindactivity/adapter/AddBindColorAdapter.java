/*
 * Renders each CarColorBean as a row of item_bind_car_color, using the bean's selected flag to
 * choose a highlighted or default background and a checked or unchecked icon. Each row also shows
 * the colour name and a sample plate drawn with the bean's background drawable and text colour.
 * Selection is only read here; the list's beans must be changed elsewhere and the rows rebound.
 */
package com.ralralia.parking.moudle.bindcar.addbindactivity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

public class AddBindColorAdapter extends ListBaseAdapter<CarColorBean> {
    public AddBindColorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bind_car_color;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CarColorBean selectCarColor = mDataList.get(position);
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        TextView tv_plate_color = (TextView) holder.getView(R.id.tv_plate_color);
        // ll_all must be an AutoLinearLayout in the layout, or this cast throws
        // ClassCastException.
        LinearLayout ll_all = (AutoLinearLayout) holder.getView(
                R.id.ll_all);
        TextView tv_car_num = (TextView) holder.getView(R.id.tv_car_num);
        // Both branches set the background and the icon, so a recycled holder never keeps the
        // previous row's selection look.
        if (selectCarColor.isSelect()) {
            ll_all.setBackgroundResource(R.drawable.bind_color_select_bg);
            iv_select.setImageDrawable(mContext.getDrawable(R.mipmap.park_select));
        } else {
            ll_all.setBackgroundResource(R.drawable.bind_color_default_bg);
            iv_select.setImageDrawable(mContext.getDrawable(R.mipmap.park_select_no));
        }
        tv_plate_color.setText(selectCarColor.getPlateColor());
        // getMaxImage and getTextColor are resource ids; the text colour is resolved through
        // resources before use.
        tv_car_num.setBackgroundResource(selectCarColor.getMaxImage());
        tv_car_num.setText(selectCarColor.getPlanteNumber());
        tv_car_num.setTextColor(mContext.getResources().getColor(selectCarColor.getTextColor()));
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private void updateColor(int position) {
    }
}
