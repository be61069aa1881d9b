/*
 * Fills each row with an ItemModelBean's title and icon resource, and shows the divider view on
 * every row except the last one in the current list.
 */
package com.ralralia.parking.moudle.person.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.home.bean.ItemModelBean;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class PersonalAdapter extends ListBaseAdapter<ItemModelBean> {
    public PersonalAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_personal;
    }
    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        View lines = holder.getView(R.id.view_lines);
        tvTitle.setText(mDataList.get(position).getTitle());
        ivIcon.setImageResource(mDataList.get(position).getIcon());
        // Both branches set visibility because holders are reused, so a row that was last before
        // more items arrived must get its divider back.
        if (position==mDataList.size()-1) {
            lines.setVisibility(View.GONE);
        }else{
            lines.setVisibility(View.VISIBLE);
        }

    }
}
