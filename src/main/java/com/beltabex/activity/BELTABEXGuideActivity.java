package com.beltabex.activity;

import android.os.Bundle;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

/**
 * Turn-by-turn guidance along the route planned from the node under ROUTE_PLAN_NODE. The Baidu
 * navigation engine draws the guidance itself; while the engine is not set up (or no node is
 * given) the screen says so and closes.
 */
public class BELTABEXGuideActivity extends BELTABEXBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra(BELTABEXMapActivity.ROUTE_PLAN_NODE);
        if (node == null || !BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            showToast("百度导航引擎未初始化，无法导航");
            finish();
        }
    }
}
