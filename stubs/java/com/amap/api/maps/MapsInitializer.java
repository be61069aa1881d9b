package com.amap.api.maps;

import android.content.Context;

/**
 * Stand-in for the AMap 3D map SDK's MapsInitializer (the served 3dmap jar lacks these members):
 * it only records the privacy consent flags the app passes at start.
 */
public final class MapsInitializer {
    private static volatile boolean privacyShown;
    private static volatile boolean privacyContained;
    private static volatile boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
