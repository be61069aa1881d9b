/*
 * Shows a two-choice picker dialog whose labels come from a string array and reports the chosen
 * index through an OnResult callback. Callers configure a Builder with setMarkerBean and then call
 * create, which inflates the layout, wires the click handlers and sizes the window to the screen
 * width. Choosing the first label reports 0, the second reports 1, and cancel reports nothing.
 */
package com.ralralia.parking.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;

public class SelectDialog extends Dialog {

    /**
     * Static, so one flag is shared by every SelectDialog; each click handler checks it before
     * dismissing.
     */
    private static boolean isDismiss = true;


    public SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private String[] titles;
        private Context context;
        private OnResult onResult;

        public Builder(Context context) {
            this.context = context;

        }

        /**
         * setMarkerBean must be called first. titles needs at least two entries, because indexes 0
         * and 1 are read without checks, and onResult is invoked on either choice. The context
         * must be an Activity, because its window manager supplies the display width.
         */
        public SelectDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final SelectDialog dialog = new SelectDialog(context, R.style.DialogStyle);
            dialog.setCanceledOnTouchOutside(true);
            View layout = inflater.inflate(R.layout.layout_select, null);
            TextView tvBd=layout.findViewById(R.id.tv_bd);
            TextView tvGd=layout.findViewById(R.id.tv_gd);
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancle);
            tvBd.setText(titles[0]);
            tvGd.setText(titles[1]);
            ImageView ivStarLocation = (ImageView) layout.findViewById(R.id.iv_starlocation);

            tvBd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is reported before the dialog is dismissed, so the callback runs
                    // while the dialog is still showing.
                    onResult.onBackBean(0);
                    if(isDismiss){
                        dialog.dismiss();
                    }
                }
            });
            tvGd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onResult.onBackBean(1);
                    if(isDismiss){
                        dialog.dismiss();
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isDismiss){
                        dialog.dismiss();
                    }
                }
            });

            // Passing the full display width as the layout width makes the dialog span the screen
            // horizontally, while its height wraps the content.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            dialog.setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        public Builder setMarkerBean(String[] titles, OnResult stetOnMarkerClickListener) {
            this.onResult=stetOnMarkerClickListener;
            this.titles=titles;
            return this;
        }


    }
}
