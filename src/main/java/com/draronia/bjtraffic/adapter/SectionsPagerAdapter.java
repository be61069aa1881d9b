/*
 * Supplies a two-page fragment pager. Page 0 is HomeTabNews and every other position gives
 * HomeTabPrompt, both built with the same sectionType. Tab labels come from titles in the same
 * order.
 */
package com.draronia.bjtraffic.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draronia.bjtraffic.view.fragment.HomeTabNews;
import com.draronia.bjtraffic.view.fragment.HomeTabPrompt;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns a fixed 2, so this array and getItem must stay in step with it.
     */
    public static final String[] titles = new String[] { "交通新闻", "出行提示" };
    public final int sectionType;

    /**
     * The context argument is not read; only the fragment manager and sectionType are used.
     */
    public SectionsPagerAdapter(Context context, FragmentManager fm, int sectionType) {
        super(fm);
        this.sectionType = sectionType;
    }

    @Override
    public Fragment getItem(int position) {
        return position==0? HomeTabNews.newInstance(sectionType): HomeTabPrompt.newInstance(sectionType);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
