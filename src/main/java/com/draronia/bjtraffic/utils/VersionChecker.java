/*
 * Runs an app update check through one shared instance and offers the newest version in a dialog.
 * check either reuses a cached result or starts a VersionDataTask whose listener shows and
 * dismisses a progress dialog, caches any result carrying a version, and hands off to
 * showUpdateDialog. showUpdateDialog reads and clears mActivity, so mActivity must be set right
 * before each call. clear drops the cached result so the next check queries again.
 */
package com.draronia.bjtraffic.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.types.VersionCheckResult;
import com.draronia.ablib.types.VersionNewest;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.task.VersionDataTask;

public class VersionChecker {
	/**
	 * Created eagerly, so the cached mVersionData is shared by every caller of getInstance.
	 */
	private static VersionChecker sInstance = new VersionChecker();
	
	private VersionDataTask mVersionCheckLoader;
	private VersionCheckResult mVersionData;
	
	private Activity mActivity;
	
	private VersionChecker(){
	}
	
	public static VersionChecker getInstance(){
		return sInstance;
	}
	
	/**
	 * With isSlient true, no progress dialog or "already latest" toast is shown, but an update
	 * dialog still appears if the server returns a version. The activity is used for both dialogs
	 * and for launching the download URL, and is released once the check finishes.
	 */
	public void check(Activity activity, final boolean isSlient){
		this.mActivity = activity;
		// A cached result with a version skips the task and shows the dialog at once, even when
		// isSlient is true.
		if (hasNewVersion()) {
			showUpdateDialog(mVersionData.version, mVersionData.version.url);
		} else {
		mVersionCheckLoader = new VersionDataTask(new TaskListener<VersionCheckResult>() {
			public ProgressDialog mProgressDialog;
			@Override
			public void onTaskStart(TaskListener<VersionCheckResult> listener) {
				if(!isSlient){
					mProgressDialog = com.draronia.ablib.utils.UIUtils.showProgressDialog(activity, "升级", "正在检查更新...", null);
				}
			}
			
			@Override
			public void onTaskComplete(TaskListener<VersionCheckResult> listener,
					VersionCheckResult result, Exception e) {
				com.draronia.ablib.utils.UIUtils.dismissProgressDialog(mProgressDialog);
				mVersionCheckLoader = null;
				// Cleared first so the activity is dropped when no update is found; it is set
				// again just before showUpdateDialog, which needs it.
				mActivity = null;
				if(result != null && result.version != null){
					mVersionData = result;
					VersionNewest version = result.version;
					String url = version.url;
					Log.d("temp", String.valueOf(url));
					mActivity = activity;
					showUpdateDialog(version, url);
				}else if(!isSlient){
					Toast.makeText(BJTrafficApplication.getContext(), "当前版本已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		mVersionCheckLoader.execute(mActivity);
		}
	}
	
	public boolean hasNewVersion(){
		return mVersionData != null && mVersionData.version != null;
	}
	
	private void showUpdateDialog(VersionNewest version, final String url){
		// Taken into a local and cleared so the button handler keeps its own reference while the
		// singleton holds none; a finishing activity gets no dialog.
		final Activity activity = mActivity;
		mActivity = null;
		if (activity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog.Builder builder2 = builder.setTitle(version.title).setMessage(version.getDesc())
		.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With an empty url the button only closes the dialog; otherwise the link is
				// opened with a view intent.
				if (!TextUtils.isEmpty(url)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					activity.startActivity(intent);
				}
			}
		}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder2.show();
	}
	
	public void clear(){
		mVersionData = null;
	}
}
