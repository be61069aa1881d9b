/*
 * Count-down for the verification code button: the timer calls onTick every interval, which locks
 * the given TextView and shows the seconds left, and onFinish unlocks it; start() must be called
 * to begin.
 */
package com.ralralia.parking.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralralia.parking.R;

/**
 * 获取短信验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复“重新获取”
 */
public class TimeCount extends CountDownTimer {
    private TextView textView;
    private Context context;

    public TimeCount(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        textView.setText("重新获取");
        textView.setClickable(true);
        textView.setEnabled(true);
        textView.setTextColor(context.getResources().getColor(R.color.main_color));
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        textView.setClickable(false);
        textView.setEnabled(false);
        // Integer division rounds down, so 59500 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "s后重新获取");
        textView.setTextColor(context.getResources().getColor(R.color.black_33));
    }
}
