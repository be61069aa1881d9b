/*
 * In the library, the header and footer slide in with the content as it is dragged, and they show
 * an icon and a progress indicator. The release point there is the header's own size. Here they
 * are text lines that simply appear and disappear, and the release point is a fixed 64 dp.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh, not served): a vertical
 * box around a scrolling view with a text header and footer. Dragging down at the top (or up at the
 * bottom) further than a threshold and letting go starts a refresh: the header (footer) shows the
 * refreshing text and the OnRefreshListener2 hears onPullDownToRefresh (onPullUpToRefresh);
 * onRefreshComplete() hides it again. setRefreshing() starts a pull-down refresh from code.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub does not offer.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** One header or footer: a line of text showing the label for the current state. */
    private static final class LoadingLabel implements ILoadingLayout {
        final TextView view;
        CharSequence pull = "Pull to refresh", release = "Release to refresh", refreshing = "Loading...", updated = "";

        LoadingLabel(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setVisibility(View.GONE);
        }

        void show(CharSequence label) {
            view.setText(updated == null || updated.length() == 0 ? label : label + "\n" + updated);
            view.setVisibility(View.VISIBLE);
        }

        void hide() {
            view.setVisibility(View.GONE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            updated = label;
        }

        @Override
        public void setPullLabel(CharSequence label) {
            pull = label;
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshing = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            release = label;
        }
    }

    private final T refreshableView;
    private final LoadingLabel header;
    private final LoadingLabel footer;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    /** While a drag pulls: +1 from the start, -1 from the end, 0 none. */
    private int pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LoadingLabel(context);
        footer = new LoadingLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True if the content is scrolled to its very top. */
    protected abstract boolean isReadyForPullStart();

    /** True if the content is scrolled to its very end. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) header.setLastUpdatedLabel(label);
                if (includeEnd) footer.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) header.setPullLabel(label);
                if (includeEnd) footer.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) header.setRefreshingLabel(label);
                if (includeEnd) footer.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) header.setReleaseLabel(label);
                if (includeEnd) footer.setReleaseLabel(label);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a pull-down refresh as if the user had pulled: the listener hears onPullDownToRefresh. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * doScroll is ignored here. In the library, it decides whether the view scrolls to show the
     * refreshing header.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) startRefresh(true);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.hide();
        footer.hide();
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        (fromStart ? header : footer).show((fromStart ? header : footer).refreshing);
        if (listener != null) {
            if (fromStart) listener.onPullDownToRefresh(this);
            else listener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) pulling = 1;
                else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) pulling = -1;
                return pulling != 0;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0) return false;
        LoadingLabel label = pulling > 0 ? header : footer;
        float distance = (event.getY() - downY) * pulling;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                label.show(distance > threshold ? label.release : label.pull);
                return true;
            case MotionEvent.ACTION_UP: {
                boolean fromStart = pulling > 0;
                pulling = 0;
                if (distance > threshold) startRefresh(fromStart);
                else label.hide();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                label.hide();
                return true;
            default:
                return true;
        }
    }
}
