/*
 * Runs a subclass's doExecute on an AsyncTask background thread and catches any exception it
 * throws rather than letting it escape. Start and completion are then reported on the UI thread to
 * an optional TaskListener. On completion, the subclass hook onPostExecute(result, exception) runs
 * first and the listener second. cancelListener drops the listener so that later callbacks are
 * skipped.
 */
package com.draronia.common.task;

import android.os.AsyncTask;

import com.draronia.ablib.task.TaskListener;

public abstract class AbstractTask<T> extends AsyncTask<Void, Void, T> {

    private TaskListener<T> mListener;

    private Exception mException;

    public AbstractTask(TaskListener<T> listener) {
        mListener = listener;
    }

    @Override
    protected final T doInBackground(Void... params) {
        T result = null;
        try {
            result = doExecute();
        } catch (Exception e) {
            // On failure the result stays null, and the exception is handed to both completion
            // callbacks.
            mException = e;
        }
        return result;
    }

    protected abstract T doExecute() throws Exception;

    @Override
    protected final void onPreExecute() {
        if (mListener != null) {
            mListener.onTaskStart(mListener);
        }
    }

    @Override
    protected final void onPostExecute(T result) {
        onPostExecute(result, mException);
        if (mListener != null) {
            mListener.onTaskComplete(mListener, result, mException);
        }
    }

    protected void onPostExecute(T result, Exception exception) {

    }

    public void cancelListener() {
        mListener = null;
    }

}
