package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for gzu-liyujiang AndroidPicker WheelPicker (not served): a one-wheel option picker
 * dialog over a list of items (shown by their toString()).
 */
public class OptionPicker extends ModalDialog {
    private NumberPicker wheel;
    private List<?> data = new ArrayList<>();
    private int defaultPosition = 0;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView() {
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        applyData();
        return wheel;
    }

    public void setData(List<?> data) {
        this.data = data != null ? data : new ArrayList<>();
        applyData();
    }

    public void setDefaultPosition(int position) {
        this.defaultPosition = position;
        applyData();
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
    }

    private void applyData() {
        if (wheel == null) return;
        String[] labels = new String[Math.max(1, data.size())];
        labels[0] = "";
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(defaultPosition, labels.length - 1)));
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null && !data.isEmpty()) {
            int position = wheel.getValue();
            onOptionPickedListener.onOptionPicked(position, data.get(position));
        }
    }
}
