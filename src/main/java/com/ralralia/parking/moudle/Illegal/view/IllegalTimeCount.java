/*
 * Drives a countdown on a TextView button. Each tick makes the button unclickable and shows the
 * label with the whole seconds remaining. On finish it becomes clickable and shows the final
 * label, either the default or one passed to the second constructor. The text stays white
 * throughout.
 */
package com.ralralia.parking.moudle.Illegal.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralralia.parking.R;

public class IllegalTimeCount extends CountDownTimer {
    private TextView textView;
    private Context context;
    /**
     * Label shown when the countdown ends. The second constructor replaces it, but the tick label
     * keeps its fixed prefix either way.
     */
    private String data = "同意并操作";

    public IllegalTimeCount(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        textView.setText(data);
        // Re-enables clicking that each tick turned off.
        textView.setClickable(true);
        textView.setTextColor(context.getResources().getColor(R.color.white));
    }

    //millisUntilFinished 剩余的毫秒数
    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        textView.setClickable(false);
        // Integer division floors the remaining time, so 9400 ms left shows "(9s)".
        textView.setText("同意并操作(" + millisUntilFinished / 1000 + "s)");
        textView.setTextColor(context.getResources().getColor(R.color.white));
    }

    public IllegalTimeCount(long millisInFuture, long countDownInterval, TextView textView, String data) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // Takes the context from the view itself, so callers need not pass one.
        this.context = textView.getContext();
        this.data = data;
    }
}
