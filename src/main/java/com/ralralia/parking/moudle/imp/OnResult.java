package com.ralralia.parking.moudle.imp;

/**
 * Callback pair for one request: result data on success, or the exception on failure.
 */
public interface OnResult<T> {

    /**
     * 请求后台成功后返回数据
     *
     * @param backBase
     */
    void onBackBean(T backBase);

    /**
     * 请求失败的回调
     *
     * @param backBase
     */
    void onError(Exception backBase);

}
