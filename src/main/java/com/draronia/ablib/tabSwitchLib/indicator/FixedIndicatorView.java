package com.draronia.ablib.tabSwitchLib.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of tab views sharing the width equally. Exactly one tab is selected (View.setSelected, so
 * the tab layout's selectors show it); clicking a tab selects it and tells the listener.
 */
public class FixedIndicatorView extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    private OnItemSelectedListener mListener;
    private int mSelected = -1;

    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the tabs with these views and selects the first.
     */
    public void setItemViews(List<View> items) {
        removeAllViews();
        mSelected = -1;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            View item = items.get(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = mSelected;
                    setCurrentItem(index);
                    if (mListener != null) {
                        mListener.onItemSelected(v, index, pre);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (!items.isEmpty()) {
            setCurrentItem(0);
        }
    }

    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
        mSelected = item;
    }

    public int getCurrentItem() {
        return mSelected;
    }
}
