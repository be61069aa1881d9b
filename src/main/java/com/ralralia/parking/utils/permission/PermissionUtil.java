/*
 * Asks for runtime permissions. request first keeps only the permissions not yet held. If none are
 * missing, or the device is below API 23, it calls onPermissionGranted() at once. Otherwise it
 * finds or adds a headless RequestFragment under a fixed tag and asks it for the missing ones. The
 * fragment stores the callback until the result arrives, then sorts each permission into granted,
 * rationale or denied.
 */
package com.ralralia.parking.utils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调 onPermissionGranted()；否则通过一个不显示界面的
 * Fragment 申请，结果按“同意 / 需说明 / 拒绝”分别回调。
 */
public class PermissionUtil {
    private static final String FRAGMENT_TAG = "PermissionUtil.Request";
    /**
     * The fragment ignores any result whose request code differs from this one.
     */
    private static final int REQUEST_CODE = 0x5055;

    private static PermissionUtil permissionUtil;

    /**
     * Creates one shared instance on first use; the callbacks are kept by the fragment, not here.
     */
    public static PermissionUtil getInstance() {
        if (permissionUtil == null) {
            permissionUtil = new PermissionUtil();
        }
        return permissionUtil;
    }

    public void request(Activity activity, String[] permissions, PermissionResultAdapter callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below API 23 permissions are granted at install, so no request is made even if a check
        // reports one as missing.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionGranted();
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        // Reusing the tagged fragment keeps a single fragment per activity. A second request
        // before the first answer replaces the stored callback.
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before requestPermissions, which
            // needs an attached fragment.
            manager.executePendingTransactions();
        }
        fragment.request(missing.toArray(new String[0]), callback);
    }

    /**
     * Headless fragment that asks for the permissions and hands the answer to the callback.
     */
    public static class RequestFragment extends Fragment {
        private PermissionResultAdapter callback;

        void request(String[] permissions, PermissionResultAdapter callback) {
            this.callback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results that arrive after the callback has already been used are dropped by the null
            // check.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> rational = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A missing grantResults entry, as with the empty arrays of an interrupted
                // request, counts as not granted.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else if (shouldShowRequestPermissionRationale(permissions[i])) {
                    rational.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            // The callback is cleared before any dispatch, so each request is answered at most
            // once.
            PermissionResultAdapter result = callback;
            callback = null;
            // If every permission was granted, only the no-argument onPermissionGranted runs.
            // Otherwise up to three callbacks run, in the order granted, rationale, denied, each
            // only for a non-empty list. Example: camera granted and location refused with no
            // rationale gives onPermissionGranted(camera), then onPermissionDenied(location).
            if (rational.isEmpty() && denied.isEmpty()) {
                result.onPermissionGranted();
                return;
            }
            if (!granted.isEmpty()) {
                result.onPermissionGranted(granted.toArray(new String[0]));
            }
            if (!rational.isEmpty()) {
                result.onRationalShow(rational.toArray(new String[0]));
            }
            if (!denied.isEmpty()) {
                result.onPermissionDenied(denied.toArray(new String[0]));
            }
        }
    }
}
