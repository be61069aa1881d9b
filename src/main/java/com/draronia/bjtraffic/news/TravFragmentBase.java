/*
 * Middle layer for news lists. It reads the "extra_from" argument in onCreate to build a TraCampa,
 * which decides list mode and footer rows. It also supplies a multi-type adapter that delegates
 * row inflation and binding to abstract hooks. The adapter picks the row kind per item. A
 * TrafficInfo gets a large row at position 0 and wherever its formatted date differs from the item
 * before, and a small row otherwise. A MoreObject uses the footer hook, and a TravelPromp gets a
 * small row.
 */
package com.draronia.bjtraffic.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draronia.ablib.adapter.BaseListAdapter;
import com.draronia.ablib.pagedownload.PageDownloadParm;
import com.draronia.ablib.pagedownload.PageList;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.MoreObject;
import com.draronia.bjtraffic.types.TrafficInfo;
import com.draronia.bjtraffic.types.TravelPromp;

import java.util.List;

public abstract class TravFragmentBase<T, K extends PageList, V extends PageDownloadParm>
        extends PageFragment<T, K, V> {
    protected int       total;
    protected TraCampa mTraCampa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so mTraCampa exists before the lazy view's initView calls
        // setListViewModule.
        initTraCampa();
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super, so this mode replaces the BOTH mode set in PageFragment.initView.
        mTraCampa.setListViewModule(mPullToRefreshListView);
    }

    private void initTraCampa() {
        // Without arguments, or with any other value, the list is treated as not from home.
        String isFromHome = getArguments() != null ? getArguments().getString("extra_from") : "";
        mTraCampa = new TraCampa("home_fragment".equals(isFromHome));
    }

    protected abstract void setMoreView(View mMoreView);

    @Override
    protected BaseListAdapter initAdapter() {
        // This adapter becomes mPageAdapter, whose list the TraCampa methods edit in place.
        return new TrafficPromptAdapter(getActivity(), null);
    }

    protected abstract View createConvertView(Context context);
    protected abstract View createLargeConverView(Context context);

    protected abstract void setConvertView(int position, T object,
                                  View convertView);

    protected abstract void setLargeConvertView(int position, T object,
                                           View convertView);

    private class TrafficPromptAdapter extends BaseListAdapter<Object> {
        /**
         * These values must match case labels 0 and 2 in createView and stay below
         * getViewTypeCount's 3.
         */
        private int TYPE_TRAFFIC = 0;
        private int TYPE_MORE    = 1;
        private int TYPE_LARGE   = 2;

        public TrafficPromptAdapter(Activity context, List<Object> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            if (getItem(position) instanceof TrafficInfo) {
                if (position == 0) {
                    return TYPE_LARGE;
                } else {
                    // Dates are compared with the previous item. Example: dates D1, D1, D2 give
                    // LARGE, TRAFFIC, LARGE, so each new date opens with a large row.
                    String timeStart = ((TrafficInfo) getItem(position)).getFormatDate();
                    String timeEnd = ((TrafficInfo) getItem(position - 1)).getFormatDate();
                    return timeStart.equals(timeEnd) ? TYPE_TRAFFIC : TYPE_LARGE;
                }
            } else if (getItem(position) instanceof MoreObject) {
                return TYPE_MORE;
            } else if (getItem(position) instanceof TravelPromp) {
                return TYPE_TRAFFIC;
            }
            return -1;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as-is. This relies on getItemViewType so that ListView
            // returns only views of the same kind.
            if (convertView == null) {
                convertView = createView(position, parent);
            }
            if (getItemViewType(position) == TYPE_MORE) {
                setMoreView(convertView);
            } else if (getItemViewType(position) == TYPE_LARGE){
                // The item is cast to T without a check. The subclass hook casts it again to its
                // own item class.
                setLargeConvertView(position, (T) getItem(position), convertView);
            } else {
                setConvertView(position, (T) getItem(position), convertView);
            }
            return convertView;
        }

        private View createView(int position, ViewGroup parent) {
            View convertView;
            switch (getItemViewType(position)) {
                case 0:
                    convertView = createConvertView(parent.getContext());
                    break;
                case 2:
                    convertView = createLargeConverView(parent.getContext());
                    break;

                // Covers TYPE_MORE and the -1 fallback with the footer layout.
                default:
                    convertView = View.inflate(parent.getContext(), R.layout.list_item_traffic_more, null);
                    break;
            }
            return convertView;
        }
    }
}
