/*
 * Supplies the two pages of the bus screen's ViewPager, pairing each position with a fragment from
 * getItem and a title from TAB_TITLES.
 */
package com.beldatro.nextbus.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.ui.fragment.NextBusListFragment;
import com.beldatro.nextbus.ui.fragment.NextBusMyListFragment;

/**
 * The two pages of the bus screen: line search (tab_text_1) and followed stops (tab_text_2).
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 is the line search page; every other position, including out-of-range ones,
        // gets the followed stops page.
        if (position == 0) {
            return NextBusListFragment.getInstance();
        }
        return NextBusMyListFragment.getInstance();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException, so getCount must stay
        // equal to TAB_TITLES.length.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
