// Stand-in for the Baidu location SDK (not served, design D5): hears location fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
