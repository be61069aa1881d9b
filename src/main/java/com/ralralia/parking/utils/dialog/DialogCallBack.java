/*
 * Callback pair for confirm and cancel, each receiving a value of type T.
 */
package com.ralralia.parking.utils.dialog;

public interface DialogCallBack<T> {

    public void onSure(T t);
    public void onCancle(T t);
}
