// Stand-in for jdsjlzx LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): pull to refresh listener.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
