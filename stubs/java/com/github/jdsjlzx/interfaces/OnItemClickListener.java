package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for jdsjlzx LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): item click listener.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
