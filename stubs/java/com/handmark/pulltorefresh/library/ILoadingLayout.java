// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh, not served, design D6): the texts
// of a pull header or footer (pull, release, refreshing, last update).
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
