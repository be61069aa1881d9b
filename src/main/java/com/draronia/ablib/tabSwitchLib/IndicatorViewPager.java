package com.draronia.ablib.tabSwitchLib;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draronia.ablib.tabSwitchLib.indicator.FixedIndicatorView;

import java.util.List;

/**
 * Keeps a tab indicator and a ViewPager in step: a clicked tab shows its page, a swiped page
 * selects its tab.
 */
public class IndicatorViewPager {

    private final FixedIndicatorView mIndicatorView;
    private final ViewPager mViewPager;

    public IndicatorViewPager(FixedIndicatorView indicatorView, ViewPager viewPager) {
        mIndicatorView = indicatorView;
        mViewPager = viewPager;
        mIndicatorView.setOnItemSelectListener(new FixedIndicatorView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                mViewPager.setCurrentItem(select, false);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorView.setCurrentItem(position);
            }
        });
    }

    /**
     * The pages and their tab views, one tab per page in the same order.
     */
    public void setAdapter(PagerAdapter adapter, List<View> tabViews) {
        mIndicatorView.setItemViews(tabViews);
        mViewPager.setAdapter(adapter);
        mIndicatorView.setCurrentItem(mViewPager.getCurrentItem());
    }
}
