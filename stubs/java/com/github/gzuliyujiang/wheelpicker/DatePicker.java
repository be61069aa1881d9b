package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * Stand-in for gzu-liyujiang AndroidPicker WheelPicker (not served): a date picker dialog.
 */
public class DatePicker extends ModalDialog {
    private DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView() {
        if (wheelLayout == null) {
            wheelLayout = new DateWheelLayout(activity);
        }
        return wheelLayout;
    }

    public DateWheelLayout getWheelLayout() {
        return (DateWheelLayout) getBody();
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            DateWheelLayout layout = getWheelLayout();
            onDatePickedListener.onDatePicked(layout.getSelectedYear(), layout.getSelectedMonth(), layout.getSelectedDay());
        }
    }
}
