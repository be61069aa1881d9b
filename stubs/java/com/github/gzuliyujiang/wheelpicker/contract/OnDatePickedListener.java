// Stand-in for gzu-liyujiang AndroidPicker WheelPicker (not served): date picked callback.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
