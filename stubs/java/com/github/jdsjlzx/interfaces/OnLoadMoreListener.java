package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for jdsjlzx LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): load more listener.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
