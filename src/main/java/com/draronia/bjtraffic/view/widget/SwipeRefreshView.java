/*
 * Pull-to-refresh layout plus a scroll listener for paging: attach onLoadMoreListener to the
 * RecyclerView, and onLoadMore is called each time scrolling comes to rest with the last adapter
 * item on screen.
 */
package com.draronia.bjtraffic.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the news and notice lists; its listener asks for more once the
 * list has stopped at its last row.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class onLoadMoreListener extends RecyclerView.OnScrollListener {

        public abstract void onLoadMore(int lastVisibleItem, int visibleItemCount);

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && manager instanceof LinearLayoutManager) {
                int lastVisibleItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // With 20 items, a stop that shows position 19 fires it; an empty list also fires,
                // since findLastVisibleItemPosition then gives -1, which equals 0 - 1. Only linear
                // managers, grids included, are checked.
                if (lastVisibleItem == manager.getItemCount() - 1) {
                    onLoadMore(lastVisibleItem, manager.getChildCount());
                }
            }
        }
    }
}
