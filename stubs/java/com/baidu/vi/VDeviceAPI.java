package com.baidu.vi;

/**
 * Stand-in for the Baidu map SDK's device layer (not served). The stand-in watches no
 * network changes, so there is no callback to remove.
 */
public final class VDeviceAPI {
    private VDeviceAPI() {
    }

    public static void unsetNetworkChangedCallback() {
    }
}
