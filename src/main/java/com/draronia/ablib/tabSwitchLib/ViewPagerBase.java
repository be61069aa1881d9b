package com.draronia.ablib.tabSwitchLib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a tab screen: a ViewPager placed in layouts, whose pages the tab indicator follows
 * (IndicatorViewPager).
 */
public class ViewPagerBase extends ViewPager {

    public ViewPagerBase(Context context) {
        super(context);
    }

    public ViewPagerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
