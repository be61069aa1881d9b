/*
 * Web tab of the traffic-violation screen; it loads the driver-points URL supplied by its
 * IllegalTrafficActivity host.
 */
package com.draronia.bjtraffic.bjservice;

import android.util.Log;

import com.draronia.ablib.fragment.BaseWebFragment;
import com.draronia.bjtraffic.R;

import junit.framework.Assert;

/**
 * 交通违法
 */
public class DriverViolationFragment extends BaseWebFragment {
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_driver_violation;
    }

    @Override
    protected void setWebViewAttri() {
        super.setWebViewAttri();
    }

    @Override
    public void initData() {
        // The host must be IllegalTrafficActivity; the URL comes from the extra set by
        // gotoIllegalTraffic, and a null value fails the assertion.
        mUrl = ((IllegalTrafficActivity) getActivity()).getDriverUrl();
        Log.d("url : ",mUrl);
        Assert.assertNotNull(mUrl);
    }
}
