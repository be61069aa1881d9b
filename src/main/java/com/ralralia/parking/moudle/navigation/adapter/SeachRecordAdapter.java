/*
 * List adapter that shows stored search entries of type SpSeachBean.SeachBean, each row giving the
 * entry's name and address. Rows are recycled through a Util holder kept in the view tag, and
 * every text is rewritten on each bind. showSelect works independently of the rows: it opens a
 * map-choice dialog for a given PositionList and forwards the choice to GoToMap; nothing in this
 * class calls it.
 */
package com.ralralia.parking.moudle.navigation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.navigation.entity.SpSeachBean;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.map.GoToMap;

import java.util.ArrayList;
import java.util.List;

public class SeachRecordAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with the caller's list, so changes the caller makes
     * appear after the adapter is notified.
     */
    private List<SpSeachBean.SeachBean> tipList = new ArrayList<>();
    private Context mContext;

    private SelectDialog selectDialog;

    public SeachRecordAdapter(Context mContext, List<SpSeachBean.SeachBean> tipList) {
        super();
        this.tipList = tipList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Both branches amount to returning the size.
        if (tipList.size() > 0) {
            return tipList.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return tipList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each row's two text views are found once on inflation and reused from the tag on
        // recycling.
        Util util = null;
        if (convertView == null) {
            util = new Util();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_seach, null);
            util.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            util.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(util);

        } else {
            util = (Util) convertView.getTag();
        }

        final SpSeachBean.SeachBean positionList = (SpSeachBean.SeachBean) tipList.get(position);

        // A missing name gives an empty title rather than leaving the text of the entry that
        // previously used this recycled view.
        if (!TextUtils.isEmpty(positionList.getName())) {
            util.tv_title.setText(positionList.getName());
        } else {
            util.tv_title.setText("");
        }

        // The address line follows the same rule, blanked when empty or null.
        if (!TextUtils.isEmpty(positionList.getAddress())) {
            util.tv_info.setText(positionList.getAddress());
        } else {
            util.tv_info.setText("");
        }

        return convertView;
    }

    public class Util {
        public TextView tv_title;
        public TextView tv_info;
    }

    /**
     * Index 0 opens Baidu navigation and index 1 opens Gaode navigation; other indexes and dialog
     * errors have no effect.
     */
    public void showSelect(final PositionList positionList) {
        SelectDialog.Builder bulder = new SelectDialog.Builder(mContext);
        bulder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer select) {
                if (select == 0) {
                    GoToMap.goToBeanBaiduMap(positionList, mContext);
                } else if (select == 1) {
                    GoToMap.goToBeanGaodeMap(positionList, mContext);

                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
        // A fresh dialog is created on each call and kept in selectDialog, replacing the earlier
        // one.
        selectDialog = bulder.create();
        selectDialog.show();
    }


}
