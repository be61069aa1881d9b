/*
 * Web tab of the one-card query screen; it loads the recharge-outlet URL from its
 * OneCardQueryActivity host.
 */
package com.draronia.bjtraffic.bjservice;

import android.util.Log;

import com.draronia.ablib.fragment.BaseWebFragment;
import com.draronia.bjtraffic.R;

import junit.framework.Assert;

/**
 * 充值办卡网点查询
 */
public class RechargeCardFragment extends BaseWebFragment {
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_recharge_card;
    }

    @Override
    protected void setWebViewAttri() {
        super.setWebViewAttri();
    }

    @Override
    public void initData() {
        // The cast requires a OneCardQueryActivity host, and a null URL fails the assertion below.
        mUrl=((OneCardQueryActivity)getActivity()).getRechargeUrl();
        Log.d("url : ",mUrl);
        Assert.assertNotNull(mUrl);
    }
}
