// Stand-in for the Baidu map SDK's device layer (not served, design D5). The stand-in watches no
// network changes, so there is no callback to remove.
package com.baidu.vi;

public final class VDeviceAPI {
    private VDeviceAPI() {
    }

    public static void unsetNetworkChangedCallback() {
    }
}
