package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.impl.BaiduNaviManager;

/**
 * Stand-in for the Baidu navigation SDK (not served): hands out the navigation managers.
 */
public final class BaiduNaviManagerFactory {
    private BaiduNaviManagerFactory() {
    }

    public static IBaiduNaviManager getBaiduNaviManager() {
        return BaiduNaviManager.INSTANCE;
    }

    public static IBNTTSManager getTTSManager() {
        return BaiduNaviManager.INSTANCE;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return BaiduNaviManager.INSTANCE;
    }
}
