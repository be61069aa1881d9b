/*
 * Applies one choice, whether the list is opened from the home screen, to the list mode and the
 * row list. Home lists pull only from the start and always end with a MoreObject footer row. Other
 * lists pull both ways and get no footer. All four methods edit the caller's list in place, which
 * is the adapter's own list.
 */
package com.draronia.bjtraffic.news;

import com.draronia.bjtraffic.types.MoreObject;
import com.draronia.bjtraffic.types.TrafficInfo;
import com.draronia.bjtraffic.types.TravelPromp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class TraCampa {
    private boolean misFromHome;

    public TraCampa(boolean isFromHome) {
        this.misFromHome = isFromHome;
    }

    /**
     * PULL_FROM_START removes pull-up paging on the home screen. The footer row leads elsewhere
     * instead.
     */
    public void setListViewModule(PullToRefreshListView mPullToRefreshListView) {
        if (misFromHome) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * A trailing footer is removed only when new items arrive, so the footer stays last. Example
     * for home: [a, b, More] plus [c] gives [a, b, c, More].
     */
    public void addResultOfTrafficInfo(List<TrafficInfo> list, List<Object> mPageList) {
        if (list.size() > 0 && !mPageList.isEmpty()
                && (mPageList.get(mPageList.size() - 1) instanceof MoreObject)) {
            mPageList.remove(mPageList.size() - 1);
        }
        for (TrafficInfo info : list) {
            mPageList.add(info);
        }
        if (misFromHome) {
            mPageList.add(new MoreObject());
        }
    }

    /**
     * Clearing first makes this a full replace. For home the footer is re-added after the new
     * items.
     */
    public void setResultOfTrafficInfo(List<TrafficInfo> list, List<Object> mPageList) {
        mPageList.clear();
        for (TrafficInfo info : list) {
            mPageList.add(info);
        }
        if (misFromHome) {
            mPageList.add(new MoreObject());
        }
    }

    public void addResultOfTravelPrompt(List<TravelPromp> list, List<Object> mPageList) {
        // Same footer handling as addResultOfTrafficInfo.
        if (list.size() > 0 && !mPageList.isEmpty()
                && (mPageList.get(mPageList.size() - 1) instanceof MoreObject)) {
            mPageList.remove(mPageList.size() - 1);
        }
        for (TravelPromp info : list) {
            mPageList.add(info);
        }
        if (misFromHome) {
            mPageList.add(new MoreObject());
        }
    }

    /**
     * Mirrors setResultOfTrafficInfo for TravelPromp items.
     */
    public void setResultOfTravalPrompt(List<TravelPromp> list, List<Object> mPageList) {
        mPageList.clear();
        for (TravelPromp info : list) {
            mPageList.add(info);
        }
        if (misFromHome) {
            mPageList.add(new MoreObject());
        }
    }

}
