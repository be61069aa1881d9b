/*
 * Builds and shows an Android list dialog from a string array, closing it on a tap and passing the
 * tapped index to an optional listener; the cancel button closes it without any callback.
 */
package com.beltabex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框
 */
public class DialogUtil {

    /**
     * Receives the zero-based index into the items array, e.g. 1 for the second entry.
     */
    public interface SingleChooseDialogListener {
        void selectItem(int pos);
    }

    /**
     * 单选列表对话框：点击一项后关闭并回调该项的下标
     */
    public static void SingleChooseDialog(Context context, String title, String[] items, final SingleChooseDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the listener runs; with a null listener a
                        // tap only closes it.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.selectItem(which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
