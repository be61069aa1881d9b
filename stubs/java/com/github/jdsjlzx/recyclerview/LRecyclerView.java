package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for jdsjlzx LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): a
 * RecyclerView with pull-to-refresh (drag down at the top past a threshold, release) and
 * load-more (scrolled to the end), each reported to its listener; the header and footer are text
 * rows that show the state. Only the members the parking code calls.
 */
public class LRecyclerView extends RecyclerView {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int footerState = STATE_NORMAL;
    /**
     * These two styles are stored and never read in this stub, which draws no animated indicator,
     * whereas the library chooses its loading animation from them.
     */
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private int arrowImageRes;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LRecyclerViewAdapter wrapAdapter;

    private final TextView refreshHeader;
    private final TextView loadMoreFooter;
    private final int rowHeight;
    private String hintLoading = "正在加载...";
    private String hintNoMore = "没有更多了";
    /**
     * This hint is stored but never shown here, because this stub has no network-error footer
     * state; the library shows it in that state.
     */
    private String hintNoNetwork = "网络不给力，点击重试";

    private float lastY = -1;
    private int pulled;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        refreshHeader = newRow(context);
        loadMoreFooter = newRow(context);
    }

    private static TextView newRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return row;
    }

    private static void setRowHeight(TextView row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        if (lp.height != height) {
            lp.height = height;
            row.setLayoutParams(lp);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapAdapter = (LRecyclerViewAdapter) adapter;
            wrapAdapter.setRefreshHeader(refreshHeader);
            wrapAdapter.setLoadMoreFooter(loadMoreFooter);
        } else {
            wrapAdapter = null;
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && !refreshing) {
            setRowHeight(refreshHeader, 0);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** The arrow shown beside the pull hint. */
    public void setArrowImageView(int resId) {
        arrowImageRes = resId;
        refreshHeader.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** Colour resources: indicator, hint text, background of the refresh header. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // indicatorColor is ignored in this stub, whereas the library tints the header's progress
        // indicator with it.
        refreshHeader.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        refreshHeader.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** Colour resources: indicator, hint text, background of the load-more footer. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // indicatorColor is ignored here too, whereas the library tints the footer's progress
        // indicator with it.
        loadMoreFooter.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        loadMoreFooter.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        hintLoading = loading;
        hintNoMore = noMore;
        hintNoNetwork = noNetWork;
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Ends a refresh or a load-more; pageSize is the number of rows one page holds. */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            setRowHeight(refreshHeader, 0);
        }
        if (loadingData) {
            loadingData = false;
            if (footerState == STATE_LOADING) footerState = STATE_NORMAL;
        }
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footerState = noMore ? STATE_NO_MORE : STATE_NORMAL;
        updateFooter();
    }

    private void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        refreshHeader.setText("正在刷新...");
        setRowHeight(refreshHeader, rowHeight);
        scrollToPosition(0);
        refreshListener.onRefresh();
    }

    private void updateFooter() {
        String text;
        switch (footerState) {
            case STATE_LOADING:
                text = hintLoading;
                break;
            case STATE_NO_MORE:
                text = hintNoMore;
                break;
            default:
                text = null;
        }
        loadMoreFooter.setText(text);
        setRowHeight(loadMoreFooter, loadMoreEnabled && text != null ? rowHeight : 0);
    }

    private void startLoadMore() {
        loadingData = true;
        footerState = STATE_LOADING;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || !loadMoreEnabled
                || loadingData || refreshing || noMore) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null || manager.getItemCount() == 0) return;
        int last = findLastVisible(manager);
        if (last >= manager.getItemCount() - 1 && manager.getChildCount() > 0) {
            startLoadMore();
        }
    }

    private static int findLastVisible(LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : into) max = Math.max(max, p);
            return max;
        }
        return -1;
    }

    private boolean atTop() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            boolean vertical = ((LinearLayoutManager) manager).getOrientation() == VERTICAL;
            return vertical && ((LinearLayoutManager) manager).findFirstVisibleItemPosition() <= 0
                    && !canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || refreshListener == null || wrapAdapter == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) lastY = e.getRawY();
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (atTop() && (dy > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + (int) (dy / 2));
                    refreshHeader.setText(pulled >= rowHeight ? "释放立即刷新" : "下拉刷新");
                    setRowHeight(refreshHeader, pulled);
                    if (pulled > 0) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulled > 0) {
                    boolean start = pulled >= rowHeight && e.getActionMasked() == MotionEvent.ACTION_UP;
                    pulled = 0;
                    if (start) {
                        startRefresh();
                    } else {
                        setRowHeight(refreshHeader, 0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager && wrapAdapter != null) {
            wrapAdapter.onAttachedToRecyclerView(this);
        }
    }
}
