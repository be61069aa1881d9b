package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for gzu-liyujiang AndroidPicker WheelPicker (not served): the picker dialog frame — a
 * body view between a cancel and a confirm button.
 */
public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    private int bodyWidthDp = 0;
    private View body;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    protected abstract View createBodyView();

    protected abstract void onOk();

    protected View getBody() {
        if (body == null) {
            body = createBodyView();
        }
        return body;
    }

    public void setBodyWidth(int dp) {
        this.bodyWidthDp = dp;
    }

    /**
     * This stub shows the body under a cancel and a confirm bar in a plain Dialog at the default
     * window position; the library's ModalDialog is built on its BottomDialog, which places the
     * frame at the bottom of the screen.
     */
    @Override
    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(40, 30, 40, 30);
        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setPadding(40, 30, 40, 30);
        ok.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        View content = getBody();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        int width = bodyWidthDp > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bodyWidthDp, activity.getResources().getDisplayMetrics())
                : ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(content, lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOk();
            }
        });
        setContentView(root);
        super.show();
    }
}
