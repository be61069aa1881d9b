// Stand-in for gzu-liyujiang AndroidPicker WheelPicker (not served): option picked callback.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
