// Stand-in for the Baidu navigation SDK (not served, design D5): the navigation engine's start-up.
package com.baidu.navisdk.adapter;

import android.content.Context;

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
