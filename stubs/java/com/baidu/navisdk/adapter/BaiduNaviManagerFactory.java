// Stand-in for the Baidu navigation SDK (not served, design D5): hands out the navigation managers.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.impl.BaiduNaviManager;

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
