/*
 * Shows two news tabs in a pager, and lets other components switch tabs by broadcasting
 * action_switch_news_tab with an integer index. The receiver is registered on the application
 * context only once the lazy view is created. A flag records that registration so onDestroy
 * unregisters only when it actually happened.
 */
package com.draronia.bjtraffic.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.draronia.ablib.fragment.LazyFragment;
import com.draronia.ablib.tabSwitchLib.ViewPagerBase;
import com.draronia.ablib.tabSwitchLib.indicator.FixedIndicatorView;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.main.TabSwitchCreator;
import com.draronia.bjtraffic.news.TrafficInfoFragment;
import com.draronia.bjtraffic.news.TravelPromptFragment;

public class NewsFragment extends LazyFragment {

    private TabSwitchCreator mNewsTabCreator;
    private ViewPagerBase mViewPager;
    private boolean mReceiverRegistered;

    private BroadcastReceiver mSwitchTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields -1 and is ignored, while index 1 selects the
            // second tab.
            int index = intent.getIntExtra("extra_switch_tab_index", -1);
            if (index >= 0) {
                mViewPager.setCurrentItem(index);
            }
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_news);
        // Runs before registration so that mViewPager is already bound when the first broadcast
        // arrives.
        initTabCreator();
        // Registered on the application context, so it must be unregistered on that same context.
        getApplicationContext().registerReceiver(mSwitchTabReceiver,
                new IntentFilter("action_switch_news_tab"));
        mReceiverRegistered = true;
    }

    @Override
    public void onDestroy() {
        // Lazy creation may never run; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (mReceiverRegistered) {
            getApplicationContext().unregisterReceiver(mSwitchTabReceiver);
            mReceiverRegistered = false;
        }
        super.onDestroy();
    }

    private void initTabCreator() {
        mViewPager = (ViewPagerBase) bindView(R.id.fragment_news_viewPager);
        FixedIndicatorView indicator = (FixedIndicatorView) bindView(R.id.fragment_news_indicator);
        mNewsTabCreator = new TabSwitchCreator(mViewPager, indicator, getChildFragmentManager())
                .setTabNames("交通新闻", "出行提示")
                .setTabs(TrafficInfoFragment.class, TravelPromptFragment.class)
                .setResIdForTab(R.layout.tab_main_nav_item).create();
    }
}
