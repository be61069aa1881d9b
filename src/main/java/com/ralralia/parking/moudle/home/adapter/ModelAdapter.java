/*
 * Binds the home screen's grid of feature entries, each an ItemModelBean with a title, an icon and
 * a count badge. Card height comes from the screen width read in the constructor. The badge is
 * hidden when the count is empty or "0".
 */
package com.ralralia.parking.moudle.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.home.bean.ItemModelBean;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class ModelAdapter extends ListBaseAdapter<ItemModelBean> {
    /**
     * Reassigned on every bind, so it points to the badge of whichever item was bound most
     * recently.
     */
    public TextView tv_message_count;

    public ModelAdapter(Context context) {
        super(context);
        width = context.getResources().getDisplayMetrics().widthPixels;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_home_model;
    }


    private  int width;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ItemModelBean bean = mDataList.get(position);

       TextView tv_title = (TextView) holder.getView(R.id.tv_title);
       View card_view = (View)  holder.getView(R.id.card_view);
        // Cards fill the width, and their height is one sixth of the screen width, for example 180
        // pixels on a 1080-pixel screen.
        card_view.setLayoutParams(new FrameLayout.LayoutParams(-1, width / 6));
        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
         tv_message_count = (TextView) holder.getView(R.id.tv_message_count);
        // An empty or null title leaves the text the view already has unchanged.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            tv_title.setText(bean.getTitle());
        }
        // The icon is a drawable resource id.
        iv_icon.setImageResource(bean.getIcon());
        // The count is compared as a string. "" and "0" both hide the badge, and any other value,
        // including "00", is shown as it is.
        if (bean.getCount().equals("") || bean.getCount().equals("0")){
            tv_message_count.setVisibility(View.GONE);
            tv_message_count.setText("0");
        }else {
            tv_message_count.setVisibility(View.VISIBLE);
            tv_message_count.setText(bean.getCount());
        }
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        //一定要先调用onViewRecycled
        super.onViewRecycled(holder);

    }
}
