/*
 * Runs the road-problem report screen. onCreate inflates the layout, creates the CameraTools
 * helper and then wires the category radio group, the category picker panel, the photo preview and
 * the submit button. The checked radio button sets questionType, which chooses the option list,
 * hint, error text and the type value sent. Photos arrive through bmpListener into imagePath,
 * which decides whether the placeholder or the preview is shown. Submitting builds a CorrectParam
 * from the views, validates it and sends it with ApiClient. Subclasses supply the labels, options,
 * hint, error message and extra fields.
 */
package com.beldatro.walking.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldatro.walking.R;
import com.beldatro.walking.base.BaseActivity;
import com.beldatro.walking.config.WalkingApplication;
import com.draronia.bjtraffic.types.CorrectParam;
import com.beldatro.walking.entity.HttpResult;
import com.beldatro.walking.map.location.AbLocationClient;
import com.beldatro.citybike.utils.CameraTools;
import com.beldatro.walking.utils.UIUtils;

import api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CorrectionBaseActivity extends BaseActivity {
    /**
     * Set to 1 when the infrastructure button is checked and 2 for any other button, by
     * checkChangeListener; isInfrastructure and buildCorrectParam read it.
     */
    public int questionType;
    /**
     * Null and empty both mean no photo, because every reader tests it with TextUtils.isEmpty.
     */
    public String imagePath;
    public CameraTools cameraTools;
    /**
     * validateParam reports bad input by throwing, so this catch is how a missing field reaches
     * the user: the exception message is shown as a centered toast and nothing is sent.
     */
    public View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                CorrectParam correctParam = buildCorrectParam();
                if (validateParam(correctParam)) {
                    submitCorrection(correctParam);
                }
            } catch (Exception e) {
                UIUtils.showShortToastInCenter(CorrectionBaseActivity.this, e.getMessage());
            }
        }
    };

    public final void setReportTitle() {
        setTitle("上报问题");
    }

    /**
     * cameraTools must exist before any click, activity result or permission result reaches it,
     * which is why onCreate calls this before initView.
     */
    public final void initCamera() {
        cameraTools = new CameraTools(this, bmpListener);
    }

    private void onDefaultPicClick(View v) {
        cameraTools.showCorrectDialog();
    }

    // Permission explanation dialog listener; created but not attached to any view
    private final View.OnClickListener defaultPicListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(CorrectionBaseActivity.this)
                    .setTitle("权限申请")
                    .setMessage("我们需要您的相机或相册相关权限进行道路问题的反馈。\n" +
                            "若要直接上传照片请授权读取存储权限\n" +
                            "若要拍摄照片请授权相机权限")
                    .setNegativeButton("取消", (dialog, which) -> {})
                    .setPositiveButton("确定", (dialog, which) -> onDefaultPicClick(v))
                    .show();
        }
    };

    /**
     * Opens the full-size view with request code 10; handleBigPicResult clears the photo when that
     * screen returns RESULT_OK.
     */
    public View.OnClickListener picClickListener = new View.OnClickListener() {
        private void openBigPic() {
            Intent intent = new Intent(CorrectionBaseActivity.this, BigPicActivity.class);
            intent.putExtra("IMAGE_PATH", imagePath);
            startActivityForResult(intent, 10);
        }

        @Override
        public void onClick(View v) {
            openBigPic();
        }
    };

    public final void bindListeners() {
        bindView(R.id.default_pic).setOnClickListener(view -> onDefaultPicClick(view));
        bindView(R.id.pic).setOnClickListener(picClickListener);
        // With imagePath still null at this point, this shows the placeholder and hides the
        // preview.
        refreshPreviewState();
    }

    public final void initCategoryGroup() {
        RadioGroup radioGroup = (RadioGroup) bindView(R.id.question_btn_group);
        setCategoryLabels(
                (RadioButton) bindView(R.id.infrastruct_btn),
                (RadioButton) bindView(R.id.street_btn));
        // The listener is attached before check so that, when check changes the selection,
        // questionType and the hint are set at start-up as well.
        radioGroup.setOnCheckedChangeListener(checkChangeListener);
        radioGroup.check(R.id.infrastruct_btn);
    }

    public final void initCategoryPanel() {
        // The picker registers itself as the panel's click listener in its constructor, so the
        // panel holds the only reference it needs.
        new CategoryPicker(findView(R.id.question_category_desc_panel));
    }

    public final void bindSubmit() {
        bindView(R.id.submit).setOnClickListener(submitListener);
    }

    public boolean isInfrastructure() {
        return questionType == 1;
    }

    public final void refreshPreviewState() {
        boolean hasImage = !TextUtils.isEmpty(imagePath);
        setDefaultPicVisible(!hasImage);
        setPicVisible(hasImage);
    }

    /**
     * The description is cleared because a choice from one category list does not belong to the
     * other.
     */
    public final void refreshCategory() {
        updateCategoryHint();
        clearCategoryDesc();
    }

    public class CategoryPicker implements View.OnClickListener {
        public final View panelView;
        public TextView categoryDesc;

        /**
         * Infrastructure problems use the subclass list; any other type uses the fixed
         * categoryOptions below.
         */
        public final String[] getOptions() {
            if (isInfrastructure()) {
                return getCategoryOptions();
            }
            return categoryOptions;
        }

        public final void showOptionsDialog(String[] options) {
            new AlertDialog.Builder(CorrectionBaseActivity.this)
                    .setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The chosen text goes into the description view, which getCategory
                            // later reads as the report title.
                            categoryDesc.setText(options[which]);
                        }
                    })
                    .show();
        }

        public final String[] categoryOptions = {"缺少过街设施", "过街距离过长", "过街信号灯过短",
                "等待时间过长", "其他"};

        @Override
        public void onClick(View v) {
            showOptionsDialog(getOptions());
        }

        public CategoryPicker(View panelView) {
            this.panelView = panelView;
            this.categoryDesc = (TextView) panelView.findViewById(R.id.question_category_desc);
            panelView.setOnClickListener(this);
        }
    }

    public final void updateCategoryHint() {
        ((TextView) bindView(R.id.question_category_desc)).setHint(getHintResId());
    }

    public final void resetForm() {
        ((RadioGroup) bindView(R.id.question_btn_group)).check(R.id.infrastruct_btn);
        ((TextView) bindView(R.id.question_detail_desc)).setText("");
        ((TextView) bindView(R.id.question_category_desc)).setText("");
        imagePath = "";
        refreshPreviewState();
    }

    public final void clearCategoryDesc() {
        ((TextView) bindView(R.id.question_category_desc)).setText("");
    }

    /**
     * Called by CameraTools with the picked or captured file path; the preview is decoded before
     * the visibility swap so the image view has content when it appears.
     */
    public CameraTools.OnReceiverBmpListener bmpListener = new CameraTools.OnReceiverBmpListener() {
        @Override
        public void onReceivedData(String path) {
            System.out.println("image path = " + path);
            setImagePath(path);
            loadImagePreview();
            refreshPreviewState();
        }
    };

    public final void setDefaultPicVisible(boolean visible) {
        if (visible) {
            bindView(R.id.default_pic).setVisibility(View.VISIBLE);
        } else {
            bindView(R.id.default_pic).setVisibility(View.GONE);
        }
    }

    public final void setImagePath(String path) {
        imagePath = path;
    }

    public final void loadImagePreview() {
        if (!TextUtils.isEmpty(imagePath)) {
            // The bitmap is requested at 130 dp converted to pixels for this screen's density.
            Bitmap bitmap = CameraTools.getImageByPath(imagePath, UIUtils.dpi2px(this, 130));
            ((ImageView) bindView(R.id.pic)).setImageBitmap(bitmap);
        }
    }

    public final void setPicVisible(boolean visible) {
        ImageView picView = (ImageView) bindView(R.id.pic);
        if (visible) {
            picView.setVisibility(View.VISIBLE);
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs asynchronously. A network failure and a missing or unsuccessful body show the same
     * notice and keep the form; success resets the form and then closes the screen.
     */
    public final void submitCorrection(CorrectParam param) {
        ApiClient.getInstance().reportCorrection(param).enqueue(new Callback<HttpResult>() {
            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                UIUtils.showShortToastInCenter(CorrectionBaseActivity.this, "网络错误，请稍后再试");
            }

            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                HttpResult result = response.body();
                if (null != result && result.isSuccess()) {
                    UIUtils.showShortToastInCenter(CorrectionBaseActivity.this, "感谢您的参与！");
                    resetForm();
                    CorrectionBaseActivity.this.finish();
                } else {
                    UIUtils.showShortToastInCenter(CorrectionBaseActivity.this, "网络错误，请稍后再试");
                }
            }
        });
    }

    public final void initView() {
        setReportTitle();
        initCategoryGroup();
        initCategoryPanel();
        bindListeners();
        bindSubmit();
    }

    /**
     * This never returns false: an empty title (no category chosen) or empty type throws with the
     * subclass message, which submitListener catches and shows.
     */
    public final boolean validateParam(CorrectParam param) {
        if (TextUtils.isEmpty(param.title)) {
            String info = "问题" + param.title;
            throw new IllegalArgumentException(getErrorMessage());
        } else if (TextUtils.isEmpty(param.type)) {
            String info = "问题" + param.type;
            throw new IllegalArgumentException(getErrorMessage());
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CameraTools gets the result first so a returned photo reaches bmpListener; the
        // big-picture result is checked afterwards.
        cameraTools.calledOnActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        handleBigPicResult(requestCode, resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the init steps, since they all look up views from this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction);
        initCamera();
        initView();
        setupInput();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission is forwarded; the length check avoids indexing an empty array.
        if (permissions.length > 0) {
            cameraTools.onRequestPermissionsResult(requestCode, permissions[0], grantResults);
        }
    }

    public final void handleBigPicResult(int requestCode, int resultCode) {
        // 10 is the request code used in openBigPic.
        if (Activity.RESULT_OK == resultCode && requestCode == 10) {
            imagePath = null;
            refreshPreviewState();
        }
    }

    public final CorrectParam buildCorrectParam() {
        CorrectParam correctParam = new CorrectParam(this);
        // The sent type is the reverse of questionType's numbering: questionType 1
        // (infrastructure) becomes "0", and 2 becomes "1".
        correctParam.type = isInfrastructure() ? "0" : "1";
        correctParam.title = getCategory();
        correctParam.content = getDetail();
        correctParam.phone = getTel();
        correctParam.imagePath = imagePath;
        correctParam.lnglat = getLocation();
        // Runs last, so a subclass can add fields or overwrite any set above.
        fillExtra(correctParam);
        return correctParam;
    }

    /**
     * Asks for a location, then reads whatever the client holds as the last location at that
     * moment. A fix at longitude 116.4, latitude 39.9 gives "116.4,39.9"; no fix gives "".
     */
    public final String getLocation() {
        AbLocationClient locationClient = WalkingApplication.mINSTANCE.getAbLocationClient();
        locationClient.requestLocation(null);
        Location loc = locationClient.getLastLocation();
        if (null == loc)
            return "";
        return loc.getLongitude() + "," + loc.getLatitude();
    }

    public final String getTel() {
        return ((TextView) bindView(R.id.tel)).getText().toString();
    }

    public final String getCategory() {
        return ((TextView) bindView(R.id.question_category_desc)).getText().toString();
    }

    public final String getDetail() {
        return ((TextView) bindView(R.id.question_detail_desc)).getText().toString();
    }

    public final void setupInput() {
        // Keeps the keyboard hidden and moves focus off the detail field onto the clear_focus
        // view, so the screen does not open in text entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bindView(R.id.question_detail_desc).clearFocus();
        bindView(R.id.clear_focus).requestFocus();
    }

    public RadioGroup.OnCheckedChangeListener checkChangeListener = new RadioGroup.OnCheckedChangeListener() {
        private void applyCheckedType(int checkedId) {
            if (checkedId == R.id.infrastruct_btn) {
                questionType = 1;
            } else {
                questionType = 2;
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            applyCheckedType(checkedId);
            refreshCategory();
        }
    };

    /**
     * Subclass hooks: labels are set once at start-up, while the options, hint and error message
     * are re-read each time and should follow isInfrastructure.
     */
    public abstract void setCategoryLabels(RadioButton infrastruct_btn, RadioButton street_btn);

    public abstract void fillExtra(CorrectParam correctParam);

    public abstract String[] getCategoryOptions();

    public abstract int getHintResId();

    public abstract String getErrorMessage();
}
