/*
 * Shows a dialog for entering an email address as two fields, the part before the at sign and the
 * part after it, and returns the joined address through OnResult once it passes
 * CheckUtils.isEmail. The Builder takes a TipsDialogBean: its content prefills the fields, and its
 * title, when non-empty, replaces the layout's title. create builds the view, wires cancel and
 * confirm, and sizes the dialog to the screen width. Touching outside the dialog does not close
 * it.
 */
package com.ralralia.parking.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

public class SendEmailDialog extends Dialog {

    /**
     * Static, so one flag is shared by every SendEmailDialog; the handlers dismiss only while it
     * is true.
     */
    private static boolean isDismiss = true;


    public SendEmailDialog(Context context, int themeResId) {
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

        public SendEmailDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final SendEmailDialog dialog = new SendEmailDialog(context, R.style.DialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.dialog_send_email, null);
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancle);
            TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            final EditText et_start= layout.findViewById(R.id.et_start);
            final EditText et_end= layout.findViewById(R.id.et_end);
            if (!TextUtils.isEmpty(tipsDialogBean.getContent())) {
                String content=tipsDialogBean.getContent();
                // split drops trailing empty strings. So "a@b" fills both fields, and "a@" yields
                // the single part "a" and fills only the first. "@b" yields an empty first part
                // plus "b", and "a@b@c" yields three parts and leaves both fields blank.
                String[] ems=content.split("@");
                if(ems.length==2){
                    et_start.setText(ems[0]);
                    et_end.setText(ems[1]);
                }else if(ems.length==1){
                    et_start.setText(ems[0]);
                }
            }
            if (!TextUtils.isEmpty(tipsDialogBean.getTitle())) {
                tvTitle.setText(tipsDialogBean.getTitle());
            }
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
                    // Both halves are trimmed and joined with an at sign, so two empty fields
                    // produce just "@" for validation.
                    String email=et_start.getText().toString().trim()+"@"+et_end.getText().toString().trim();
                    if(CheckUtils.isEmail(email)) {
                        // With a valid address but no callback set, nothing happens and the dialog
                        // stays open. With a callback set, the dialog is dismissed before the
                        // address is delivered.
                        if (onResult != null) {
                            if (isDismiss) {
                                dialog.dismiss();
                            }
                            onResult.onBackBean(email);
                        }
                    }else{
                        Toast.makeText(context,"邮箱格式不正确",Toast.LENGTH_SHORT).show();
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
