package com.beldatro.nextbus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests several runtime permissions at once and tells the caller which case it is
 * in: all granted, refused (may be asked again) or refused with "don't ask again".
 */
public class PermissionUtils {

	public interface PermissionCheckCallBack {
		/** Every permission is granted. */
		void onHasPermission();

		/** Some were refused, and the system may still show its request dialog for them. */
		void onUserHasAlreadyTurnedDown(String... permission);

		/** Some were refused with "don't ask again" (or were never asked): no dialog would show. */
		void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
	}

	/**
	 * Reports the state of the permissions without asking for them.
	 */
	public static void checkMorePermissions(Context context, String[] permissions,
			PermissionCheckCallBack callBack) {
		dispatch(context, permissions, callBack);
	}

	/**
	 * Asks the system for the permissions not granted yet; the answer comes back to the activity's
	 * onRequestPermissionsResult with requestCode.
	 */
	public static void checkAndRequestMorePermissions(Activity activity, String[] permissions,
			int requestCode) {
		List<String> denied = deniedPermissions(activity, permissions);
		if (!denied.isEmpty()) {
			ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
		}
	}

	/**
	 * To be called from onRequestPermissionsResult: reports the state after the user answered.
	 */
	public static void onRequestMorePermissionsResult(Context context, String[] permissions,
			PermissionCheckCallBack callBack) {
		dispatch(context, permissions, callBack);
	}

	/** Opens the system settings page of this app. */
	public static void toAppSetting(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static void dispatch(Context context, String[] permissions, PermissionCheckCallBack callBack) {
		List<String> denied = deniedPermissions(context, permissions);
		if (denied.isEmpty()) {
			callBack.onHasPermission();
			return;
		}
		String[] deniedArray = denied.toArray(new String[0]);
		if (context instanceof Activity && shouldShowRationale((Activity) context, deniedArray)) {
			callBack.onUserHasAlreadyTurnedDown(deniedArray);
		} else {
			callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
		}
	}

	private static boolean shouldShowRationale(Activity activity, String[] permissions) {
		for (String permission : permissions) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				return true;
			}
		}
		return false;
	}

	private static List<String> deniedPermissions(Context context, String[] permissions) {
		List<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		return denied;
	}
}
