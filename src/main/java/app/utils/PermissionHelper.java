/*
 * Wraps runtime permission checks around three outcomes: all granted, turned down before, and
 * turned down with no further prompts. checkPermissions asks the system only for the permissions
 * still missing. The system's answer reaches the activity, which must pass the same permission
 * array to handleRequestResult so the callback fires. showSettingsGuide and openAppSettings send
 * the user to this app's system settings page.
 */
package app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for the web pages and the image picker. Requests use code 1 unless a caller
 * gives another; the activity hands the result back through handleRequestResult.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * All granted: onHasPermission. A permission the user turned down before: its callback.
     * Otherwise the system is asked.
     */
    public static void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        // For example, with camera granted and storage not, denied is just storage, and only that
        // permission goes to the callback or the request. An empty input array counts as all
        // granted.
        String[] denied = denied(activity, permissions);
        if (denied.length == 0) {
            callback.onHasPermission();
        } else if (shouldExplain(activity, denied)) {
            callback.onUserHasAlreadyTurnedDown(denied);
        } else {
            // No callback runs on this path. The result comes later through the activity, which
            // should forward it to handleRequestResult.
            requestPermissions(activity, denied, 1);
        }
    }

    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        checkPermissions(activity, new String[]{permission}, callback);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * After the system dialog: all granted, turned down, or turned down with "don't ask again".
     */
    public static void handleRequestResult(Activity activity, String[] permissions, PermissionCallback callback) {
        String[] denied = denied(activity, permissions);
        if (denied.length == 0) {
            callback.onHasPermission();
        } else if (shouldExplain(activity, denied)) {
            callback.onUserHasAlreadyTurnedDown(denied);
        } else {
            callback.onUserHasAlreadyTurnedDownAndDontAsk(denied);
        }
    }

    public static void showSettingsGuide(Activity activity, String permission, int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle("权限说明")
                .setMessage("请在设置中开启权限：" + permission)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivityForResult(settingsIntent(activity), requestCode))
                .show();
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(settingsIntent(activity));
    }

    private static Intent settingsIntent(Activity activity) {
        // The "package" URI names this app, so the details page of this app opens, not the general
        // settings list.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    }

    private static String[] denied(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    private static boolean shouldExplain(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
