/*
 * Picks an image from the gallery and copies it into a file the caller gives: startIntentPhoto
 * stores the target file on the shared instance and opens the picker, and the host Activity must
 * pass its onActivityResult arguments to this class's onActivityResult, which copies the picked
 * content and reports through OnResult. Both calls must go to the same instance from getInstance,
 * since the target file lives only in that field.
 */
package com.ralralia.parking.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @describe 相册选图：选中的图片复制到指定文件后回调该文件
 * @fileName PhotoStartUtil
 */
public class PhotoStartUtil {
    private static PhotoStartUtil photoStartUtil;
    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Target file for the picked image; set by startIntentPhoto before the result arrives.
     */
    private File photoFile;

    /**
     * Lazily creates one shared instance; the most recent startIntentPhoto call decides the target
     * file for every later result.
     */
    public static PhotoStartUtil getInstance() {
        if (photoStartUtil == null) {
            photoStartUtil = new PhotoStartUtil();
        }
        return photoStartUtil;
    }

    /**
     * @describe 打开系统相册
     */
    public void startIntentPhoto(Activity mContext, File file) {
        this.photoFile = file;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        mContext.startActivityForResult(intent, Constant.PHOTO);
    }

    /**
     * Only request Constant.PHOTO with a picked image is handled; a cancelled pick calls nothing.
     */
    public void onActivityResult(Activity mContext, int requestCode, int resultCode, Intent data, OnResult<File> onResult) {
        if (requestCode != Constant.PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        // A missing picked uri or target file reports an error with no exception.
        if (uri == null || photoFile == null) {
            onResult.onError(null);
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mContext.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(photoFile);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The streams are closed before onBackBean so the file is fully written when the
            // callback reads it; the finally block closes them again on the failure path and
            // ignores any error.
            out.close();
            in.close();
            onResult.onBackBean(photoFile);
        } catch (Exception e) {
            e.printStackTrace();
            onResult.onError(e);
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
