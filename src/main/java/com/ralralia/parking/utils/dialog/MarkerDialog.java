/*
 * Dialog that shows a map marker's title, with a button that hands the marker back to the caller
 * and closes the dialog. setMarkerBean must be called before create, because create reads the
 * marker title at once and the click handler calls onResult.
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

import com.amap.api.maps.model.Marker;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;

public class MarkerDialog extends Dialog {


    private static boolean isDismiss = true;

    public MarkerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private MarkerDialog dialog;
        private Marker marker;
        private OnResult onResult;

        public Builder(Context context) {
            this.context = context;
        }

        public MarkerDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            dialog = new MarkerDialog(context, R.style.DialogStyle);
            // Unlike the code dialogs, this one closes when the user touches outside it.
            dialog.setCanceledOnTouchOutside(true);
            View layout = inflater.inflate(R.layout.layout_marker, null);
            TextView text = (TextView) layout.findViewById(R.id.tv_name);
            text.setText(marker.getTitle());
            ImageView iv_starlocation = (ImageView) layout.findViewById(R.id.iv_starlocation);
            iv_starlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback fires before dismissal, so the caller receives the marker while
                    // the dialog is still showing.
                    onResult.onBackBean(marker);
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                }
            });

            // Content spans the full display width; the context must be an Activity for this cast.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(layout, layoutParams);
            return dialog;
        }

        public Builder setMarkerBean(Marker marker, OnResult onResult) {
            this.marker = marker;
            this.onResult = onResult;
            return this;
        }
    }
}
