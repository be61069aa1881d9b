/*
 * Lets an Activity get an image from a gallery chooser or the camera and returns it to a
 * PickerCallback as a Uri. showPickDialog leads to requestPermission, which asks PermissionHelper
 * for the matching permission and then calls openGallery or takePhoto with request code 200 or
 * 100. The results reach the host Activity, which must pass them to handleActivityResult to turn
 * them back into a Uri.
 */
package app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.beldatro.walking.utils.UIUtils;
import app.traffic.util.UiUtils;

import java.io.File;

public class ImagePicker {
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final static String cameraTmpPath = externalStorageRoot + "/cameraTmp.jpg";
    private final static String cropImagePath = externalStorageRoot + "" + "crop.jpg";
    public String permission = "";
    /**
     * Request code 200 resolves the returned gallery Uri, and any exception, including one from a
     * null Intent, becomes null. Code 100 ignores data and returns cameraTmpPath; other codes give
     * null.
     */
    public static String getResultPath(int requestCode, Intent data, Context responseContext) {
        String path;
        if (requestCode == 200) {
            try {
                path = FilePathResolver.getFilePathFromUri(responseContext,data.getData());

            } catch (Exception e) {
                path = null;
                System.err.println("未获取图片数据");
            }
        } else if (requestCode == 100) {
            path = cameraTmpPath;
        } else {
            path = null;
        }
        return path;
    }

    public Activity activity;
    public PickerCallback callback;

    public ImagePicker(Activity context, PickerCallback callback) {
        this.activity = context;
        this.callback = callback;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("result code = " + resultCode);
        // Any non-OK result, such as the user backing out of the camera or the gallery, returns
        // here without calling the callback, so onCancel is not fired for it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String path;
        // pickedUri starts as the Uri stored by takePhoto, so the camera case needs no work. Any
        // other request code that arrives with RESULT_OK also delivers imageUri.
        Uri pickedUri = imageUri;
        switch (requestCode) {
            case 100:
                //拍照选择
                break;
            case 200:
                //图库选择
                path = getResultPath(requestCode, data, activity);
                if (TextUtils.isEmpty(path)) {
                    Log.e("CameraTools", "获取图片出错:" + path);
                    return;
                }
                System.out.println(path);
                // The gallery result is passed on as a file Uri built from the resolved path, not
                // as the original content Uri.
                pickedUri = Uri.fromFile(new File(path));

                break;
        }
        if (callback != null) {
            // Passes the imageUri field set by takePhoto, or the resolved gallery file.
            callback.onPicked(pickedUri);
        }
    }

    public Uri imageUri;

    /**
     * Returns a FileProvider content Uri for draronia/cameraTmp.jpg under the app's files dir. The
     * authority packageName + ".fileprovider" must match a provider configured for that path, or
     * getUriForFile throws.
     */
    public final Uri createCameraUri() {
        // 需要给定一个赋给uri的路径
        File file = new File(activity.getFilesDir(), "draronia");
        if (!file.exists()) {
            file.mkdir();
        }
        File cameraPath = new File(activity.getFilesDir(), "draronia/cameraTmp.jpg");
        new StringBuilder().append("doTakePhoto:cameraPath ________> ").append(cameraPath.getAbsolutePath());
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraPath);
    }

    public void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            Intent x = new Intent(Intent.ACTION_CHOOSER);
            x.putExtra(Intent.EXTRA_INTENT, intent);
            activity.startActivityForResult(x, 200);
        } catch (ActivityNotFoundException e) {
            UiUtils.showToastText(activity, "图片未取到");
        }
    }

    public void takePhoto() {
        // imageUri is set before launching so that handleActivityResult can hand it to the
        // callback after the camera has written to it.
        imageUri = createCameraUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 100);
    }

    public void showPickDialog() {

        String[] names = {"选择照片", "拍照"};
        new AlertDialog.Builder(activity)
                .setTitle("图片")
                .setItems(names, (dialog, which) -> onItemChosen(dialog, which))
                .setOnCancelListener((di) -> onCancelled(di))
                .create().show();
    }

    /**
     * 请求选择照片
     * 0-图库
     * 1-相机
     */
    public final void requestPermission(int type) {

        // Any type other than 0 asks for the camera permission, but onHasPermission acts only on 0
        // and 1.
        if (type == 0) {
            permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        } else {
            permission = "android.permission.CAMERA";
        }
        PermissionHelper.requestPermission(activity, permission, new PermissionHelper.PermissionCallback() {
            @Override
            public void onHasPermission() {
                if (type == 0) {
                    openGallery();
                } else if (type == 1) {
                    // The camera is started only while external storage is mounted; otherwise a
                    // centred toast is shown.
                    if (android.os.Environment.getExternalStorageState().equals(
                            android.os.Environment.MEDIA_MOUNTED)) {
                        takePhoto();
                    } else {
                        UIUtils.showShortToastInCenter(activity, "请插入sd卡");

                    }
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                String permissionHint = type == 0 ? "上传图片" : "拍摄图片";
                callback.showTip(permissionHint);
                // ImagePicker.this.permission is named explicitly because the varargs parameter,
                // also called permission, shadows the field inside this method.
                PermissionHelper.showSettingsGuide(activity, ImagePicker.this.permission, 1);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                String permissionHint = type == 0 ? "上传图片" : "拍摄图片";
                callback.showTip(permissionHint);
                PermissionHelper.showSettingsGuide(activity, ImagePicker.this.permission, 1);
            }
        });
    }

    //点击对应的条目时的监听
    private void onItemChosen(DialogInterface dialog, int which) {

        requestPermission(which);

    }

    //误触弹窗消失的时候的监听
    private void onCancelled(final DialogInterface dialog) {
        callback.onCancel();
    }

    public interface PickerCallback {
        void onPicked(Uri uri);

        void onCancel();

        void showTip(String msg);
    }
}
