/*
 * One-card query screen that takes a card-transaction URL and a recharge-outlet URL from intent
 * extras and shows them in two web tabs. The URLs are kept in static fields, so they are shared
 * across instances, and each new instance overwrites them. The tab fragments read them through the
 * instance getters after casting their host.
 */
package com.draronia.bjtraffic.bjservice;

import android.os.Bundle;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.tabSwitchLib.ViewPagerBase;
import com.draronia.ablib.tabSwitchLib.indicator.FixedIndicatorView;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.main.TabSwitchCreator;

/**
 * 一卡通查询
 */
public class OneCardQueryActivity extends BaseActivity {


    public static String onecardUrl;
    public static String rechargeUrl;
    /**
     * Intent extra keys read by initIntent.
     */
    public static String ONECARD_URL = "ONECARDURL";
    public static String RECHARGE_URL = "RECHARGEURL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_query);
        initTitle();
        // Extras must be stored before initView builds the tabs that request them.
        initIntent();
        initView();
    }

    private void initIntent() {
        onecardUrl = getIntent().getStringExtra(ONECARD_URL);
        rechargeUrl = getIntent().getStringExtra(RECHARGE_URL);
    }

    public String getOnecardUrl() {
        return onecardUrl;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    private void initView() {
        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.fragment_news_indicator);
        ViewPagerBase viewPager = (ViewPagerBase) findViewById(R.id.fragment_card_viewPager);
        TabSwitchCreator tabSwitchCreator = new TabSwitchCreator(viewPager, indicatorView, getSupportFragmentManager());
        // Names match fragments by position: transaction query first, recharge outlets second.
        tabSwitchCreator.setTabNames("卡交易查询", "充值办卡网点查询")
                .setTabs(CardTradFragment.class, RechargeCardFragment.class)
                .setResIdForTab(R.layout.tab_main_nav_item).create();
    }

    private void initTitle() {
        setTitle("一卡通查询");
    }

}
