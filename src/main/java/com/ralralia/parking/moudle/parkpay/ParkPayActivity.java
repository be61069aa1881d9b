/*
 * Shows the parking payment screen as four tabs of payment records, each backed by its own
 * fragment in a pager with a tab strip. initialized sets the title and calls initPage, which pairs
 * titles with fragments by index, hands each fragment its title as an argument, and connects the
 * pager to the tab strip. The activity does no loading itself.
 */
package com.ralralia.parking.moudle.parkpay;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.Invoice.adapter.MyFrPagerAdapter;
import com.ralralia.parking.moudle.parkpay.fragment.AllPayFragment;
import com.ralralia.parking.moudle.parkpay.fragment.AlreadyPayFragment;
import com.ralralia.parking.moudle.parkpay.fragment.PayingFragment;
import com.ralralia.parking.moudle.parkpay.fragment.WaitPayFragment;
import com.ralralia.parking.utils.view.tabview.PagerSlidingTabStrip;
import com.beltabex.view.NoScrollViewPager;

import java.util.ArrayList;

public class ParkPayActivity extends BaseActivity {

    private final String PAGE_TITLE1 = "待支付";
    private final String PAGE_TITLE2 = "支付中";
    private final String PAGE_TITLE3 = "已支付";
    private final String PAGE_TITLE4 = "全部";


    private NoScrollViewPager pager;
    private PagerSlidingTabStrip tabs;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_park_pay;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "停车缴费", "", 0);
        initPage();
    }


    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    private void initPage() {
        pager = (NoScrollViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTabPaddingLeftRight(10);
        // Tab titles and fragments are matched by list position, so both lists must keep the same
        // length and order; index 2, for example, pairs the third title with AlreadyPayFragment.
        ArrayList<String> tabsTitle = new ArrayList<>();
        tabsTitle.add(PAGE_TITLE1);
        tabsTitle.add(PAGE_TITLE2);
        tabsTitle.add(PAGE_TITLE3);
        tabsTitle.add(PAGE_TITLE4);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new WaitPayFragment());
        fragments.add(new PayingFragment());
        fragments.add(new AlreadyPayFragment());
        fragments.add(new AllPayFragment());
        // Arguments are set before the pager adapter exists, since Android rejects setArguments on
        // a fragment whose state the fragment manager has already saved.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("title", tabsTitle.get(i));
            fragment.setArguments(bundle);
        }
        // The adapter is set before setViewPager so the strip binds to a pager that already holds
        // its four pages and titles.
        pager.setAdapter(new MyFrPagerAdapter(getSupportFragmentManager(), tabsTitle, fragments));
        tabs.setViewPager(pager);
        // Opens on the first tab, the one titled by PAGE_TITLE1.
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
