package com.beltabex.camera;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.beltabex.activity.BELTABEXBaseActivity;
import com.beltabex.util.DialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class PhotoBaseActivity extends BELTABEXBaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in getImagePath, so the two
     * values must stay distinct.
     */
    public final int GET_PIC_FROM_CAMERA = 1011;

    public final int GET_PIC_FROM_LOCAL = 1012;

    /**
     * Absolute path the camera app writes to, set in openCamera before launch.
     */
    private String filePath;

    private String tempName;

    private String tmpPath;

    private File cameraFile;

    public void chosePic(Context context) {
        DialogUtil.SingleChooseDialog(context, "图片来源", new String[]{"拍照", "相册"}, new DialogUtil.SingleChooseDialogListener() {
            @Override
            public void selectItem(int position) {
                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        // The cache file name is fixed at selection time from the current
                        // milliseconds, so each gallery pick gets its own file.
                        tempName = String.valueOf(new Date().getTime());
                        getLocalPic(GET_PIC_FROM_LOCAL);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public String displayImage(ImageView picImg, String result) {
        // Returns an empty string when result is empty or the bitmap cannot be loaded.
        String TmpPath = "";
        // 获取图片绝对地址，file://
        if (TextUtils.isEmpty(result)) {
            return TmpPath;
        }

        try {
            Bitmap bm = MediaStore.Images.Media
                    .getBitmap(getContentResolver(), Uri.parse(result));
            picImg.setImageBitmap(bm);
            TmpPath = result.substring(7);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return TmpPath;
    }

    public String getImagePath(int requestCode,
                               Intent data) {

        if (requestCode == GET_PIC_FROM_CAMERA) {
            return dealWithPicResultFromCamera();
        } else if (requestCode == GET_PIC_FROM_LOCAL) {
            return dealWithPicResultFromLocal(data);
        }

        return "";
    }


    private String dealWithPicResultFromCamera() {
        if (cameraFile != null) {
            if (!cameraFile.exists()) {
                return "";
            }
        }

        String imgUrl = "";
        int degree = BitmapUtils.readPictureDegree(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each dimension to save memory: a 4000x3000 photo becomes
        // 1000x750, one sixteenth of the pixels.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (degree != 0) {
            bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
        }
        if (bitmap != null) {
            // A fixed name means each camera result replaces the last one; an existing copy over
            // 10 bytes is deleted first.
            String cacheFilePath = FileUtils.getRealPath("upload_temp");
            boolean isFileExists = FileUtils.isFileExists(cacheFilePath);
            if (isFileExists) {
                FileUtils.deleteFile(cacheFilePath);
            }
            tmpPath = BitmapUtils.compressImage(bitmap, cacheFilePath, filePath);
            imgUrl = "file://" + tmpPath;
        }

        return imgUrl;
    }


    private String dealWithPicResultFromLocal(Intent data) {
        String fileName = FileUtils.getRealPath(tempName);
        String picPath = getPathFromIntent(data);
        int degree = BitmapUtils.readPictureDegree(picPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        // decodeFile returns null for an unreadable or empty path, and a null bitmap yields the
        // empty string below.
        Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
        if (degree != 0) {
            bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
        }
        if (bitmap != null) {
            tmpPath = BitmapUtils.compressImage(bitmap, fileName, picPath);
            return "file://" + tmpPath;
        }
        return "";
    }


    // 获取相册图片或者拍摄的图片地址
    private String getPathFromIntent(Intent data) {
        String photoPath = "";
        try {
            // Any failure, such as an intent without data, leaves the empty string as the result.
            if (data == null)
                return photoPath;
            Uri photoUri = data.getData();
            // Content URIs carry an authority and are resolved through the MediaStore DATA column;
            // a URI without one is taken as a plain file path.
            if (!TextUtils.isEmpty(photoUri.getAuthority())) {
                // 获得图片地址
                Cursor cursor = this.getContentResolver().query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null,
                        null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        }
                    } finally {
                        // Closed in finally so the cursor is released even if the column lookup
                        // throws.
                        cursor.close();
                    }
                }
            } else {
                photoPath = photoUri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoPath;
    }

    private void getLocalPic(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }


    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        filePath = outputImage.getAbsolutePath();

        //Android7.0以上URI传递的是封装的真实路径
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.draronia.bjtraffic.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        //指定照片存储路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, GET_PIC_FROM_CAMERA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission setup runs at creation, and the matching results are forwarded to the same
        // helper below.
        PermissionUtils.initPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onResult(this, requestCode, grantResults);
    }
}
