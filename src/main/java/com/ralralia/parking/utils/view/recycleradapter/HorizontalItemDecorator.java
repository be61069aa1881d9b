/*
 * Gives every RecyclerView item the same left and right offset. Because neighbours each add their
 * own offset, the gap between two items is twice the configured width.
 */
package com.ralralia.parking.utils.view.recycleradapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecorator extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpaceWidth;//水平间距

    public HorizontalItemDecorator(int horizontalSpaceWidth) {
        mHorizontalSpaceWidth = horizontalSpaceWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = mHorizontalSpaceWidth;
        outRect.left = mHorizontalSpaceWidth;
    }
}
