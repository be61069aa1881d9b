package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for gzu-liyujiang AndroidPicker WheelPicker (not served): date picked callback.
 */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
