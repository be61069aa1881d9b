package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for jdsjlzx LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): pull to refresh listener.
 */
public interface OnRefreshListener {
    void onRefresh();
}
