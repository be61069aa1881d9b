/*
 * Single-method callback that hands an AuthResult object to its listener.
 */
package com.ralralia.parking.utils.alipay.imp;

import com.ralralia.parking.utils.alipay.AuthResult;

public interface OnAliCallBack {
    void onCallBack(AuthResult authResult);
}
