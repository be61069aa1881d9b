/*
 * Builds a consent dialog whose agree button is held by a 10-second IllegalTimeCount started
 * inside create(). After the countdown, agree passes the TipsDialogBean's object to onResult and
 * leaves the dialog open. The other button only dismisses.
 */
package com.ralralia.parking.moudle.Illegal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

public class AgainstOne extends Dialog {

    /**
     * Private static and only assigned here, so the decline button always dismisses.
     */
    private static boolean isDismiss = true;

    public AgainstOne(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private OnResult onResult;
        private Context context;
        private TipsDialogBean tipsDialogBean;

        public Builder(Context context, TipsDialogBean tipsDialogBean) {
            this.context = context;
            this.tipsDialogBean = tipsDialogBean;
        }

        public AgainstOne create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final AgainstOne dialog = new AgainstOne(context, R.style.DialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.dialog_against_one, null);
            TextView tv_no_agree = layout.findViewById(R.id.tv_no_agree);
            TextView tv_agree = layout.findViewById(R.id.tv_agree);
            // The timer runs 10000 ms with 1000 ms ticks, and each tick rewrites tv_agree's label
            // with the seconds left. It starts here in create(), not when the dialog is shown, so
            // a late show() shortens the visible wait.
            IllegalTimeCount illegalTimeCount = new IllegalTimeCount(context, 10000, 1000, tv_agree);
            illegalTimeCount.start();
            tv_no_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }

                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing does not dismiss; the caller receives the object and decides what
                    // follows. Without setOnResult the button does nothing.
                    if (onResult != null) {
                        onResult.onBackBean(tipsDialogBean.getObject());
                    }
                }
            });

            int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            dialog.setContentView(layout, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        public Builder setOnResult(OnResult onResult) {
            this.onResult = onResult;
            return this;
        }
    }
}
