/*
 * Shows walking-route steps as a vertical timeline. Each row has a direction icon, a description,
 * and connector lines above and below the icon. A row's role (start, end or middle) comes from the
 * bean's own position compared with the list size, not from the adapter's row index. Each bean's
 * position must therefore match its index in the list for the end icon and lines to appear on the
 * right rows.
 */
package com.beltabex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.beltabex.bean.WalkDetailBean;

import java.util.List;

public class BELTABEXWalkDetailAdapter extends CommonAdapter<WalkDetailBean> {
    /**
     * Holds the list given to the constructor and is used only to read its size when checking for
     * the last step.
     */
    private List<WalkDetailBean> beanList;

    public BELTABEXWalkDetailAdapter(Context context, List<WalkDetailBean> list, int layoutId) {
        super(context, list, layoutId);
        this.beanList = list;
    }

    @Override
    public void setConvertView(CommonViewHolder holder, WalkDetailBean bean) {
        int imgId;
        // Position 0 is tested first, so a one-item list shows the start icon. The first step
        // hides the line above its icon and the last step the line below. Visibility 4 is
        // INVISIBLE, which keeps the line's space so icons stay aligned.
        if (bean.getPosition() == 0) {
            holder.getView(R.id.v_line_bottom).setVisibility(0);
            holder.getView(R.id.v_line_top).setVisibility(4);
            imgId = R.drawable.drawable_icon_start;
        } else if (bean.getPosition() == this.beanList.size() - 1) {
            holder.getView(R.id.v_line_bottom).setVisibility(4);
            holder.getView(R.id.v_line_top).setVisibility(0);
            imgId = R.drawable.drawable_icon_end;
        } else {
            holder.getView(R.id.v_line_bottom).setVisibility(0);
            holder.getView(R.id.v_line_top).setVisibility(0);
            // Middle steps show an arrow chosen by direction code instead of a fixed start or end
            // icon.
            imgId = getImgResource(bean.getDirection());
        }
        ((ImageView) holder.getView(R.id.iv_direction_img)).setImageResource(imgId);
        ((TextView) holder.getView(R.id.tv_direction_desp)).setText(bean.getDescription());
    }

    /**
     * Maps direction codes 1 to 11 to their drawables; for example, 3 gives drawable_right. Any
     * other code leaves res at 0, and setImageResource(0) shows no image. A step with an unknown
     * direction therefore has an empty icon, not a default arrow.
     */
    private int getImgResource(int direction) {
        int res = 0;
        switch (direction) {
            case 1:
                res = R.drawable.drawable_location_sn;
                break;
            case 2:
                res = R.drawable.drawable_left;
                break;
            case 3:
                res = R.drawable.drawable_right;
                break;
            case 4:
                res = R.drawable.drawable_front;
                break;
            case 5:
                res = R.drawable.drawable_back;
                break;
            case 6:
                res = R.drawable.drawable_ring_island0;
                break;
            case 7:
                res = R.drawable.drawable_ring_island1;
                break;
            case 8:
                res = R.drawable.drawable_ring_island2;
                break;
            case 9:
                res = R.drawable.drawable_ring_island3;
                break;
            case 10:
                res = R.drawable.drawable_location_ew;
                break;
            case 11:
                res = R.drawable.drawable_location_nwes;
                break;
        }
        return res;
    }
}
