/*
 * Web tab of the traffic-violation screen; it loads the vehicle-violation URL supplied by its
 * IllegalTrafficActivity host.
 */
package com.draronia.bjtraffic.bjservice;

import android.util.Log;

import com.draronia.ablib.fragment.BaseWebFragment;
import com.draronia.bjtraffic.R;

import junit.framework.Assert;

/**
 * 车辆违法
 */
public class VehicleViolationFragment extends BaseWebFragment {
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_vehicle_violation;
    }

    @Override
    protected void setWebViewAttri() {
        super.setWebViewAttri();
    }

    @Override
    public void initData() {
        // The host must be IllegalTrafficActivity; getVehicleUrl returns the extra set by
        // gotoIllegalTraffic, and a null value fails the assertion.
        mUrl =((IllegalTrafficActivity)getActivity()).getVehicleUrl();
        Log.d("url : ",mUrl);
        Assert.assertNotNull(mUrl);
    }
}
