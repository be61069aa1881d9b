/*
 * Callbacks for Okhttp POST helpers: success, transport error, offline, business failure.
 */
package com.ralralia.parking.requst;

public interface OnResult<T> {
//    请求成功
    void onBackBean(T t);
//    接口返回异常
    void onError(Exception e);
//    网络异常
    void onNetwork(Exception e);
//   业务逻辑错误
    void onFail(T t);
}
