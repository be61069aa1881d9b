/*
 * Builds a tab screen from settings collected by chained setters: setTabNames, setTabs and
 * setResIdForTab only store their arguments, and create() reads them once, so it must be called
 * after all of them. create() inflates one tab view per name and builds a FragmentPagerAdapter
 * with one page per fragment class. It then hands both to IndicatorViewPager, which links tab
 * clicks and page swipes in both directions.
 */
package com.draronia.bjtraffic.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draronia.ablib.tabSwitchLib.IndicatorViewPager;
import com.draronia.ablib.tabSwitchLib.ViewPagerBase;
import com.draronia.ablib.tabSwitchLib.indicator.FixedIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a tab screen: one page per fragment class in a ViewPagerBase, and one tab per name in the
 * FixedIndicatorView, made from the tab layout (its root TextView, or the first TextView in it,
 * shows the name). Names and fragments pair up by position.
 */
public class TabSwitchCreator {

    private final ViewPagerBase mViewPager;
    private final FixedIndicatorView mIndicatorView;
    private final FragmentManager mFragmentManager;
    /**
     * Starts as an empty array, so create() without names adds no tabs but still sets the adapter.
     */
    private String[] mTabNames = new String[0];
    private Class<? extends Fragment>[] mTabs;
    private int mTabLayoutId;

    public TabSwitchCreator(ViewPagerBase viewPager, FixedIndicatorView indicatorView, FragmentManager fragmentManager) {
        mViewPager = viewPager;
        mIndicatorView = indicatorView;
        mFragmentManager = fragmentManager;
    }

    public TabSwitchCreator setTabNames(String... names) {
        mTabNames = names;
        return this;
    }

    @SafeVarargs
    public final TabSwitchCreator setTabs(Class<? extends Fragment>... tabs) {
        mTabs = tabs;
        return this;
    }

    public TabSwitchCreator setResIdForTab(int layoutId) {
        mTabLayoutId = layoutId;
        return this;
    }

    public TabSwitchCreator create() {
        List<View> tabViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(mIndicatorView.getContext());
        for (String name : mTabNames) {
            // The tab is inflated against the indicator but not attached; setItemViews adds it
            // later with equal-weight layout params.
            View tab = inflater.inflate(mTabLayoutId, mIndicatorView, false);
            TextView text = findText(tab);
            // A tab layout with no TextView keeps the layout's own text.
            if (text != null) {
                text.setText(name);
            }
            tabViews.add(tab);
        }
        // With this behaviour only the visible page's fragment is resumed; the other created pages
        // stop at STARTED.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(mFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Creates a new instance by class name through the manager's FragmentFactory; the
                // adapter calls getItem only when the manager holds no fragment for that position
                // yet.
                return mFragmentManager.getFragmentFactory().instantiate(
                        mViewPager.getContext().getClassLoader(), mTabs[position].getName());
            }

            @Override
            public int getCount() {
                return mTabs.length;
            }
        };
        // IndicatorViewPager sets the tabs first, then the adapter, then selects the tab of the
        // pager's current page.
        new IndicatorViewPager(mIndicatorView, mViewPager).setAdapter(adapter, tabViews);
        return this;
    }

    /**
     * Depth-first, parent before children: returns the view itself if it is a TextView, else the
     * first TextView found in child order, else null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
