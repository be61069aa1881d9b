/*
 * Shows a news fragment and offers a path to agree to the privacy policy. The action button opens
 * showPrivacyDialog; choosing to view the policy asks the model for its address, which arrives
 * through the createPolicyCallback callback and opens showPolicyDialog. Agreeing there saves the
 * address under "privacyPolicy", starts MainActivity and finishes this one. As long as the model
 * returns the same address, MainActivity then finds it saved and skips its own dialog.
 */
package com.draronia.bjtraffic.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.base.BaseView;
import com.draronia.bjtraffic.view.fragment.HomeNewsFragment;

import contract.PolicyDialogCallback;

import presenter.SingleMainPresenter;

import app.traffic.util.AppUtils;
import app.traffic.util.PreferenceStore;

public class SingleMainActivity extends BaseView<SingleMainPresenter, PolicyDialogCallback> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_single_main;
    }

    @Override
    public void initViews() {
        // commitAllowingStateLoss does not throw if the state has already been saved, at the cost
        // that this replacement can be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new HomeNewsFragment())
                .commitAllowingStateLoss();

        actionButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.empty_window_close));
        actionButton.setVisibility(View.VISIBLE);
        // FIT_END aligns the close image to the end and bottom of the button.
        actionButton.setScaleType(ImageView.ScaleType.FIT_END);
        actionButton.setOnClickListener(this::onImageClick);
    }

    private void onImageClick(View v) {
        showPrivacyDialog();
    }

    @Override
    public void initData() {

    }

    public final void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("您需要同意隐私政策才能使用完整的服务");
        builder.setMessage("若不同意隐私政策，很遗憾我们将无法为您提供完整服务");
        // Without cancel the user must pick one of the two buttons; the negative one just closes
        // the dialog and keeps this screen.
        builder.setCancelable(false);
        builder.setPositiveButton("查看隐私政策", this::onAgreeClick);
        builder.setNegativeButton("使用基础版", SingleMainActivity::onDisagreeClick);
        builder.create().show();
    }

    private void onAgreeClick(DialogInterface dialog, int which) {
        // The address reaches this activity through the callback from createPolicyCallback, not as
        // a return value here.
        getPresenter().getModel().requestPrivacyPolicy();
        dialog.cancel();
    }

    public static void onDisagreeClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public PolicyDialogCallback createPolicyCallback() {
        return new PolicyDialogCallback() {
            @Override
            public void onPrivacyPolicy(String url) {
                showPolicyDialog(url);
            }
        };
    }

    public final void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("title", "北京交通");
        AppUtils.startActivityWithBundle(this, WebViewActivity.class, bundle);
    }

    public void showPolicyDialog(final String url) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_with_button_privacy_policy, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        final Dialog privacyDialog = dialogBuilder.create();
        dialogView.findViewById(R.id.user_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(url);
            }
        });
        dialogView.findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("http://app.traffic.example:8512/service/usertreaty.html");
            }
        });
        View cancel = dialogView.findViewById(R.id.cancel);
        View ok = dialogView.findViewById(R.id.ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike MainActivity, cancelling here only closes the dialog and keeps this
                // screen.
                privacyDialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before starting MainActivity lets its checkPolicy match this address and
                // not prompt again.
                PreferenceStore.getInstance(SingleMainActivity.this).putString("privacyPolicy", url);
                AppUtils.startActivity(SingleMainActivity.this, MainActivity.class);
                privacyDialog.cancel();
                // finish removes this screen, so going back from MainActivity does not return to
                // it.
                finish();
            }
        });
        privacyDialog.show();
    }

    @Override
    public SingleMainPresenter createPresenter() {
        return new SingleMainPresenter();
    }
}
