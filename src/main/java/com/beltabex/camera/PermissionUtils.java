/*
 * Requests the camera and storage permissions needed for taking and picking pictures.
 * initPermission asks only for those not yet granted, under REQUEST_CODE. The activity must pass
 * its permission-result values to onResult, which shows one toast if any permission was refused.
 */
package com.beltabex.camera;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照、选图需要的权限：进入页面时申请未授予的权限，结果中有被拒绝的给出提示
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1010;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static void initPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already granted, nothing is requested and no result callback
        // follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static void onResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // One refusal is enough: the toast shows once and the loop stops. An empty grantResults
        // array, as from a cancelled request, shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "未开启相机或存储权限，拍照和选图将无法使用", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
