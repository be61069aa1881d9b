package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Stand-in for gzu-liyujiang AndroidPicker WheelPicker (not served): the year/month/day wheels,
 * built on android.widget.NumberPicker, kept within a range.
 */
public class DateWheelLayout extends LinearLayout {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity startValue = DateEntity.target(1970, 1, 1);
    private DateEntity endValue = DateEntity.target(2100, 12, 31);
    private int dateMode = YEAR_MONTH_DAY;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = new NumberPicker(context);
        monthWheel = new NumberPicker(context);
        dayWheel = new NumberPicker(context);
        yearLabel = new TextView(context);
        monthLabel = new TextView(context);
        dayLabel = new TextView(context);
        addView(yearWheel);
        addView(yearLabel);
        addView(monthWheel);
        addView(monthLabel);
        addView(dayWheel);
        addView(dayLabel);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateBounds();
            }
        };
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        setDefaultValue(DateEntity.today());
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
        boolean showYear = dateMode != MONTH_DAY;
        boolean showDay = dateMode != YEAR_MONTH;
        yearWheel.setVisibility(showYear ? VISIBLE : GONE);
        yearLabel.setVisibility(showYear ? VISIBLE : GONE);
        dayWheel.setVisibility(showDay ? VISIBLE : GONE);
        dayLabel.setVisibility(showDay ? VISIBLE : GONE);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setDefaultValue(DateEntity.target(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
    }

    public void setDefaultValue(DateEntity value) {
        DateEntity v = value;
        if (v.toValue() < startValue.toValue()) v = startValue;
        if (v.toValue() > endValue.toValue()) v = endValue;
        yearWheel.setMinValue(startValue.getYear());
        yearWheel.setMaxValue(endValue.getYear());
        yearWheel.setValue(v.getYear());
        updateBounds();
        monthWheel.setValue(v.getMonth());
        updateBounds();
        dayWheel.setValue(v.getDay());
    }

    private void updateBounds() {
        int year = yearWheel.getValue();
        int minMonth = year == startValue.getYear() ? startValue.getMonth() : 1;
        int maxMonth = year == endValue.getYear() ? endValue.getMonth() : 12;
        monthWheel.setMinValue(minMonth);
        monthWheel.setMaxValue(maxMonth);
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int minDay = (year == startValue.getYear() && month == startValue.getMonth()) ? startValue.getDay() : 1;
        int maxDay = (year == endValue.getYear() && month == endValue.getMonth())
                ? endValue.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setMinValue(minDay);
        dayWheel.setMaxValue(Math.max(minDay, maxDay));
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dateMode == YEAR_MONTH ? 0 : dayWheel.getValue();
    }
}
