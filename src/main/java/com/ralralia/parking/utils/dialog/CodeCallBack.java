/*
 * Generic callback that receives a result object plus one extra value.
 */
package com.ralralia.parking.utils.dialog;

public interface CodeCallBack<T> {
    void onCodeCallBack(T t, Object obj);
}
