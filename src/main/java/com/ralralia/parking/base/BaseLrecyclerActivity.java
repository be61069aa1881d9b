/*
 * Gives activities ready-made setups for the LRecyclerView list library. A subclass assigns the
 * view and adapter fields, then calls one init method, which attaches the adapter, layout manager,
 * divider, header and footer styling, and the refresh and load-more switches. mRecyclerView with
 * mLRecyclerViewAdapter serves the linear lists, and mGRecyclerView with
 * mGriadLRecyclerViewAdapter serves the grids. After a page of data arrives, loadDataUpdate ends
 * the refresh animation and stops paging on a short page, while isShowDeault toggles the
 * empty-state layout from the adapter's data size.
 */
package com.ralralia.parking.base;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class BaseLrecyclerActivity extends BaseActivity {

    /**
     * Must be assigned by the subclass before initLRecycler, initLLRecyclerHorizontal,
     * initLRecyclerPding0 or loadDataUpdate run, because each of them dereferences it directly.
     */
    public LRecyclerView mRecyclerView;
    /**
     * Empty-state layout toggled by isShowDeault; it must be assigned before that method is
     * called.
     */
    public AutoRelativeLayout rl_deault;
    /**
     * Whatever this holds when an init method runs is what gets attached, so the subclass sets it
     * first; loadDataUpdate also notifies it of data changes.
     */
    public LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Paging counter left for subclasses to advance; it starts at 0, and only initLRecyclerPding0
     * resets it, to 1.
     */
    public int pageNo = 0;


    /**
     * Grid counterpart of mRecyclerView, used by initGridLRecycler and initRoomGridLRecycler; it
     * must likewise be assigned before either runs.
     */
    public LRecyclerView mGRecyclerView;
    public LRecyclerViewAdapter mGriadLRecyclerViewAdapter = null;


    /**
     * Lays the grid out with size as the span count, so size 3 gives three columns;
     * GridLayoutManager rejects a count below 1. It adds a transparent spacing decoration, and
     * decorations accumulate, so calling this twice on one view doubles the spacing.
     */
    public void initGridLRecycler(boolean refresh, boolean loadMore, int size) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, size);
        mGRecyclerView.setLayoutManager(layoutManager);
        mGRecyclerView.setAdapter(mGriadLRecyclerViewAdapter);
        mGRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mGRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mGRecyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u5df2\u7ecf\u5168\u90e8\u4e3a\u4f60\u5448\u73b0\u4e86", "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        GridItemDecoration divider = new GridItemDecoration.Builder(mContext)
                .setHorizontal(R.dimen.divider_padding)
                .setVertical(R.dimen.default_divider_padding)
                .setColorResource(R.color.transparent)
                .build();
        mGRecyclerView.addItemDecoration(divider);
        mGRecyclerView.setLoadMoreEnabled(loadMore);
        mGRecyclerView.setPullRefreshEnabled(refresh);
    }


    /**
     * Vertical list setup. The first argument, load, switches pull-to-refresh and the second,
     * refresh, switches load-more, so callers must pass them by position rather than by name.
     */
    public void initLRecycler(boolean load, boolean refresh) {
        this.mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.default0_divider_padding)
                .setPadding(R.dimen.default0_divider_padding)
                .setColorResource(R.color.transparent)
                .build();
        this.mRecyclerView.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.mRecyclerView.setRefreshProgressStyle(22);
        this.mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        this.mRecyclerView.setHeaderViewColor(R.color.main_color, R.color.black, android.R.color.white);
        this.mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        this.mRecyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u5df2\u7ecf\u5168\u90e8\u4e3a\u4f60\u5448\u73b0\u4e86", "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        this.mRecyclerView.setLoadMoreEnabled(refresh);
        this.mRecyclerView.setPullRefreshEnabled(load);
    }

    /**
     * Horizontal strip on the same mRecyclerView and adapter, with white dividers. Here the
     * arguments map as named: refresh goes to pull-to-refresh and loadMore to load-more.
     * setHasFixedSize(true) tells RecyclerView that adapter changes do not alter the view's own
     * size.
     */
    public void initLLRecyclerHorizontal(boolean refresh, boolean loadMore) {
        this.mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        this.mRecyclerView.setHasFixedSize(true);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.default0_divider_padding)
                .setPadding(R.dimen.default0_divider_padding)
                .setColorResource(R.color.white)
                .build();
        mRecyclerView.addItemDecoration(divider);
        this.mRecyclerView.setLoadMoreEnabled(loadMore);
        this.mRecyclerView.setPullRefreshEnabled(refresh);
    }


    /**
     * Grid with a span count of 1, so it renders as a single column but keeps the grid decoration
     * with equal horizontal and vertical spacing. As in initLRecycler, the first argument drives
     * pull-to-refresh and the second drives load-more.
     */
    public void initRoomGridLRecycler(boolean load, boolean refresh) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        this.mGRecyclerView.setLayoutManager(layoutManager);
        this.mGRecyclerView.setAdapter(mGriadLRecyclerViewAdapter);
        this.mGRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        this.mGRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        this.mGRecyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u5df2\u7ecf\u5168\u90e8\u4e3a\u4f60\u5448\u73b0\u4e86", "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        GridItemDecoration divider = new GridItemDecoration.Builder(mContext)
                .setHorizontal(R.dimen.default_divider_padding)
                .setVertical(R.dimen.default_divider_padding)
                .setColorResource(R.color.transparent)
                .build();
        this.mGRecyclerView.addItemDecoration(divider);
        this.mGRecyclerView.setLoadMoreEnabled(refresh);
        this.mGRecyclerView.setPullRefreshEnabled(load);
    }


    /**
     * Vertical list like initLRecycler, but with the zero-padding dimension, separate refresh and
     * load-more progress styles, and a different second footer hint. It also sets pageNo to 1, so
     * subclasses using it page from 1. The arguments map the same way as in initLRecycler.
     */
    public void initLRecyclerPding0(boolean load, boolean refresh) {
        pageNo = 1;
        this.mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.default0_padding)
                .setPadding(R.dimen.default0_padding)
                .setColorResource(R.color.transparent)
                .build();
        this.mRecyclerView.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.mRecyclerView.setRefreshProgressStyle(23);
        this.mRecyclerView.setLoadingMoreProgressStyle(22);
        this.mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        this.mRecyclerView.setHeaderViewColor(R.color.main_color, R.color.black, android.R.color.white);
        this.mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.black, android.R.color.white);
        this.mRecyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5", "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        this.mRecyclerView.setLoadMoreEnabled(refresh);
        this.mRecyclerView.setPullRefreshEnabled(load);
    }


    //默认显示
    public void isShowDeault(ListBaseAdapter listBaseAdapter) {
        // A null adapter counts as empty, so the empty-state layout is shown. A list of 3 items
        // hides it, and 0 items shows it; getDataList must not return null here.
        if (listBaseAdapter != null && listBaseAdapter.getDataList().size() != 0) {
            rl_deault.setVisibility(View.GONE);
        } else {
            rl_deault.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called after a page load with the number of items returned. refreshComplete receives 10 as
     * the page size, and any smaller count marks the end: backCount 7 turns on no-more so the
     * footer stops requesting, while 10 leaves load-more active. This method never clears the
     * no-more state.
     */
    public void loadDataUpdate(int backCount) {
        mRecyclerView.refreshComplete(10);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        if (backCount < 10) {
            mRecyclerView.setNoMore(true);
        }
    }


}
