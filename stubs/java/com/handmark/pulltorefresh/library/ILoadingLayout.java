package com.handmark.pulltorefresh.library;

/**
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh, not served): the texts
 * of a pull header or footer (pull, release, refreshing, last update).
 */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
