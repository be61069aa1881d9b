/*
 * Lists TrafficInfo news items. It builds a TrafficInfoListTask downloader that reports to the
 * inherited task listener, and binds each item to a small row or a large date-group row, each with
 * a title and a Volley image. Tapping an item opens its link in WebActivitySmartTitle, found
 * through the row's tag. The footer row stays visible while fewer items are listed than the server
 * total. Tapping the footer broadcasts requests to switch the main tab and the news sub-tab.
 */
package com.draronia.bjtraffic.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draronia.ablib.net.VolleyCreator;
import com.draronia.ablib.pagedownload.PageDownloader;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.activity.base.WebActivitySmartTitle;
import com.draronia.bjtraffic.task.TrafficInfoListTask;
import com.draronia.bjtraffic.types.TrafficInfo;
import com.draronia.bjtraffic.types.TrafficInfoList;
import com.draronia.bjtraffic.utils.UIUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class TrafficInfoFragment
        extends TravFragmentBase<Object, TrafficInfoList,
        TrafficInfoListTask.TrafficInfoParam> {

    /**
     * Taken from the last replacing result and compared in setMoreView.
     */
    private int total;
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The item comes from the tag set during binding, not from position. This keeps it
            // independent of any header offset in the pull-to-refresh list.
            TrafficInfo mTrafficInfo = (TrafficInfo) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("web_url", mTrafficInfo.getLink());
            entryActivityWithExtra(WebActivitySmartTitle.class, bundle);
        }
    };

    @Override
    protected void initView() {
        super.initView();
        mPullToRefreshListView.setOnItemClickListener(mOnItemClickListener);
        // Replaces the divider set in PageFragment with bg_divider at zero height.
        mPullToRefreshListView.getRefreshableView().
                setDivider(getResources().getDrawable(R.drawable.bg_divider));
        mPullToRefreshListView.getRefreshableView().
                setDividerHeight(0);
    }

    @Override
    protected void addResult(TrafficInfoList trafficInfoList) {
        // A null list is ignored. An empty list still goes to TraCampa.
        List<TrafficInfo> list = trafficInfoList.list;
        if (list != null) {
            List<Object> mPageList = mPageAdapter.getList();
            mTraCampa.addResultOfTrafficInfo(list, mPageList);
        }
    }

    @Override
    protected void setReslt(TrafficInfoList trafficInfoList) {
        // total updates even when the list is empty or null. In those cases the old rows are kept.
        total = trafficInfoList.getTotal();
        List<TrafficInfo> list = trafficInfoList.list;
        if (list != null && list.size() > 0) {
            List<Object> mPageList = mPageAdapter.getList();
            mTraCampa.setResultOfTrafficInfo(list, mPageList);
        }
    }

    @Override
    protected void setMoreView(View convertView) {
        Log.d("traffivinfragment", "sum setMoreView:" + total);
        // The minus one discounts the footer row. Example: total 25 with 10 items plus footer
        // gives size 11 and sum 10, so the footer is shown. With 25 items, sum 25 ≥ 25 hides it.
        int sum = mPageAdapter.getList().size() - 1;
        if (sum >= total) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            // Rebinding attaches a fresh listener each time the footer view is reused.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch2NewsFragment();
                    switch2TravalFragment();
                }
                private void switch2NewsFragment() {
                    // Sends main tab index 2, then news sub-tab index 0. The broadcasts go through
                    // the application context.
                    Intent switch2NewsFragment = new Intent("switch_main_tab");
                    switch2NewsFragment.putExtra("switch_main_tab_index", 2);
                    getApplicationContext().sendBroadcast(switch2NewsFragment);
                }

                private void switch2TravalFragment() {
                    Intent switch2NewsFragment = new Intent("action_switch_news_tab");
                    switch2NewsFragment.putExtra("extra_switch_tab_index", 0);
                    getApplicationContext().sendBroadcast(switch2NewsFragment);
                }
            });
        }
    }

    @Override
    protected void setConvertView(int position, Object object,
                                  View convertView) {
        TrafficInfo mTrafficInfo = (TrafficInfo) object;
        convertView.setTag(mTrafficInfo);
        TextView titleTextView = (TextView) Utils.bindView(convertView, R.id.title_n);
        String titleStr = mTrafficInfo.getTitle();
        // The title passes through stringFilter and then ToDBC. setLargeConvertView does the same.
        titleStr = UIUtils.ToDBC(UIUtils.stringFilter(titleStr));
        titleTextView.setText(titleStr);

        NetworkImageView networkImageView = (NetworkImageView) Utils.bindView(convertView, R.id.image_n);
        // The launcher drawable is shown while loading and when loading fails.
        networkImageView.setDefaultImageResId(R.drawable.if_f_small_launcher);
        networkImageView.setErrorImageResId(R.drawable.if_f_small_launcher);
        // NetworkImageView loads the URL through the shared ImageLoader from the VolleyCreator
        // instance.
        ImageLoader mImageLevader = VolleyCreator.getInstance(getApplicationContext()).getImageLoader();
        networkImageView.setImageUrl(mTrafficInfo.getImageUrl(), mImageLevader);
    }

    @Override
    protected void setLargeConvertView(int position, Object object, View convertView) {
        TrafficInfo mTrafficInfo = (TrafficInfo) object;
        convertView.setTag(mTrafficInfo);
        TextView titleTextView = (TextView) Utils.bindView(convertView, R.id.large_title);
        String titleStr = mTrafficInfo.getTitle();
        titleStr = UIUtils.ToDBC(UIUtils.stringFilter(titleStr));
        titleTextView.setText(titleStr);

        NetworkImageView networkImageView = (NetworkImageView) Utils.bindView(convertView, R.id.large_img);
        networkImageView.setDefaultImageResId(R.drawable.ic_f_large_launcher);
        networkImageView.setErrorImageResId(R.drawable.ic_f_large_launcher);
        ImageLoader mImageLevader = VolleyCreator.getInstance(getApplicationContext()).getImageLoader();
        networkImageView.setImageUrl(mTrafficInfo.getImageUrl(), mImageLevader);
    }

    @Override
    protected View createConvertView(Context context) {
        return View.inflate(context, R.layout.list_item_traffic_info_news, null);
    }

    @Override
    protected View createLargeConverView(Context context) {
        // Inflated with the application context, not the context argument that createConvertView
        // uses.
        return View.inflate(getApplicationContext(), R.layout.list_item_traffic_info_large_news, null);
    }

    @Override
    protected PageDownloader getDownloader() {
        // The task receives mPageTaskListener, so its results come back through PageFragment's
        // result handling.
        TrafficInfoListTask.TrafficInfoParam param = new TrafficInfoListTask.TrafficInfoParam();
        TrafficInfoListTask task = new TrafficInfoListTask(mPageTaskListener, TrafficInfoList.class, param);
        return new PageDownloader<TrafficInfoList, TrafficInfoListTask.TrafficInfoParam>(getApplicationContext(), task);
    }


}
