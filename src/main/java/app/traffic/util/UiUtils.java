/*
 * Small UI helpers for hiding the soft keyboard, converting dp to pixels, showing or dismissing
 * dialogs, and showing short centred toasts. showAppToast lets code that holds no Context show a
 * toast through the application context.
 */
package app.traffic.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.draronia.bjtraffic.config.BJTrafficApplication;

/**
 * UI工具类
 */
public class UiUtils {




    /**
     * 关闭软键盘
     *
     * @param a
     */
    public static void hideKeyboard(Activity a) {
        // Does nothing when no view has focus or the focused view has no window token.
        if (a.getCurrentFocus() != null && a.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭theDialog
     *
     * @param theDialog
     */
    public static void dismissDialog(ProgressDialog theDialog) {
        // Null or hidden dialogs are skipped, and any exception thrown while dismissing is
        // swallowed.
        try {
            if (theDialog != null && theDialog.isShowing()) {
                theDialog.dismiss();
            }
        } catch (Exception e) {
            // nothing
        }
    }

    /**
     * 像素转换
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 显示方框对话框
     *
     * @param context    上下文
     * @param title      标题
     * @param message    显示内容
     * @param msgPoslf   确认按钮内容
     * @param msgNeg     取消按钮内容
     * @param lisenerNeg 监听取消
     * @param lisenerPoz 监听确认
     * @return
     */
    public static Dialog showConfirmDialog(Activity context, String title, String message, String msgNeg, String msgPoslf, android.content.DialogInterface.OnClickListener lisenerNeg,
                                           android.content.DialogInterface.OnClickListener lisenerPoz) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(msgPoslf, lisenerPoz);
        builder.setNegativeButton(msgNeg, lisenerNeg);
        builder.setMessage(message);
        builder.setTitle(title);

        // show() creates and displays the dialog in one step; returning it lets the caller dismiss
        // it later.
        AlertDialog dialog = builder.show();
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String theTitle, String theMessage, DialogInterface.OnCancelListener theListener) {
        // Indeterminate and cancelable; theListener runs when the user cancels, for example with
        // the back key.
        return ProgressDialog.show(context, theTitle, theMessage, true, true, theListener);
    }


    public static void showToast(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        // Centred on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(resId);
        toast.show();
    }


    public static void showToastText(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showAppToast(String text) {
        showToastText(BJTrafficApplication.getAppContext(),text);
    }
}
