/*
 * Receives the result of HomeFragment posting the push id and takes no action on success, failure,
 * error or network problems. The HomeFragment passed to the constructor is not kept, so the
 * callback holds no reference to it while the request runs.
 */
package com.draronia.bjtraffic.view.fragment;

import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.bean.OnResultBean;

/**
 * 上传推送 rid 的回调，结果不做处理。
 */
public class RegisterRidCallback implements OnResult<OnResultBean> {

    public RegisterRidCallback(HomeFragment fragment) {
    }

    @Override
    public void onBackBean(OnResultBean bean) {

    }

    @Override
    public void onFail(OnResultBean bean) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onNetwork(Exception e) {

    }
}
