/*
 * Runs the route evaluation form. onCreate inflates the layout, then initView sets the title,
 * attaches the submit listener and calls the subclass's initData. On submit, the ratings and text
 * fields are read into the string fields and sent with ApiClient. evalType, routeType and location
 * are not read from views, so they keep their defaults unless a subclass sets them.
 */
package com.beldatro.walking.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beldatro.walking.R;
import com.beldatro.walking.base.BaseActivity;
import com.beldatro.walking.entity.HttpResult;
import com.beldatro.walking.utils.UIUtils;

import api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class EvaluateBaseActivity extends BaseActivity {

    /**
     * All values are kept as strings in the form the request takes; the "5" scores are only
     * defaults, replaced on each submit.
     */
    public String contact = "";
    public String evalType = "1";
    public String totalScore = "5";
    public String safetyScore = "5";
    public String speedScore = "5";
    public String comfortScore = "5";
    public String routeType = "0";
    public String otherComment = "";
    public String location = "";
    public View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This must run before the request, since the call reads the fields it fills.
            collectFormData();
            ApiClient.getInstance().submitEvaluation(evalType, totalScore , safetyScore , speedScore , comfortScore , routeType, totalScore, contact, otherComment, location)
                    .enqueue(new Callback<HttpResult>() {
                        // A failure shows a short notice. Only a successful result shows thanks and
                        // closes the screen.
                        @Override
                        public void onFailure(Call<HttpResult> call, Throwable t) {
                            UIUtils.showShortToastInCenter(EvaluateBaseActivity.this, "提交失败，请检查网络后重试");
                        }

                        @Override
                        public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                            HttpResult result = response.body();
                            if (null != result && result.isSuccess()) {
                                UIUtils.showShortToastInCenter(EvaluateBaseActivity.this, "感谢您的参与！");
                                EvaluateBaseActivity.this.finish();
                            }
                        }
                    });
        }
    };

    public void collectFormData() {
        // getRating returns a float, so a full five stars is sent as "5.0" and four and a half as
        // "4.5".
        totalScore = String.valueOf(((RatingBar)bindView(R.id.total_score)).getRating());
        safetyScore = String.valueOf(((RatingBar)bindView(R.id.safety)).getRating());
        speedScore = String.valueOf(((RatingBar)bindView(R.id.speed)).getRating());
        comfortScore = String.valueOf(((RatingBar)bindView(R.id.comfutable)).getRating());
        otherComment = ((TextView)bindView(R.id.other)).getText().toString();
        contact = ((TextView)bindView(R.id.contact)).getText().toString();
    }

    public void setScreenTitle() {
        setTitle("评价路线");
    }

    public final void bindSubmit() {
        View view = bindView(R.id.submit);
        view.setOnClickListener(submitListener);
    }

    /**
     * Looks the view up directly, so it works only after setContentView, that is after
     * super.onCreate in a subclass.
     */
    public void showTip(String tip) {
        ((TextView)findViewById(R.id.dis)).setText(tip);
    }

    public final void initView() {
        setScreenTitle();
        bindSubmit();
        // initData runs last, after the title is set and the submit button is wired.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        initView();
    }

    public abstract void initData();

}
