/*
 * Web tab of the one-card query screen; it loads the card-transaction URL taken from its
 * OneCardQueryActivity host.
 */
package com.draronia.bjtraffic.bjservice;

import com.draronia.ablib.fragment.BaseWebFragment;
import com.draronia.bjtraffic.R;

import junit.framework.Assert;

/**
 * 卡交易查询
 */
public class CardTradFragment extends BaseWebFragment {
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_card_trad;
    }

    @Override
    protected void setWebViewAttri() {
        super.setWebViewAttri();
        // False lets the WebView fetch network images.
        mWebView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public void initData() {
        // The cast requires a OneCardQueryActivity host; a null URL fails the assertion.
        mUrl=((OneCardQueryActivity)getActivity()).getOnecardUrl();
        Assert.assertNotNull(mUrl);
    }

}
