package com.beldatro.walking.entity;

import android.app.Activity;
import android.text.TextUtils;

import com.beldatro.walking.utils.CameraTools;

/**
 * Fields of a correction report. All text fields start empty except from, which starts as "bike".
 */
public class CorrectParam extends HttpResult {
    public String from = "bike";
    public String type = "";
    public String title = "";
    public String roadids = "";
    public String content = "";
    public String phone = "";
    public String lnglat = "";
    public String coord = "";
    public String imagePath;
    /**
     * Kept only to build CameraTools when the image is compressed.
     */
    private final Activity mActivity;

    public CorrectParam(Activity act) {
        mActivity = act;
    }

    public boolean isBikeCorrect() {
        return "bike".equals(from);
    }

    /**
     * Compresses the file at imagePath on every call; check hasImage first.
     */
    public byte[] getImageData() {
        return new CameraTools(mActivity, null).compressImage(imagePath);
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(imagePath);
    }
}
