/*
 * Shows a confirm/cancel message dialog built from a TipsDialogBean. Its title replaces the
 * layout's title only when non-empty, and its content is passed through TextUtil.getString into
 * the message view. Confirming dismisses the dialog and hands the bean's object to the OnResult
 * callback, if one was set with setOnResult before create; cancelling only dismisses. The dialog
 * ignores touches outside and spans the screen width, which requires the context to be an
 * Activity.
 */
package com.ralralia.parking.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

public class TipsDialog extends Dialog {

    /**
     * Static, so one flag is shared by every TipsDialog; both buttons dismiss only while it is
     * true.
     */
    private static boolean isDismiss = true;

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private OnResult onResult;
        private TipsDialogBean tipsDialogBean;

        public Builder(Context context, TipsDialogBean tipsDialogBean) {
            this.context = context;
            this.tipsDialogBean = tipsDialogBean;
        }

        public TipsDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final TipsDialog dialog = new TipsDialog(context, R.style.DialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.dialog_tips, null);
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancle);
            TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);
            TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            if (!TextUtils.isEmpty(tipsDialogBean.getTitle())) {
                tvTitle.setText(tipsDialogBean.getTitle());
            }
            tvContent.setText(TextUtil.getString(tipsDialogBean.getContent()));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss is called before the callback runs, so any follow-up work in the
                    // callback starts after this dialog has been asked to close.
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                    // The payload is whatever object the bean currently holds, possibly null, and
                    // the callback receives it unchanged.
                    if (onResult != null) {
                        onResult.onBackBean(tipsDialogBean.getObject());
                    }
                }
            });
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            dialog.setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }


        public Builder setOnResult(OnResult onResult) {
            this.onResult = onResult;
            return this;
        }
    }
}
