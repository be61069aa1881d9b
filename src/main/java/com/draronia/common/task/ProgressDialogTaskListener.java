/*
 * Task listener that shows a progress dialog while a task runs and then hands the result to a
 * subclass's processResult. The activity is held through a WeakReference. The dialog is shown only
 * when the activity exists and is not finishing, and results are dropped once the activity has
 * been collected. The listener registers itself as the dialog's cancel listener; onCancel is left
 * to subclasses.
 */
package com.draronia.common.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.utils.UIUtils;

import java.lang.ref.WeakReference;

public abstract class ProgressDialogTaskListener<T> implements TaskListener<T>, DialogInterface.OnCancelListener {

    private WeakReference<Activity> mActivity;

    private ProgressDialog mProgressDialog;

    private int mTitleRes;
    private int mMsgRes;

    public ProgressDialogTaskListener(Activity act, int titleRes, int msgRes) {
        mActivity = new WeakReference<Activity>(act);
        mTitleRes = titleRes;
        mMsgRes = msgRes;
    }

    @Override
    public final void onTaskStart(TaskListener<T> listener) {
        if (mActivity.get() != null && !mActivity.get().isFinishing()) {
            mProgressDialog = UIUtils.showProgressDialog(mActivity.get(), mTitleRes, mMsgRes,
                    this);
        }
    }

    @Override
    public final void onTaskComplete(TaskListener<T> listener, T result, Exception e) {
        // mProgressDialog stays null when the activity was gone or finishing at start, so in that
        // case there is nothing to dismiss.
        if (mProgressDialog != null) {
            UIUtils.dismissProgressDialog(mProgressDialog);
        }
        if (mActivity.get() != null) {
            processResult(result, e);
        }
    }

    protected final Activity getActivity() {
        return mActivity.get();
    }

    protected abstract void processResult(T result, Exception e);

}
