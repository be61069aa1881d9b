/*
 * Keeps one app-wide loading dialog in a singleton: createWaitDialog shows it over an activity,
 * closeWaitDialog dismisses and forgets it, and isDialog reports whether it is on screen.
 */
package com.ralralia.parking.utils;

import android.app.Activity;
import android.app.Dialog;

import com.ralralia.parking.R;

public class DialogUtil {

    public static class SingHold{
        /**
         * Created when SingHold is first used, which class loading does once, so every getInstance
         * call returns this same object.
         */
        private static DialogUtil singStatic = new DialogUtil();
        private SingHold(){
        }

    }
    public static DialogUtil getInstance(){
        return  SingHold.singStatic;
    }

    public Dialog progressDialog;


    public  void closeWaitDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                LogUtil.e("", e.toString());
            }
        }
        // Cleared even when dismissal failed or nothing was showing, so the next create builds a
        // fresh dialog.
        progressDialog = null;
    }


    public void createWaitDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // A dialog that exists but is not showing is dropped and a new one is created and shown.
        progressDialog = null;
        if (null == progressDialog) {
            progressDialog = new Dialog(activity, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.diaglog_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
            // Not cancelable, so the back key cannot close it and closeWaitDialog has to be
            // called.
            progressDialog.setCancelable(false);
        }
    }

    public boolean isDialog(Activity activity)   {
        boolean isShowing = false;
        if (progressDialog != null ) {
            isShowing = progressDialog.isShowing();
        }
        return isShowing;
    }
}
