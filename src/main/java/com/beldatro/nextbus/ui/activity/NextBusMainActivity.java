/*
 * Main real-time bus screen: a presenter-backed view that inflates its layout, links a tab strip
 * to a view pager fed by SectionsPagerAdapter, and then sets the title and shows the back button.
 */
package com.beldatro.nextbus.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import presenter.MainPresenter;

import com.google.android.material.tabs.TabLayout;
import com.beldatro.nextbus.R;
import com.beldatro.nextbus.adapter.SectionsPagerAdapter;
import com.draronia.bjtraffic.base.BaseView;
import com.beldatro.nextbus.config.NextBusApplication;

public class NextBusMainActivity extends BaseView<MainPresenter, Object> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main_next_bus;
    }

    @Override
    public void initViews() {
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager takes the tab count and titles from the pager's adapter, so the
        // adapter is set first.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

        setTitleText("实时公交");
        backButton.setVisibility(View.VISIBLE);
        NextBusApplication application = new NextBusApplication(getApplication());
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }
}
