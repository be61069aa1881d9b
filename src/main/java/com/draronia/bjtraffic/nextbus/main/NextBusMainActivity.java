/*
 * Hosts two non-scrollable tabs, NextBusEntryFragment and FavLinesFragment, built by
 * TabSwitchCreator from the pager and indicator views. Every tab change is resent as an
 * ACTION_NEXTBUS_TAB_SWITCH broadcast carrying the previous and current positions, which
 * NextBusEntryFragment listens for.
 */
package com.draronia.bjtraffic.nextbus.main;

import android.content.Intent;
import android.os.Bundle;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.tabSwitchLib.IndicatorViewPager;
import com.draronia.ablib.tabSwitchLib.ViewPagerBase;
import com.draronia.ablib.tabSwitchLib.indicator.FixedIndicatorView;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.main.TabSwitchCreator;

public class NextBusMainActivity extends BaseActivity {

	private TabSwitchCreator mNewsTabCreator;
	
	/**
	 * The action string and the extra keys must match the ones NextBusEntryFragment registers for
	 * and reads.
	 */
	private IndicatorViewPager.OnIndicatorPageChangeListener mOnIndicatorPageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
		
		@Override
		public void onIndicatorPageChange(int preItem, int currentItem) {
			Intent intent = new Intent("ACTION_NEXTBUS_TAB_SWITCH");
			intent.putExtra("preItem", preItem);
			intent.putExtra("currentItem", currentItem);
			sendBroadcast(intent);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_nextbus_main);
		initView();
		initTabCreator();
	}


	private void initView() {
		setTitle("实时公交");
	}

	private void initTabCreator() {
		ViewPagerBase mAdpaterViewPager = (ViewPagerBase)findView(R.id.fragment_news_viewPager);
		FixedIndicatorView mIndicatorView = (FixedIndicatorView) findView(R.id.fragment_news_indicator);
		// Tab names pair with fragment classes in order; each tab's indicator item is inflated
		// from tab_main_nav_item.
		mNewsTabCreator = new TabSwitchCreator(mAdpaterViewPager, mIndicatorView, getSupportFragmentManager())
				.setTabNames("地面公交", "我的关注").setScrollable(false).setTabs(NextBusEntryFragment.class, FavLinesFragment.class).setResIdForTab(R.layout.tab_main_nav_item).setOnIndicatorPageChangeListener(mOnIndicatorPageChangeListener).create();
	}

	
}
