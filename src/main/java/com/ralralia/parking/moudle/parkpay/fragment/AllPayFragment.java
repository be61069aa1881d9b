/*
 * Hosts a two-tab pager inside this fragment: a list of titles and a parallel list of child
 * fragments are built together, each fragment receives its title as an argument, and both lists
 * feed one pager adapter that the tab strip then follows.
 */
package com.ralralia.parking.moudle.parkpay.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseFragment;
import com.ralralia.parking.moudle.Invoice.adapter.MyFrPagerAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.allorder.AllOrderFragment;
import com.ralralia.parking.moudle.parkpay.fragment.allorder.RecordFragment;
import com.ralralia.parking.utils.view.tabview.PagerSlidingTabStrip;
import com.beltabex.view.NoScrollViewPager;

import java.util.ArrayList;

public class AllPayFragment extends BaseFragment{

    private PagerSlidingTabStrip tabs;
    private NoScrollViewPager pager;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public void initialized() {
        initPage();
    }

    /**
     * Titles and fragments are matched by index, so both lists must keep the same length and
     * order; the loop reads titles.get(i) for each fragment.
     */
    private void initPage() {
        pager = view.findViewById(R.id.pager);
        tabs = view.findViewById(R.id.tabs);
        tabs.setTabPaddingLeftRight(10);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部订单");
        titles.add("缴费记录");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllOrderFragment());
        fragments.add(new RecordFragment());
        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title",titles.get(i));
            fragments.get(i).setArguments(bundle);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        MyFrPagerAdapter myFrPagerAdapter = new MyFrPagerAdapter(getChildFragmentManager(), titles, fragments);
        pager.setAdapter(myFrPagerAdapter);
        // The strip is bound only after the adapter is set, so it attaches to a pager that already
        // has its pages.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initListener() {

    }
}
