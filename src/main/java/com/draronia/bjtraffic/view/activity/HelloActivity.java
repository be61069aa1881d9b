/*
 * Runs the launch screen. It hides the action bar, checks for root, and verifies the signing
 * certificate before letting the view model fetch version data. The privacy-policy URL in that
 * data decides between a consent dialog and a delayed jump to MainActivity. The policy URL saved
 * in PreferenceStore marks consent; when it is present, a boot ad is loaded, and tapping the ad
 * opens a web page while adOpened holds back navigation until onResume. Most routes to the main
 * screen go through postNavigation, whose runnable calls navigateToMain, except the
 * notification-settings return, which starts MainActivity directly, and the basic-version choice,
 * which opens SingleMainActivity.
 */
package com.draronia.bjtraffic.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.entity.BootAd;
import com.draronia.bjtraffic.entity.VersionEntity;
import com.draronia.bjtraffic.model.HelloViewModel;
import com.draronia.bjtraffic.uitls.SignCheck;
import com.bumptech.glide.Glide;
import com.ralralia.parking.R;

import app.traffic.util.AppUtils;
import app.traffic.util.PreferenceStore;
import app.utils.InputValidator;
import app.utils.RootChecker;
import app.traffic.util.UiUtils;

public class HelloActivity extends AppCompatActivity {

