/*
 * Adapts the list of previously searched plates for a ListView, one text row per plate. Row views
 * are reused through a holder kept in each view's tag.
 */
package com.ralralia.parking.moudle.temporary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.utils.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class TemporaryRecordAdapter extends BaseAdapter {

    private List<String> tipList = new ArrayList<String>();
    private Context mContext;
    private SelectDialog selectDialog;

    public TemporaryRecordAdapter(Context context, List<String> tipList) {
        // Keeps the caller's list itself, not a copy, so the activity's changes to it appear after
        // notifyDataSetChanged; the empty default list is replaced here.
        this.tipList = tipList;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        if (tipList.size() > 0) {
            return tipList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return tipList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Util util;
        // Inflates item_record only when there is no view to reuse, and caches its text view in a
        // Util holder stored as the tag.
        if (view == null) {
            util = new Util();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_record, null);
            util.tv_info = (TextView) view.findViewById(R.id.tv_info);
            view.setTag(util);
        } else {
            util = (Util) view.getTag();
        }

        util.tv_info.setText(tipList.get(i));
        return view;
    }

    public class Util {
        public TextView tv_info;
    }
}
