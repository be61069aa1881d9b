/*
 * Callback that hands back an amount, a list position and a string map.
 */
package com.ralralia.parking.moudle.parkpay.fragment.adapter.intface;

import java.util.Map;

/**
 * 金额回调
 */
public interface OnAmountBack<T> {

    void onBackAmount(Double amount, int position, Map<String, String> backMap);
}
