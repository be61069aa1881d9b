/*
 * Builds a dialog with four actions. Close dismisses, agree sends the fixed string "goIllegal" to
 * onResult, and a second button sends the TipsDialogBean's object. The bind-car button dismisses
 * and opens BindCarListActivity. Neither callback button dismisses, so the caller has to close the
 * dialog when it wants to.
 */
package com.ralralia.parking.moudle.Illegal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.BindCarListActivity;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

public class AgainstTwo extends Dialog {
    /**
     * Private static and only assigned here, so close and bind-car always dismiss.
     */
    private static boolean isDismiss = true;

    public AgainstTwo(Context context, int theme) {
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

        public AgainstTwo create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final AgainstTwo dialog = new AgainstTwo(context, R.style.DialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.dialog_against_two, null);
            ImageView iv_close = layout.findViewById(R.id.iv_close);
            TextView tv_agree = layout.findViewById(R.id.tv_agree);
            TextView tv_goDialog = layout.findViewById(R.id.tv_goDialog);
            TextView tv_go_bindCar = layout.findViewById(R.id.tv_go_bindCar);
            iv_close.setOnClickListener(new View.OnClickListener() {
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
                    // The callback is optional here; without setOnResult this button does nothing.
                    if (onResult != null) {
                        // The fixed string lets the caller tell this button apart from the one
                        // that forwards the bean's object.
                        onResult.onBackBean("goIllegal");
                    }
                }
            });
            tv_goDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onResult != null) {
                        // Forwards whatever object the caller stored in the bean, possibly null.
                        onResult.onBackBean(tipsDialogBean.getObject());
                    }
                }
            });
            tv_go_bindCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                    // 打开绑定车辆或者修改车辆
                    Intent intent = new Intent(context, BindCarListActivity.class);
                    // Uses the builder's context, which create() already requires to be an
                    // Activity, so no new-task flag is needed.
                    context.startActivity(intent);
                }
            });
            // Full display width with wrapped height, set as the dialog content.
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
