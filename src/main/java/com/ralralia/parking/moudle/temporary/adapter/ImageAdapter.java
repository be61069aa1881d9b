/*
 * Binds gallery items into cards, each as tall as half the screen width. Each card's image is
 * loaded by Glide from the image base URL plus the item's path, with the item's description shown
 * as the title.
 */
package com.ralralia.parking.moudle.temporary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.temporary.baen.OrderDeatils;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.image.GlideUtils;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

public class ImageAdapter extends ListBaseAdapter<OrderDeatils.GalleryBean> {

    public ImageAdapter(Context context) {
        super(context);
        // Screen width in pixels, read once here; each bind uses half of it as the card height, so
        // a 1080 px screen gives 540 px cards.
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    private int width;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrderDeatils.GalleryBean galleryBean = mDataList.get(position);
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_title = holder.getView(R.id.tv_title);
        //设置宽高
        View card_view = holder.getView(R.id.card_view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, width/2);
        card_view.setLayoutParams(lp);
        GlideUtils.getInstance().loadUrl(mContext, UrlBuild.BASEURL_IMAGE+TextUtil.getString(galleryBean.getImgUrl()), iv_image);
        //这里还是要注意一下,由于item重复利用的问题,还是需要加这个if else
        if (TextUtil.getString(galleryBean.getImgUrl()).equals("")) {
            iv_image.setVisibility(View.INVISIBLE);
            tv_title.setVisibility(View.INVISIBLE);
        } else {
            iv_image.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(TextUtil.getString(galleryBean.getImgDesc()));
        }
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
