/*
 * Requests Android runtime permissions through PermissionUtil. When some are refused, it shows a
 * dialog that cannot be cancelled, lists their readable labels, and lets the user give up or open
 * the app's settings. Each permission set is a public static array paired by index with a label
 * array. One shared instance holds the latest activity and callback, so each getMission call
 * replaces what the dialog and settings screen use. A full grant goes straight to
 * onPermissionGranted, while onNoPermission fires only from the dialog's decline button.
 */
package com.ralralia.parking.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;


public class PerMissionUtils {


    private TextView tv_text;

    /**
     * Callback from the latest getMission call; the dialog's decline button reports to it.
     */
    private OnPerMissionResult onPerMissionResult;

    /**
     * Labels paired by index with JpushPerMissions, nine entries each; getMission relies on that
     * alignment to turn a refused permission into its label.
     */
    public static String[]jPushiPerMissionNames={"网络请求权限","唤醒锁权限","访问WF权限","写入存储权限","读取存储权限","修改系统设置权限","震动权限","网络状态权限","文件系统权限"};
    //集成了jpush极光推送需要使用的权限
    public static String[] JpushPerMissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.WAKE_LOCK,//唤醒锁
            Manifest.permission.ACCESS_WIFI_STATE,//查看wifi
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //读写sd
            Manifest.permission.READ_EXTERNAL_STORAGE, //读写sd
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.VIBRATE,        //震动
            Manifest.permission.ACCESS_NETWORK_STATE, //查看网络
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,//文件系统
    };





    //下面是主Activity所需要的权限管理
    public static String[]mainPerMissions=new String[]{Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    };


    /**
     * Labels paired by index with mainPerMissions. The last two entries are equal because fine and
     * coarse location share one label, so refusing both lists that label twice.
     */
    public static String[]mainPerMissionNames=new String[]{"网络请求权限","网络状态权限","音频访问权限","写入存储权限","读取电话权限","访问WF权限","更改WF权限","访问位置信息权限","访问位置信息权限"};


    //这部分用来获取获取位置信息的权限
    public static String[] mainLocation = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static String[] mainLocationNames = {"访问位置信息权限", "访问位置信息权限"};

    public static String[] cameraPerMission = {Manifest.permission.CAMERA,};

    public static String[] cameraPerMissionName = {"拍照权限"};


    /**
     * Single-entry set and label for placing calls, passed to getMission like the other pairs.
     */
    public static String[]callPhone={Manifest.permission.CALL_PHONE};
    public static String[]callPhoneName={"拨打电话"};
    private static PerMissionUtils perMissionUtils;


    /**
     * Creates the shared instance on the first call and returns the same one afterwards, so its
     * fields are overwritten by every request.
     */
    public static PerMissionUtils getInstance() {
        if (perMissionUtils == null) {
            perMissionUtils = new PerMissionUtils();
        }
        return perMissionUtils;
    }

    /**
     * Activity from the latest getMission call; it builds the dialog and starts the settings
     * screen.
     */
    private Activity mContext;
    /**
     * StrPermissions and namePermission must be aligned by index, and namePermission must be at
     * least as long, or the label lookup throws ArrayIndexOutOfBoundsException. Example: with
     * mainLocation and mainLocationNames, refusing both shows the location label twice.
     */
    public void getMission(  Activity mContext, String[] StrPermissions,
                           final String[] namePermission,
                           final OnPerMissionResult onPerMissionResult) {
        this.onPerMissionResult = onPerMissionResult;
        this.mContext = mContext;
        PermissionUtil.getInstance()
                .request(mContext, StrPermissions, new PermissionResultAdapter() {
                    // Labels of refused permissions for this request only; each getMission call
                    // builds a new adapter, so requests do not share this list.
                    public List<String> listPermission=new ArrayList<>();
                    @Override
                    public void onPermissionGranted() {
                        onPerMissionResult.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(String... strings) {
                        // Emptied first so labels from an earlier denial on this adapter are not
                        // shown again.
                        listPermission.clear();
                        // Walks the requested array in the outer loop, so labels appear in request
                        // order; a requested permission absent from the refused ones adds nothing.
                        for (int i = 0; i< StrPermissions.length; i++){
                            for (String str:strings){
                                if (str.equals(StrPermissions[i])){
                                    listPermission.add(namePermission[i]);

                                }

                            }

                        }

                        // No dialog when none of the reported permissions were in the requested
                        // array.
                        if (listPermission.size()>0){
                            showDialog(listPermission);
                        }
                    }

                    @Override
                    public void onRationalShow(String... strings) {
                        // Same index mapping as onPermissionDenied, here for the permissions
                        // passed to onRationalShow, followed by the same dialog.
                        for (int i = 0; i< StrPermissions.length; i++){
                            for (String str:strings){
                                if (str.equals(StrPermissions[i])){
                                    listPermission.add(namePermission[i]);
                                }

                            }

                        }

                        if (listPermission.size()>0){
                            showDialog(listPermission);
                        }

                    }

                    // Partial grants do nothing here; only the no-argument overload reaches the
                    // caller's callback.
                    @Override
                    public void onPermissionGranted(String... strings) {

                    }
                });
    }


    private void showDialog(List<String> list) {
        String[] strings = list.toArray(new String[list.size()]);

        // The dialog cannot be cancelled, so back or outside taps do not close it and the user
        // must pick a button. Its items have no click listener and only display the labels.
        new AlertDialog.Builder(mContext)
                .setTitle("开启以下权限才能使用")
                .setItems(strings, null)
                .setCancelable(false)
                .setNegativeButton("不开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The only place a refusal is reported to the caller.
                                onPerMissionResult.onNoPermission();
                                dialog.dismiss();

                            }
                        })
                .setPositiveButton("现在开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // No callback fires on this path, so the caller learns the outcome
                                // only from a later permission check.
                                getAppDetailSettingIntent(mContext);
                                dialog.dismiss();

                            }
                        })
                .create()
                .show();


    }
    /**
     * 应用信息界面
     */
    private void getAppDetailSettingIntent(Context context) {
        //判断是否是vivo手机
        if (context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure") != null) {
            // If either of two vendor security apps is installed, its launch intent is started
            // instead of the system app details page, and the method returns.
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
            context.startActivity(intent1);
            return;
        } else if (context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe") != null) {
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            context.startActivity(intent1);
            return;
        }
        //Android2.3及以上
        Intent appIntent = new Intent();
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 on, this opens the system app details page for this package through a package
        // URI. Older releases take the second branch, which targets the settings app's
        // InstalledAppDetails activity and passes the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            appIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            appIntent.setAction(Intent.ACTION_VIEW);
            appIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            appIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());

        }
        mContext.startActivity(appIntent);
    }


}
