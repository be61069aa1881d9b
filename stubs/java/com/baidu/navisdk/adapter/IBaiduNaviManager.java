package com.baidu.navisdk.adapter;

import android.content.Context;

/**
 * Stand-in for the Baidu navigation SDK (not served): the navigation engine's start-up.
 */
public interface IBaiduNaviManager {
    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int errCode);
    }

    boolean isInited();

    void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener);
}