    /**
     * Created on the activity's thread, so posted navigation runs on the UI thread.
     */
    public Handler handler = new Handler();
    public ImageView adImage;
    /**
     * True from the ad tap until onResume, and navigateToMain does nothing while it is set.
     */
    public boolean adOpened = false;
    public HelloViewModel viewModel;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hello);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.hide();
        this.adImage = this.findViewById(R.id.ad_image);
        this.viewModel = (HelloViewModel)(new ViewModelProvider(this)).get(HelloViewModel.class);
        this.prefs = PreferenceStore.getInstance(this);
        String savedPolicy = this.prefs.getString2("privacyPolicy");
        // A non-empty saved value means a policy was accepted earlier, so only then is a boot ad
        // fetched.
        if (!savedPolicy.equals("")) {
            this.viewModel.loadBootAd();
        }

        // Observers drive the flow: ad data fills adImage, and version data leads to the privacy
        // decision.
        this.viewModel.getBootAdData().observe(this, this::showBootAd);
        this.viewModel.getVersionData().observe(this, this::showPrivacyPolicy);
        // Version data is requested only if the device is not rooted and the signature matches;
        // otherwise a warning ends the activity.
        this.checkEnvironment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.handlePermissionResult(requestCode, permissions, grantResults);
        // Every permission result is followed by the notification check, which itself leads to
        // navigation.
        this.checkNotificationPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder().append("设置返回结果").append(resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the notification settings screen, and it goes to MainActivity
        // whatever the user changed there.
        if (requestCode == 0) {
            AppUtils.startActivity(this, MainActivity.class);
            this.finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the ad page clears the flag and posts the quick (10 ms) navigation that
        // was held back.
        if (this.adOpened) {
            this.adOpened = false;
            this.postNavigation(true);
        }

    }

    public final void checkEnvironment() {
        if (RootChecker.isRooted()) {
            // Root takes priority: the signature is not checked on a rooted device.
            this.showSecurityWarning("root");
        } else if ((new SignCheck(this, "3F:13:BF:8C:89:8A:1D:82:4B:F4:3B:7A:32:85:07:95:B6:E7:A7:30")).verifySignature()) {
            // Signing certificate matches the expected fingerprint
            this.viewModel.checkVersion();
        } else {
            this.showSecurityWarning("Sign");
        }
    }

    public final void checkNotificationPermission() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // If notifications are off, the user chooses between cancelling (normal navigation)
            // and opening settings (navigation on return through onActivityResult).
            AlertDialog dialog = (new AlertDialog.Builder(this)).setTitle("提示").setMessage("请在“通知”中打开通知权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                    HelloActivity.this.postNavigation(false);
                }
            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                    Intent intent = new Intent();
                    // The settings screen and its extras depend on the API level; newer levels
                    // open the app's notification settings, and older ones fall back to the app
                    // details page.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", HelloActivity.this.getPackageName());
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", HelloActivity.this.getPackageName());
                        intent.putExtra("app_uid", HelloActivity.this.getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT == 19) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + HelloActivity.this.getPackageName()));
                    } else if (Build.VERSION.SDK_INT >= 15) {
                        intent.addFlags(268435456);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", HelloActivity.this.getPackageName(), null));
                    }

                    // Request code 0 is matched in onActivityResult.
                    HelloActivity.this.startActivityForResult(intent, 0);
                }
            }).create();
            dialog.show();
            // Button colours can only be set after show, because the buttons exist only then; -2
            // and -1 are the negative and positive buttons set above.
            dialog.getButton(-2).setTextColor(Color.BLACK);
            dialog.getButton(-1).setTextColor(Color.BLACK);
        } else {
            this.postNavigation(false);
        }

    }

    private void onPrivacyViewed(DialogInterface dialogInterface, int which) {
        // Viewing the policy re-runs checkVersion, so the version observer shows the policy dialog
        // again.
        this.viewModel.checkVersion();
        dialogInterface.cancel();
    }

    private void navigateToBasicMain(DialogInterface dialogInterface, int which) {
        AppUtils.startActivity(this, SingleMainActivity.class);
        dialogInterface.cancel();
        this.finish();
    }

    private void navigateToMain() {
        // Does nothing while the ad page is open.
        if (!this.adOpened) {
            AppUtils.startActivity(this, MainActivity.class);
            this.finish();
        }

    }

    private void onAdClicked(BootAd ad, View view) {
        this.openAdPage(ad.getLink());
    }

    private void finishOnDismiss(DialogInterface dialogInterface) {
        this.finish();
    }

    private void finishOnConfirm(DialogInterface dialogInterface, int which) {
        this.finish();
    }

    private void showBootAd(BootAd ad) {
        // A null ad leaves adImage as it is; the image and the click handler are each applied only
        // when their own URL is non-empty.
        if (ad != null) {
            (new StringBuilder()).append(ad.getUrl()).append("---").append(ad.getLink());
            if (ad.getUrl() != null && !ad.getUrl().equals("")) {
                Glide.with(this).load(ad.getUrl()).into(this.adImage);
                this.adImage.setVisibility(View.VISIBLE);
            }

            if (ad.getLink() != null && !ad.getLink().equals("")) {
                this.adImage.setOnClickListener((view) -> {
                    this.onAdClicked(ad, view);
                });
            }
        }

    }

    private void showPrivacyPolicy(VersionEntity entity) {
        if (entity != null) {
            this.handlePrivacyPolicy(entity.getPrivacyPolicy());
        } else {
            // Missing version data counts as an empty policy URL, so the decision falls back to
            // the saved value.
            this.handlePrivacyPolicy("");
        }

    }

    public final void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("您需要同意本隐私政策才能继续使用本应用");
        builder.setMessage("若不同意隐私政策，很遗憾我们将无法为您提供完整服务");
        // The dialog can't be cancelled, which forces the user to view the policy again or switch
        // to the basic version.
        builder.setCancelable(false);
        builder.setPositiveButton("查看隐私政策", this::onPrivacyViewed);
        builder.setNegativeButton("使用基础版", this::navigateToBasicMain);
        builder.create().show();
    }

    public final void showSecurityWarning(String warningType) {
        // Any type other than "root" gets the app-risk message.
        boolean isSign = warningType.equals("Sign");
        String message = "当前APP存在风险，请从正规渠道重新下载安装本应";
        if (!isSign && warningType.equals("root")) {
            message = "当前手机已获取超级权限，存在风险，请注意账号安全";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dismiss listener needs API 17, so on newer devices closing the dialog in any way
        // finishes the activity, and on older ones only the button does.
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setOnDismissListener((dialogInterface) -> {
                this.finishOnDismiss(dialogInterface);
            });
        }

        builder.setTitle("安全警告").setMessage(message).setNegativeButton("确定", this::finishOnConfirm).show();
    }

    public void showPrivacyPolicyDialog(String policyUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.userpolicydialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // Feature 1 is requested before show, since window features must be set before the
        // dialog's content is created.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        dialogView.findViewById(R.id.private_policy).setOnClickListener((view) -> {
            this.onPrivacyLinkClicked(policyUrl, view);
        });
        dialogView.findViewById(R.id.user_treaty).setOnClickListener((view) -> {
            this.onUserTreatyClicked(view);
        });
        View rejectButton = dialogView.findViewById(R.id.decide);
        // Rejecting cancels this dialog and shows the consent prompt; agreeing saves the URL and
        // navigates.
        View agreeButton = dialogView.findViewById(R.id.argeee);
        rejectButton.setOnClickListener((view) -> {
            this.onPrivacyRejected(dialog, view);
        });
        agreeButton.setOnClickListener((view) -> {
            this.onPrivacyAccepted(policyUrl, dialog, view);
        });
        dialog.show();
    }

    private void onPrivacyLinkClicked(String policyUrl, View view) {
        this.openWebPage(policyUrl);
    }

    private void onUserTreatyClicked(View view) {
        this.openWebPage("http://app.example:8512/service/usertreaty.html");
    }

    private void onPrivacyRejected(Dialog dialog, View view) {
        dialog.cancel();
        this.showPrivacyDialog();
    }

    private void onPrivacyAccepted(String policyUrl, Dialog dialog, View view) {
        // Saving this URL records consent, and it is compared with the server's URL on later
        // launches.
        this.prefs.putString("privacyPolicy", policyUrl);
        this.postNavigation(true);
        dialog.cancel();
    }

    public final void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and results of length 5 or 3 are read by fixed index; 0
        // at an index means that permission was granted.
        if (requestCode == 1) {
            if (grantResults == null) {
                return;
            }

            for (int index = 0; index < permissions.length; index++) {
                new StringBuilder().append("权限=").append(permissions[index]);
            }

            // In the five-result layout, index 0 is phone state, index 1 is a separate grant, and
            // indices 2 and 3 must both be granted to start location.
            if (grantResults.length == 5) {
                if (grantResults[0] == 0 && "android.permission.READ_PHONE_STATE".equals(permissions[0])) {
                    new StringBuilder().append("0权限=").append(permissions[0]);
                } else {
                    InputValidator.checkNotEmpty("HelloActivity", "拒绝读取手机信息");
                    UiUtils.showToastText(this, "请打开此权限，否则无法使用");
                }

                if (grantResults[1] == 0) {
                    new StringBuilder().append("1权限=").append(permissions[1]);
                    InputValidator.checkNotEmpty("HelloActivity", "crash init success");
                }

                if (grantResults[2] == 0 && grantResults[3] == 0) {
                    InputValidator.checkNotEmpty("HelloActivity", "允许定位");
                    if (!BJTrafficApplication.isLocationStarted(this)) {
                        BJTrafficApplication.startLocation(this);
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        "android.permission.ACCESS_COARSE_LOCATION")) {
                    PreferenceStore.getInstance(this).putString("LOCATION_PERMISSION", "1");
                }
            } else if (grantResults.length == 3) {
                if (grantResults[0] == 0) {
                    new StringBuilder().append("1权限=").append(permissions[1]);
                    InputValidator.checkNotEmpty("HelloActivity", "crash init success");
                }

                if (grantResults[1] == 0 && grantResults[2] == 0) {
                    InputValidator.checkNotEmpty("HelloActivity", "允许定位");
                    if (!BJTrafficApplication.isLocationStarted(this)) {
                        BJTrafficApplication.startLocation(this);
                    }
                } else {
                    UiUtils.showToastText(this, "建议您打开定位权限，以便更好的为您服务");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            "android.permission.ACCESS_COARSE_LOCATION")) {
                        PreferenceStore.getInstance(this).putString("LOCATION_PERMISSION", "1");
                    }
                }

                // Of the two layouts, only this one posts navigation from here.
                this.postNavigation(false);
            }
        }

    }

    public final void handlePrivacyPolicy(String policyUrl) {
        this.prefs = PreferenceStore.getInstance(this);
        String savedPolicy = this.prefs.getString2("privacyPolicy");
        // Example: saved "A" with server "A" navigates; server "B" shows the dialog for "B";
        // server "" with nothing saved shows the dialog for the default URL; server "" with "A"
        // saved navigates.
        if (policyUrl.equals("")) {
            if (savedPolicy != null && !savedPolicy.equals("")) {
                this.postNavigation(false);
            } else {
                this.showPrivacyPolicyDialog("http://app.example:8512/service/privacyPolicy20210727.html");
            }
        } else if (!policyUrl.equals(savedPolicy)) {
            this.showPrivacyPolicyDialog(policyUrl);
        } else {
            this.postNavigation(false);
        }

    }

    /**
     * quick posts with a 10 ms delay, otherwise 1000 ms. The runnable goes through navigateToMain,
     * which skips while the ad page is open.
     */
    public final void postNavigation(boolean quick) {
        Handler postHandler = this.handler;
        Runnable navigation = () -> {
            this.navigateToMain();
        };
        int delay = quick ? 10 : 1000;
        postHandler.postDelayed(navigation, (long)delay);
    }

    public final void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("title", "北京交通");
        AppUtils.startActivityWithBundle(this, WebViewActivity.class, bundle);
    }

    public final void openAdPage(String url) {
        // Set before the web page starts, so a pending navigation run finds the flag and skips.
        this.adOpened = true;
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("title", "北京交通");
        // Unlike openWebPage, this asks the web page to hide its action bar.
        bundle.putBoolean("HideActionBar", true);
        AppUtils.startActivityWithBundle(this, WebViewActivity.class, bundle);
    }
}
