/*
 * A full-screen dialog whose content comes from an inflated custom layout rather than the stock
 * alert layout. The constructor inflates the layout and finds the content, tip and button views
 * once; callers then chain the setters to fill in text and listeners and call showDialog(). Each
 * button runs its optional callback and then dismisses the dialog. The back key is ignored, so the
 * dialog is closed through its buttons or by code calling dismiss().
 */
package com.beltabex.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralralia.parking.R;

/**
 * 类描述：自定义提示框
 */

public class CustomDialogBuilder extends Dialog {
    private AlertDialog.Builder mBuilder = null;
    private Context mContext;
    private View mView;
    private TextView contentTv;
    private TextView okTv, cancelTv;
    private TextView wenxinTv;

    public CustomDialogBuilder(Context context) {
        this(context, R.style.dialogstyle);
    }

    public CustomDialogBuilder(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Must run in the constructor, because every setter below uses the views it looks up.
        initBuilder();
    }

    private void initBuilder() {
        mBuilder = new AlertDialog.Builder(mContext);
        mView = View.inflate(mContext, R.layout.dialog_custom_layout, null);
        contentTv = ((TextView) mView.findViewById(R.id.dia_content));
        wenxinTv = ((TextView) mView.findViewById(R.id.dia_wenxin_tip));
        okTv = ((TextView) mView.findViewById(R.id.dia_ok));
        cancelTv = ((TextView) mView.findViewById(R.id.dia_cancel));
        setContentView(mView);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * 设置内容
     */
    public CustomDialogBuilder setContentText(CharSequence content) {
        // Empty or null content keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        return this;
    }


    public CustomDialogBuilder setOnCancelListener(CharSequence canceText, final CustomerOnCancelListener onCancelListener) {
        if (!TextUtils.isEmpty(canceText)) {
            cancelTv.setText(canceText);
        }
        // Each call replaces the previous click handler; a null listener still closes the dialog.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCancelListener) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });
        return this;
    }


    public CustomDialogBuilder setOnSureListener(CharSequence sureText, final CustomerOnSureListener onSureListener) {
        if (!TextUtils.isEmpty(sureText)) {
            okTv.setText(sureText);
            // The OK button is made visible only when label text is given; the click handler is
            // set either way.
            okTv.setVisibility(View.VISIBLE);
        }
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSureListener) {
                    onSureListener.onSure();
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * Reveals the tip view, which otherwise keeps the visibility set in the layout.
     */
    public CustomDialogBuilder setShowWenxin() {
        wenxinTv.setVisibility(View.VISIBLE);
        return this;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs when the dialog is first shown, after the constructor has set the content view;
        // MATCH_PARENT makes the window fill the screen whatever size the theme gives it.
        super.onCreate(savedInstanceState);
        // 设置宽高铺满屏幕
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }


    public interface CustomerOnSureListener {
        void onSure();
    }

    public interface CustomerOnCancelListener {
        void onCancel();
    }
}
