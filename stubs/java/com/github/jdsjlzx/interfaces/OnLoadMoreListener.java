// Stand-in for jdsjlzx LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): load more listener.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
