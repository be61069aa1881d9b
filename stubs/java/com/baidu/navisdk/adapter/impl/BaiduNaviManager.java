package com.baidu.navisdk.adapter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.IBNRoutePlanManager;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK (not served). There is no navigation engine here
 * (it is native code with its own map data): start-up reports initStart then initFailed, the engine
 * never counts as started, voice set-up does nothing, and a route plan for navigation reports started
 * (1000) then failed (1003).
 */
public final class BaiduNaviManager implements IBaiduNaviManager, IBNTTSManager, IBNRoutePlanManager {
    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    /** initFailed's code: no navigation engine. */
    public static final int NO_ENGINE = 1;

    public static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private BaiduNaviManager() {
    }

    @Override
    public boolean isInited() {
        return false;
    }

    @Override
    public void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener) {
        if (listener == null) return;
        listener.initStart();
        listener.initFailed(NO_ENGINE);
    }

    @Override
    public void initTTS(BNTTsInitConfig config) {
    }

    @Override
    public boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
        if (handler == null) return false;
        handler.sendEmptyMessage(1000);
        handler.sendEmptyMessage(1003);
        return true;
    }
}
