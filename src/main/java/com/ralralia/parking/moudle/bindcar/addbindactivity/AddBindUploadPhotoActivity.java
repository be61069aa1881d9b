/*
 * Collects a driving-licence photo for the vehicle passed in the "carBean" extra. It then submits
 * the photo with the plate details, either adding a new bound vehicle or updating an existing one.
 * initialized reads the bean and sets the tips text and header image. Tapping the upload image
 * opens a chooser that starts the camera or the gallery, and onActivityResult stores the returned
 * file and previews it. The next button refuses to submit until that file exists; a rejected reply
 * with a message opens a dialog whose confirm resends with force set, and success broadcasts a
 * refresh event and returns to the list.
 */
package com.ralralia.parking.moudle.bindcar.addbindactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.bindcar.BindCarListActivity;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.ralralia.parking.moudle.bindcar.bean.UnBindCarBean;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.AppFileutil;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.ImageUtil;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.camera.CarameUtil;
import com.ralralia.parking.utils.camera.PhotoStartUtil;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;
import com.ralralia.parking.utils.image.GlideUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddBindUploadPhotoActivity extends BaseActivity {


    private TextView tv_next;
    private ImageView iv_head;
    private ImageView iv_example;
    private ImageView iv_upload_photos;
    private TextView tv_tips;
    private SelectDialog selectDialog;
    /**
     * Stays null until a camera or gallery result arrives; the tv_next handler checks it, so
     * requstBindCar only encodes a real file path.
     */
    private File engineImageFile = null;
    /**
     * Set once in initialized from the bundle; a non-empty id marks an existing vehicle, which
     * switches the tips text, the example image, the endpoint and the extra vehicleId parameter.
     */
    private BindListBean bindListBean;
    private boolean isRepeat = true;
    private TipsDialog tipsDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_bind_upload_photo;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "添加绑定车辆", "", 0);
        // Read before any branch below because every one of them dereferences the bean.
        bindListBean = (BindListBean) bundle.getSerializable("carBean");
        initView();
        // Only a resubmission (id present) gets the red rejection notice, and its earlier uploaded
        // image replaces the default example when a URL exists.
        if (!TextUtils.isEmpty(bindListBean.getId())) {//是要更新图片的
            tv_tips.setText("您前期提交的审核，经过系统审核未通过。请您上传行驶证照片重新提交审核");
            tv_tips.setTextColor(getResources().getColor(R.color.bind_upload));
            if (!TextUtils.isEmpty(bindListBean.getImageUrl())) {
                GlideUtils.getInstance().loadBindEngine(mContext,
                        TextUtil.getString(bindListBean.getImageUrl()),
                        iv_example
                );
            }

        }
        // Header choice: bind_3_3 only for a new binding whose plate contains 京; an update or any
        // other plate gets bind_4_4. Example: new "京A12345" gives bind_3_3, while the same plate
        // with an id set gives bind_4_4.
        if (TextUtils.isEmpty(bindListBean.getId()) && TextUtil.getString(bindListBean.getLicencePlate()).contains("京")) {
            iv_head.setImageResource(R.mipmap.bind_3_3);
        } else {
            iv_head.setImageResource(R.mipmap.bind_4_4);
        }
    }

    private void initView() {
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        iv_example = (ImageView) findViewById(R.id.iv_example);
        iv_upload_photos = (ImageView) findViewById(R.id.iv_upload_photos);
    }

    @Override
    public void initListener() {
        tv_next.setOnClickListener(this);
        iv_upload_photos.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_next) {
            if (engineImageFile == null) {
                showToast("请先上传行驶证照片");
                return;
            }
            // The first attempt uses the bean's own force flag; only confirming the tips dialog
            // retries with true.
            requstBindCar(bindListBean.isForce());

        } else if (v.getId() == R.id.iv_upload_photos) {
            uploadPhotos();
        }
    }

    /**
     * Builds the request from the bean plus the chosen photo and posts it; each call, including
     * the forced retry, rebuilds the map and re-reads the file from disk.
     */
    private void requstBindCar(boolean isForce) {
        Map<String, Object> params = new HashMap<>();
        params.put("licencePlate", bindListBean.getLicencePlate());
        params.put("plateColor", bindListBean.getLicencePlateColor());
        params.put("credibilityCode", bindListBean.getCredibilityCode());
        params.put("force", isForce);
        // The photo travels inline as a Base64 string of the file contents, not as a multipart
        // upload.
        params.put("drivingLicencePhoto", ImageUtil.encodeBase64File(engineImageFile.getPath()));
        String url;
        // An existing id selects UPDATE_BIND_CAR and adds vehicleId; without an id the
        // ADD_BIND_CAR request carries no vehicleId.
        if (!TextUtils.isEmpty(bindListBean.getId())) {//更新已经有的ID
            url = UrlBuild.UPDATE_BIND_CAR;
            params.put("vehicleId", bindListBean.getId());
        } else {
            url = UrlBuild.ADD_BIND_CAR;
        }
        Okhttp.postOkhttpObj(mContext, url, params, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean backBean) {
                // Empty data only shows a generic busy toast and leaves the user on this screen.
                if (TextUtils.isEmpty(backBean.getData())) {
                    Toast.makeText(mContext, "网络请求繁忙，稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    UnBindCarBean unBindCarBean = JsonUtil.json2Bean(backBean.getData(), UnBindCarBean.class);
                    String resultMessage = TextUtil.getString(unBindCarBean.getResultMessage());
                    // Only a code that parses to exactly 200 counts as success, so "200" takes
                    // this branch and "500" goes to the tips dialog.
                    if (Integer.parseInt(TextUtil.getString(unBindCarBean.getCode())) == 200) {
                        if (!TextUtils.isEmpty(resultMessage)) {
                            Toast.makeText(mContext, unBindCarBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // The refresh event goes out before navigating so list subscribers reload;
                        // FLAG_ACTIVITY_CLEAR_TOP reuses a list activity already in the task and
                        // finishes the activities above it.
                        EventBus.getDefault().post(new EventBusBean(EventBusBean.BIND_CAR_REFLASH, null));
                        Intent intent = new Intent(mContext, BindCarListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        // A failure without a message shows nothing, leaving no way to force the
                        // binding.
                        if (!TextUtils.isEmpty(resultMessage)) {
                            tipsView(resultMessage);
                        }
                    }
                }
            }

            @Override
            public void onNetwork(Exception e) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(OnResultBean backBean) {

            }
        });
    }


    /**
     * Shows the server message in a new dialog each call, overwriting tipsDialog; the dialog's
     * confirm callback resubmits with force true.
     */
    private void tipsView(String msg) {
        TipsDialog.Builder builder = new TipsDialog.Builder(mContext, new TipsDialogBean(
                "", msg, null));
        builder.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
            @Override
            public void onBackBean(String stringBackBean) {
                requstBindCar(true);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        tipsDialog = builder.create();
        tipsDialog.show();
    }

    /**
     * The chooser's labels come from Constant.titles_photo. Index 0 starts the camera into the
     * back-photo file and index 1 starts the gallery with the front-photo file; other indexes do
     * nothing.
     */
    private void uploadPhotos() {
        SelectDialog.Builder builder = new SelectDialog.Builder(mContext);
        builder.setMarkerBean(Constant.titles_photo, new com.ralralia.parking.moudle.imp.OnResult<Integer>() {
            @Override
            public void onBackBean(Integer stringBackBean) {
                int i = stringBackBean;
                if (i == 0) {//照相
                    startCamera(AppFileutil.getBackPhotoFile(mContext));
                } else if (i == 1) {//相册
                    PhotoStartUtil.getInstance().startIntentPhoto(AddBindUploadPhotoActivity.this, AppFileutil.getFrontPhotoFile());
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

        selectDialog = builder.create();
        selectDialog.show();
    }

    /**
     * Every result goes to both the gallery and camera helpers; whichever calls back sets
     * engineImageFile and the preview, and a later callback overwrites an earlier one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoStartUtil.getInstance().onActivityResult(this, requestCode, resultCode, data,
                new com.ralralia.parking.moudle.imp.OnResult<File>() {
                    @Override
                    public void onBackBean(File stringBackBean) {
                        engineImageFile = stringBackBean;
                        // The preview loads from the local path through the utils GlideUtils, not
                        // the image-package one used for the remote example.
                        com.ralralia.parking.utils.GlideUtils.getInstance().loadLocation(mContext, stringBackBean.getPath(), iv_upload_photos);

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        CarameUtil.getInstance().onActivityResult(this, requestCode, resultCode, data, new com.ralralia.parking.moudle.imp.OnResult<File>() {
            @Override
            public void onBackBean(File stringBackBean) {
                engineImageFile = stringBackBean;
                com.ralralia.parking.utils.GlideUtils.getInstance().loadLocation(mContext, stringBackBean.getPath(), iv_upload_photos);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Thin wrapper so the chooser callback can hand the camera helper the target file.
     */
    private void startCamera(File file) {
        CarameUtil.getInstance().startIntentCarmer(
                this, file);
    }
}
