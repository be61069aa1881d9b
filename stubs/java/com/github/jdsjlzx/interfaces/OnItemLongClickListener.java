package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for jdsjlzx LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): item long click listener.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
