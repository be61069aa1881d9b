/*
 * Provides a route-rating form that subclasses customize: on submit it reads four rating bars, a
 * comment and a phone number into a BikeWalkEvaluateTask parameter, lets the subclass add its own
 * fields, and sends it behind a progress dialog. When the task ends without error or with only a
 * socket timeout, the user is thanked and the screen closes.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.types.HttpResult;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.task.BikeWalkEvaluateTask;
import com.draronia.bjtraffic.utils.ExceptionTools;
import com.beldatro.nextbus.utils.UIUtils;
import com.draronia.common.task.ProgressDialogTaskListener;

import java.net.SocketTimeoutException;

public abstract class EvaluateBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        initView();
    }

    private void initView() {
        initActionBar();
        initSubmitView();
    }

    /**
     * Needs the layout set in onCreate, so subclasses call it after super.onCreate.
     */
    public void setDescription(String description) {
        TextView tv = (TextView) findViewById(R.id.dis);
        tv.setText(description);
    }

    /**
     * Called during onCreate; subclasses override it to set their own title.
     */
    public void initActionBar() {
        setTitle("评价路线");
    }

    private void initSubmitView() {
        bindView(R.id.submit).setOnClickListener(mEvaluateSubmitClickListener);
    }

    private View.OnClickListener mEvaluateSubmitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Parameters are read at click time, so the latest ratings and text are sent.
            BikeWalkEvaluateTask.BikeWalkEvaluateTaskParam param = getParam();
            Log.d("roadids", "base--" + param.roadids);
            BikeWalkEvaluateTask task = new BikeWalkEvaluateTask(
                    new BikeWalkEvaluateTaskListener(
                            EvaluateBaseActivity.this, R.string.submit,
                            R.string.submiting), HttpResult.class, param);
            task.execute(EvaluateBaseActivity.this);
        }
    };

    protected BikeWalkEvaluateTask.BikeWalkEvaluateTaskParam getParam() {
        BikeWalkEvaluateTask.BikeWalkEvaluateTaskParam param = new BikeWalkEvaluateTask.BikeWalkEvaluateTaskParam();
        RatingBar scoreRatingBar = (RatingBar) bindView(R.id.total_score);
        // Ratings are sent as float strings, e.g. a rating of 3 gives "3.0" and a rating of 3.5
        // gives "3.5".
        param.score = String.valueOf(scoreRatingBar.getRating());
        RatingBar safeRatingBar = (RatingBar) bindView(R.id.safety);
        param.safe = String.valueOf(safeRatingBar.getRating());
        RatingBar speedRatingBar = (RatingBar) bindView(R.id.speed);
        param.speed = String.valueOf(speedRatingBar.getRating());
        RatingBar comfortRatingBar = (RatingBar) bindView(R.id.comfutable);
        param.comfort = String.valueOf(comfortRatingBar.getRating());
        TextView otherView = (TextView) bindView(R.id.other);
        param.other = otherView.getText().toString();
        TextView phoneView = (TextView) bindView(R.id.contact);
        param.phone = phoneView.getText().toString();
        // Called after the common fields so subclasses can add to or override them.
        addExtraParam(param);
        return param;
    }

    protected abstract void addExtraParam(BikeWalkEvaluateTask.BikeWalkEvaluateTaskParam param);

    private class BikeWalkEvaluateTaskListener extends ProgressDialogTaskListener<HttpResult> {

        public BikeWalkEvaluateTaskListener(Activity act, int titleId,
                int messageId) {
            super(act, titleId, messageId);
        }

        @Override
        protected void processResult(HttpResult result, Exception e) {
            ExceptionTools.dealWithResponse(e);
            // A socket timeout counts as success here; any other error keeps the screen open with
            // the entered ratings.
            if (e == null || e instanceof SocketTimeoutException) {
                UIUtils.showShortToastInCenter(EvaluateBaseActivity.this,
                        "感谢您的参与！");
                finish();
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {

        }

    }

}
