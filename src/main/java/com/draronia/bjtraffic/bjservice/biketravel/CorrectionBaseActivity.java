/*
 * Drives a problem-report form: the user picks one of two categories by radio button, chooses a
 * detail item from a list dialog, may type a description and phone, attaches an optional photo,
 * then submits. Subclasses supply the button labels, the hint, the infrastructure item list, the
 * missing-item message and extra request fields. On submit the form fields, photo path and current
 * coordinates are packed into a CorrectParam, validated, and sent by a CorrectTask behind a
 * progress dialog. The current category and the picture path are the shared state that the
 * listeners, validation and the post-success reset all read or write.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import location.LocationService;
import com.draronia.ablib.types.HttpResult;
import com.draronia.ablib.utils.CameraTools;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.task.CorrectTask;
import com.draronia.bjtraffic.types.CorrectParam;
import com.draronia.bjtraffic.utils.ExceptionTools;
import com.draronia.common.task.ProgressDialogTaskListener;

import java.net.SocketTimeoutException;

public abstract class CorrectionBaseActivity extends BaseActivity {
	/**
	 * Request code used when opening BigPicActivity; only a RESULT_OK returned with this code
	 * clears the photo.
	 */
	public static final int REQUEST_CODE_BIGPIC = 10;
	private static final int INFRASTRUCTURE_CATEGORY = 1;
	public static final int STREET_CATEGORY = 2;
	/**
	 * Set by the radio listener to INFRASTRUCTURE_CATEGORY or STREET_CATEGORY; it starts at 0,
	 * which isInfraStructureQuestion treats as the street case.
	 */
	private int mQuestionCategory;
	/**
	 * Path of the attached photo; null and empty both mean no photo and make refreshPicView show
	 * the placeholder instead of the image.
	 */
	private String mPicImagePath;
	private QuestionDetailTypeFragment mQuestionDetailTypeFragment;

	private CameraTools mCameraTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction);
        // The camera helper is created first; onActivityResult and the placeholder click both call
        // it, so it must exist before any result or click arrives.
        initCamearTool();
        initView();
        // Runs after initView so the detail field and the clear_focus view exist when focus is
        // moved off the field, keeping the keyboard closed on entry.
        hideSoftWare();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results go to the camera helper first, whose listener stores the path and shows
        // the image; the big-picture check then runs for every result but acts only on its own
        // request code.
        mCameraTools.calledOnActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        dealWithGigPicEdit(requestCode, resultCode);
    }

    private void dealWithGigPicEdit(int requestCode, int resultCode) {
        // Returning OK from the big picture screen drops the attached photo, so the placeholder
        // reappears.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BIGPIC) {
            mPicImagePath = null;
            refreshPicView();
        }
    }

    private void initCamearTool() {
        mCameraTools = new CameraTools(this, mOnReceiverPicListener);
    }

    private CameraTools.OnReceiverBmpListener mOnReceiverPicListener = new CameraTools.OnReceiverBmpListener() {

        @Override
        public void onReceivedData(String imagePath) {
            System.out.println("image path = " + imagePath);
            // The path is stored before decoding because setPicViewValue and refreshPicView both
            // read mPicImagePath.
            setImagePath(imagePath);
            setPicViewValue();
            refreshPicView();
        }
    };

    private void setPicViewValue() {
        if (!TextUtils.isEmpty(mPicImagePath)) {
            // Decodes the file scaled to 130 dp converted to pixels for this screen; with an empty
            // path the old bitmap stays, but refreshPicView hides the view anyway.
            Bitmap bitmap = CameraTools.getImageByPath(mPicImagePath,
                    com.beldatro.nextbus.utils.UIUtils.dpi2px(this, 130));
            ImageView picView = (ImageView) bindView(R.id.pic);
            picView.setImageBitmap(bitmap);
        }
    }

    private void setImagePath(String imagePath) {
        mPicImagePath = imagePath;
    }

    private void refreshPicView() {
        // Exactly one of the two views is visible: the placeholder when there is no path, the
        // image when there is one.
        boolean mHasPic = !TextUtils.isEmpty(mPicImagePath);
        boolean showDefault = true;
        setDefaultPicViewVisibility(mHasPic ? false : showDefault);
        setPicViewVisibility(mHasPic);
    }

    private void initView() {
        initActionBar();
        // Category setup can fire the radio listener, which sets the category and the detail field
        // hint; the detail panel, photo views and submit button are wired afterwards.
        initQuestinoCategory();
        initQuestionDetailTypeFragment();
        initPicView();
        initSubmitView();
    }

    private void initSubmitView() {
        bindView(R.id.submit).setOnClickListener(mSubmitClickListener);
    }

    private View.OnClickListener mSubmitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            submitBikeCorrect();
        }

        private void submitBikeCorrect() {
            // Any exception while building or checking the parameters, including the missing-item
            // errors from checkParam, is shown as a centered toast with its message, and nothing
            // is sent.
            try {
                CorrectParam param = getBikeCorrectParam();
                if (checkParam(param)) {
                    submit(param);
                }
            } catch (Exception e) {
                UIUtils.showShortToastInCenter(CorrectionBaseActivity.this, e.getMessage());
            }
        }

        // Rejects an empty title (the chosen detail item) or type by throwing with the subclass's
        // message; otherwise returns true, so the boolean result is only ever true.
        private boolean checkParam(CorrectParam param) {
            if (TextUtils.isEmpty(param.title)) {
                Log.d("checkParam", "问题" + param.title);
                throw new IllegalArgumentException(getQuestionMissInfo());
            }
            if (TextUtils.isEmpty(param.type)) {
                Log.d("checkParam", "问题" + param.type);
                throw new IllegalArgumentException(getQuestionMissInfo());
            }
            return true;
        }

        private CorrectParam getBikeCorrectParam() {
            CorrectParam param = new CorrectParam(CorrectionBaseActivity.this);
            // Infrastructure maps to type "0", every other category to "1".
            param.type = isInfraStructureQuestion() ? "0" : "1";
            // The title is the detail item picked from the dialog; the content is the free-text
            // description.
            param.title = getQuestionCategoryDesc();
            param.content = getQuestionDetailDesc();
            param.phone = getPhone();
            param.imagePath = mPicImagePath;
            // Empty string when no location is available.
            param.lnglat = getLngLat();
            // Called last, so a subclass sees the filled fields and may add to or replace any of
            // them.
            addExtraParam(param);
            return param;
        }

        private void submit(CorrectParam param) {
            // The listener shows a progress dialog with the submit title and submitting message
            // while the task runs.
            new CorrectTask(
                    new BikeCorrectTaskListener(
                            CorrectionBaseActivity.this,
                            R.string.submit,
                            R.string.submiting),
                            param).execute();
        };

        class BikeCorrectTaskListener extends ProgressDialogTaskListener<HttpResult> {

            public BikeCorrectTaskListener(Activity act, int titleId,
                    int messageId) {
                super(act, titleId, messageId);
            }

            @Override
            protected void processResult(HttpResult result, Exception e) {
                ExceptionTools.dealWithResponse(e);
                // A socket timeout is treated like success: both thank the user and clear the
                // form; any other error leaves the form filled for another try.
                if (e == null || e instanceof SocketTimeoutException) {
                    com.beldatro.nextbus.utils.UIUtils.showShortToastInCenter(CorrectionBaseActivity.this,
                            "感谢您的参与！");
                    reset();
                }
            }

            /**
             * Puts the form back to its start state: infrastructure category, empty detail item
             * and description, and no photo; the phone field keeps its text.
             */
            private void reset() {
                ((RadioGroup)bindView(R.id.question_btn_group)).check(R.id.infrastruct_btn);
                ((TextView)bindView(R.id.question_detail_desc)).setText("");
                ((TextView)bindView(R.id.question_category_desc)).setText("");
                mPicImagePath = "";
                refreshPicView();
            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }

        }
    };

    /**
     * Hook for subclasses to add source-specific fields; runs after all common fields are set.
     */
    protected abstract void addExtraParam(CorrectParam param);

    private void hideSoftWare() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bindView(R.id.question_detail_desc).clearFocus();
        bindView(R.id.clear_focus).requestFocus();
    }

    private void initActionBar() {
        setTitle("上报问题");
    }

    private String getLngLat() {
        LocationService locationClient = BJTrafficApplication.getLocationManager();
        // Asks for a fresh fix with no callback, then uses whatever last location the service
        // currently holds.
        locationClient.requestLocation(null);
        Location location = locationClient.getLastLocation();
        // Longitude comes first, e.g. longitude 116.39 and latitude 39.91 become "116.39,39.91".
        return location != null ? location.getLongitude() + "," + location.getLatitude() :  "";
    }

    private String getPhone() {
        TextView phoneView = (TextView) bindView(R.id.tel);
        return phoneView.getText().toString();
    }

    private String getQuestionDetailDesc() {
        TextView questionDetailDesc = (TextView) bindView(R.id.question_detail_desc);
        return questionDetailDesc.getText().toString();
    }

    private String getQuestionCategoryDesc() {
        TextView questionCategoryDesc = (TextView) bindView(R.id.question_category_desc);
        return questionCategoryDesc.getText().toString();
    }

    private void initQuestinoCategory() {
        RadioGroup categoryView = (RadioGroup)bindView(R.id.question_btn_group);
        RadioButton infrastruct = (RadioButton)bindView(R.id.infrastruct_btn);
        RadioButton street = (RadioButton)bindView(R.id.street_btn);
        setRadioText(infrastruct, street);
        // The listener is attached before the initial check so the default selection can set
        // mQuestionCategory and the hint.
        categoryView.setOnCheckedChangeListener(mQuestionCategoryListener);
        categoryView.check(R.id.infrastruct_btn);
    }

    private void initQuestionDetailTypeFragment() {
        // The panel's click opens the detail list and writes the choice into
        // question_category_desc, the field later read as the title.
        mQuestionDetailTypeFragment = new QuestionDetailTypeFragment(findView(R.id.question_category_desc_panel));
    }

    private RadioGroup.OnCheckedChangeListener mQuestionCategoryListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The category is updated before the hint is refreshed, because the subclass hint
            // depends on isInfraStructureQuestion.
            updateQuestionCategory(checkedId);
            refreshQuestionDescAfterQuestionCategoryChange();
        }

        private void updateQuestionCategory(int checkedId) {
            if (checkedId == R.id.infrastruct_btn) {
                mQuestionCategory = INFRASTRUCTURE_CATEGORY;
            } else {
                mQuestionCategory = STREET_CATEGORY;
            }
        }
    };
    /**
     * Subclass sets the labels of the two category buttons; called during setup, before the
     * listener is attached.
     */
    public abstract void setRadioText(RadioButton infrastructButton, RadioButton streetButton);

    private void initPicView() {
        bindView(R.id.default_pic).setOnClickListener(mDefaultPicViewClickListener);
        bindView(R.id.pic).setOnClickListener(mPicViewClickListener);
        refreshPicView();
    }

    private View.OnClickListener mDefaultPicViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the camera helper's picture dialog; its result comes back through
            // onActivityResult and mOnReceiverPicListener.
            mCameraTools.showCorrectDialog();
        }
    };

    private View.OnClickListener mPicViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            gotoBigPicActivity();
        }

        private void gotoBigPicActivity() {
            Intent intent = new Intent(CorrectionBaseActivity.this, BigPicActivity.class);
            // The big picture screen receives the current path under IMAGE_PATH and may return
            // RESULT_OK to remove it.
            intent.putExtra("IMAGE_PATH", mPicImagePath);
            startActivityForResult(intent, REQUEST_CODE_BIGPIC);
        };

    };

    private void setDefaultPicViewVisibility(boolean isShow) {
        if (isShow) {
            bindView(R.id.default_pic).setVisibility(View.VISIBLE);
        } else {
            bindView(R.id.default_pic).setVisibility(View.GONE);
        }
    }

    private void setPicViewVisibility(boolean isShow) {
        ImageView picView = (ImageView) bindView(R.id.pic);
        if (isShow) {
            picView.setVisibility(View.VISIBLE);
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the detail panel: a click anywhere on it shows a list of items for the current
     * category, and the tapped item becomes the detail field's text.
     */
    private class QuestionDetailTypeFragment implements
            View.OnClickListener {

        private final View mRootView;
        private TextView mQuestionDetailTypeView;
        /**
         * Fixed detail items for the street category; the infrastructure list comes from the
         * subclass.
         */
        private final String[] mStreetQuestions = new String[] { "缺少过街设施", "过街距离过长",
                "过街信号灯过短", "等待时间过长", "其他" };

        QuestionDetailTypeFragment(View rootView) {
            mRootView = rootView;
            mQuestionDetailTypeView = (TextView) mRootView
                    .findViewById(R.id.question_category_desc);
            mRootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String[] questions = getQuestions();
            popupQuestionDetailDailog(questions);
        }

        private String[] getQuestions() {
            // The list is chosen at click time, so it follows the category checked at that moment.
            String[] questions = isInfraStructureQuestion() ? getInfrastructQuestionsInfo() : mStreetQuestions;
            return questions;
        }

        /**
         * The array is final so the dialog callback can index it with which, the tapped position.
         */
        private void popupQuestionDetailDailog(final String[] questions) {
            new AlertDialog.Builder(CorrectionBaseActivity.this)
                    .setItems(
                            questions,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    mQuestionDetailTypeView
                                            .setText(questions[which]);
                                }
                            }).show();
        }
    }

    protected boolean isInfraStructureQuestion() {
        return mQuestionCategory == INFRASTRUCTURE_CATEGORY;
    }

    /**
     * Detail items listed for the infrastructure category.
     */
    protected abstract String[] getInfrastructQuestionsInfo();

    /**
     * Message shown when the title or type is empty; subclasses may base it on the current
     * category.
     */
    public abstract String getQuestionMissInfo();

    /**
     * After a category change the hint is refreshed and the previously chosen item cleared, since
     * it belongs to the other category's list.
     */
    private void refreshQuestionDescAfterQuestionCategoryChange() {
        refreshQuestionDescHint();
        clearQuestionDescConent();
    }

    private void clearQuestionDescConent() {
        ((TextView) bindView(R.id.question_category_desc)).setText("");
    }

    private void refreshQuestionDescHint() {
        TextView questionCategoryDesc = (TextView) bindView(R.id.question_category_desc);
        questionCategoryDesc.setHint(getQuestionCategoryHint());
    }

    /**
     * String resource id used as the hint of the detail field.
     */
    public abstract int getQuestionCategoryHint();

}
