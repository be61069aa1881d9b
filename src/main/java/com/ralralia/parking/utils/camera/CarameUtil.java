/*
 * Takes a photo with the system camera into a file the caller supplies, can pass it through the
 * system crop screen, and reports the file through an OnResult. startIntentCarmer stores the
 * Activity and target file and asks for camera permissions. When they are granted, startCamera
 * launches the capture with request code 21. The Activity must forward its results to either
 * onActivityResult, which reports the file after capture, or onActivityResultLack, which first
 * launches the crop with request code 22 and reports when that returns. The Activity and file are
 * kept in fields of one shared instance, so each start call must be paired with its result call.
 */
package com.ralralia.parking.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.utils.permission.OnPerMissionResult;
import com.ralralia.parking.utils.permission.PerMissionUtils;

import java.io.File;

/**
 * @describe 照相机相关操作
 * @fileName CarameUtil
 */
public class CarameUtil {
    /**
     * Shared instance, created on the first getInstance call and returned after that.
     */
    private static CarameUtil carameUtil;

    public int SUPPORTED_CAMERA = 1;
    /**
     * Holds -1 until isSupportCameraFeature finds the camera feature, then becomes
     * SUPPORTED_CAMERA; nothing here sets it back to -1.
     */
    public int mIsSupportCameraFeature = -1;
    private static final String IMAGE_UNSPECIFIED = "image/*";

    private Activity mContext;
    /**
     * Target file for the photo; startIntentCarmer sets it, and both result handlers read it, so
     * it must be set before any result arrives.
     */
    private File cameraFile;


    public static CarameUtil getInstance() {
        if (carameUtil == null) {
            carameUtil = new CarameUtil();
        }
        return carameUtil;
    }


    /**
     * @describe 判断系统中是否有相机软件
     */
    public boolean isSupportCameraFeature() {
        // Scans every system feature for the plain camera feature name; mContext must already be
        // set, which startIntentCarmer does before the permission request.
        FeatureInfo[] features = mContext.getPackageManager()
                .getSystemAvailableFeatures();
        for (FeatureInfo f : features) {
            if ("android.hardware.camera".equals(f.name)) {
                mIsSupportCameraFeature = SUPPORTED_CAMERA;
                return true;
            }
        }
        return false;
    }

    public void onActivityResult(Activity mContext, int requestCode, int resultCode, Intent data, OnResult<File> onResult) {
        this.mContext = mContext;
        // A result code of 0, the cancelled code, ends handling without calling onResult.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == 21) {
            try {
                FileProvider.getUriForFile(mContext, this.mContext.getApplicationContext().getPackageName() + ".fileprovider", cameraFile);

                // The file is reported only if the camera actually wrote it; otherwise onError
                // receives null. An exception is only printed, and no callback fires.
                if (cameraFile.exists()) {
                    onResult.onBackBean(cameraFile);
                } else {
                    onResult.onError(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onActivityResultLack(Activity mContext, int requestCode, int resultCode, Intent data, OnResult<File> onResult) {
        this.mContext = mContext;
        if (resultCode == 0) {
            return;
        }
        if (requestCode == 21) {
            try {
                // The same content URI is given to the crop as both input and output, so when code
                // 22 returns, cameraFile holds the cropped picture.
                startPhotoZoom(FileProvider.getUriForFile(mContext, this.mContext.getApplicationContext().getPackageName() + ".fileprovider", cameraFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Result of the crop launched by startPhotoZoom; reports the file, or null to onError if
        // it is absent.
        if (requestCode == 22) {
            if (cameraFile.exists()) {
                onResult.onBackBean(cameraFile);
            } else {
                onResult.onError(null);
            }
        }
    }

    /**
     * @describe 调用相机调用系统
     */
    public void startCamera() {
        if (!isSupportCameraFeature()) {
            Toast.makeText(mContext, "摄像头不能用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("orientation", 0);
        // The photo is written to cameraFile through the FileProvider authority built from the
        // package name plus .fileprovider, the same authority the result handlers use.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", cameraFile));
        mContext.startActivityForResult(intent, 21);
    }

    public void startIntentCarmer(Activity mContext, File file) {
        this.mContext = mContext;
        this.cameraFile = file;
        String[] cameraPerMission = PerMissionUtils.cameraPerMission;
        String[] cameraPerMissionName = PerMissionUtils.cameraPerMissionName;
        PerMissionUtils.getInstance().getMission(this.mContext, cameraPerMission, cameraPerMissionName, new OnPerMissionResult() {
            @Override
            public void onPermissionGranted() {
                startCamera();
            }

            // On denial nothing is launched and no callback is invoked.
            @Override
            public void onNoPermission() {

            }
        });
    }

    /**
     * @describe 调用系统裁剪
     */
    public void startPhotoZoom(Uri uri) {
        // Asks the crop screen for a square 1:1 selection scaled to 200 by 200 pixels in JPEG. The
        // read and write grants let the cropping app use the file. Because return-data is false,
        // the image is written to the URI instead of being returned in the Intent.
        Intent cropImage = new Intent("com.android.camera.action.CROP");
        cropImage.setDataAndType(uri, IMAGE_UNSPECIFIED);
        cropImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropImage.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropImage.putExtra("crop", "true");
        cropImage.putExtra("scale", true);
        cropImage.putExtra("aspectX", 1);
        cropImage.putExtra("aspectY", 1);
        cropImage.putExtra("outputX", 200);
        cropImage.putExtra("outputY", 200);
        cropImage.putExtra("return-data", false);
        cropImage.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropImage.putExtra("output", uri);
        mContext.startActivityForResult(cropImage, 22);
    }
}
