/*
 * Hosts the invoice home screen: a tab strip over a pager with the issued-invoice fragment first
 * and the pending-invoice fragment second, opening on the issued tab. The right text in the title
 * bar opens the title list.
 */
package com.ralralia.parking.moudle.Invoice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.Invoice.adapter.MyFrPagerAdapter;
import com.ralralia.parking.moudle.Invoice.fragment.AlreadyInvoiceFragment;
import com.ralralia.parking.moudle.Invoice.fragment.WaitInvoiceFragment;
import com.ralralia.parking.moudle.rise.RiseListActivity;
import com.ralralia.parking.utils.view.tabview.PagerSlidingTabStrip;
import com.beltabex.view.NoScrollViewPager;

import java.util.ArrayList;

public class InvoiceActivity extends BaseActivity {

    private NoScrollViewPager pager;
    private PagerSlidingTabStrip tabs;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_invoice;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "电子票据", "抬头信息",0);
        initPage();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens RiseListActivity with no bundle, so no "source" is passed, unlike the call from
        // ConfirmInvoiceActivity.
        if (v.getId() == R.id.titlebar_right_text) {
            gotoActivity(RiseListActivity.class,false,null);
        }
    }

    private void initPage() {
        pager = (NoScrollViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTabPaddingLeftRight(10);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("已开票据");
        titles.add("待开票据");

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AlreadyInvoiceFragment());
        fragments.add(new WaitInvoiceFragment());

        //给fragment绑定值
        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", titles.get(i));
            fragments.get(i).setArguments(bundle);
        }

        // The adapter receives both lists. The tab strip is bound only after the pager has its
        // adapter.
        MyFrPagerAdapter pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
    }
}
