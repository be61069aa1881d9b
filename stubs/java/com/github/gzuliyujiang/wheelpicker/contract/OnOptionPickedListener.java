package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for gzu-liyujiang AndroidPicker WheelPicker (not served): option picked callback.
 */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
