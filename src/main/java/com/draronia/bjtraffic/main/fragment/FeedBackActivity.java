/*
 * Collects free-text feedback plus a contact value and submits them through FeedBackTask. onCreate
 * inflates the layout, and initView binds the views, attaches a watcher that enables submit only
 * while the content field has text, and starts a one-shot timer that raises the keyboard on the
 * content field. onPostCreate then moves the contact field's cursor to its end, which relies on
 * initView having bound that field. A submit click copies both fields into a param object and runs
 * the task. Its listener shows a progress dialog, then either toasts and closes the screen or
 * passes the error to ExceptionTools.
 */
package com.draronia.bjtraffic.main.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.types.HttpResult;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.task.FeedBackTask;
import com.draronia.bjtraffic.utils.ExceptionTools;

import java.util.Timer;
import java.util.TimerTask;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText mContentView;
    private EditText mContactView;
    private Button mSubimitBtn;

    private TextWatcher mContentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            //激活按钮
            mSubimitBtn.setEnabled(s.length() > 0);
            mSubimitBtn.setBackgroundResource(R.drawable.feekback_click);
            mSubimitBtn.setTextColor(getResources().getColor(R.color.white));
        }
    };

    private TaskListener<HttpResult> mTaskListener = new TaskListener<HttpResult>() {
        // Kept inside the listener so that onTaskComplete dismisses the same dialog that
        // onTaskStart opened.
        private ProgressDialog mProgressDialog;
        @Override
        public void onTaskStart(TaskListener<HttpResult> listener) {
            mProgressDialog = UIUtils.showProgressDialog(FeedBackActivity.this, "反馈",
                    "提交中...", null);
        }

        @Override
        public void onTaskComplete(TaskListener<HttpResult> listener, HttpResult result,
                Exception e) {
            UIUtils.dismissProgressDialog(mProgressDialog);
            // A null exception is the only success test; the HttpResult itself is not inspected.
            if (e == null) {
                UIUtils.showShortToastInCenter(FeedBackActivity.this, "感谢您的建议");
                finish();
            } else {
                ExceptionTools.deal(e);
            }
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mContactView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Start and end are both the text length, giving an empty selection: with 11 characters
        // the cursor sits after the 11th.
        mContactView.setSelection(mContactView.getText().length(), mContactView.getText().length());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }

    private void initView() {
        setTitle("意见反馈");
        mContentView = (EditText) bindView(R.id.content);
        mContentView.addTextChangedListener(mContentTextWatcher);
        mContactView = (EditText) bindView(R.id.contact);
        mSubimitBtn = (Button) bindView(R.id.submit);
        mSubimitBtn.setOnClickListener(this);
        // Timer runs its task once on its own background thread after 998 ms, and cancel inside
        // run ends that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mContentView.getContext()
                        .getSystemService("input_method");
                inputManager.showSoftInput(mContentView, 0);
                timer.cancel();
            }
        }, 998);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.submit) {
            //反馈
            FeedBackTask.FeedBackTaskParam param = getFeedParam();
            FeedBackTask task = new FeedBackTask(mTaskListener, HttpResult.class, param);
            task.execute(this);
        }
    }

    /**
     * Both values are copied exactly as typed; an empty contact field yields an empty string, not
     * null.
     */
    private FeedBackTask.FeedBackTaskParam getFeedParam() {
        FeedBackTask.FeedBackTaskParam param = new FeedBackTask.FeedBackTaskParam();
        param.content = mContentView.getText().toString();
        param.phone = mContactView.getText().toString();
        return param;
    }
}
