/*
 * Hosts the bottom-navigation screen and runs a privacy-policy check on start. initData asks the
 * presenter's model for the policy address. The callback from createPolicyCallback hands that
 * address to checkPolicy, which compares it with the address saved under "privacyPolicy" and shows
 * the consent dialog only when they differ. Accepting saves the address so later starts skip the
 * dialog, while declining closes the activity. Links in the dialog open WebViewActivity through
 * openWebPage.
 */
package com.draronia.bjtraffic.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.base.BaseView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import contract.PolicyCallback;

import presenter.MainPresenter;

import app.traffic.util.AppUtils;
import app.traffic.util.PreferenceStore;

public class MainActivity extends BaseView<MainPresenter, PolicyCallback> {
    public NavController navController;
    /**
     * Assigned in checkPolicy and used by the dialog's OK handler, so checkPolicy must run before
     * that handler fires.
     */
    public PreferenceStore preferenceHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_donate, R.id.navigation_call, R.id.navigation_service)
                .build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
        // This listener replaces the one setupWithNavController installed, so onNavItemSelected
        // must still call onNavDestinationSelected or taps would stop navigating.
        navView.setOnNavigationItemSelectedListener(this::onNavItemSelected);
    }

    @Override
    public void initData() {
        getPresenter().getModel().requestPrivacyPolicy();
    }

    private boolean onNavItemSelected(MenuItem item) {
        // The home tab gets a fixed title instead of its menu title; every other tab shows its own
        // menu title.
        if (item.getTitle().toString().equals("首页")) {
            setTitleText("北京交通");
        } else {
            setTitleText(item.getTitle().toString());
        }
        return NavigationUI.onNavDestinationSelected(item, navController);
    }

    public final void checkPolicy(String url) {
        preferenceHelper = PreferenceStore.getInstance(this);
        String str = preferenceHelper.getString2("privacyPolicy");
        // Example: if the saved value equals the received address, nothing is shown; a new or
        // never-saved address brings the dialog up again.
        if (!url.equals(str)) {
            showPolicyDialog(url);
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    public PolicyCallback createPolicyCallback() {
        return new PolicyCallback() {
            @Override
            public void onPrivacyPolicy(String url) {
                checkPolicy(url);
            }
        };
    }

    /**
     * navigate to others.
     *
     * @param args bundle args.
     */
    public void navigateTo(Bundle args) {
        // Always targets the call destination, whatever the bundle holds.
        navController.navigate(R.id.navigation_call, args);
    }

    public final void openWebPage(String url) {
        Bundle bundle = new Bundle();
        // WebViewActivity.initData reads these two keys to set the page address and the title.
        bundle.putString("web_url", url);
        bundle.putString("title", "北京交通");
        AppUtils.startActivityWithBundle(this, WebViewActivity.class, bundle);
    }

    public void showPolicyDialog(final String url) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_with_button_privacy_policy, null);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so the dialog closes only through the cancel or OK buttons.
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
                privacyDialog.cancel();
                // Declining closes the whole activity, not just the dialog, and nothing is saved,
                // so the check repeats on the next start.
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceHelper.putString("privacyPolicy", url);
                privacyDialog.cancel();
            }
        });
        privacyDialog.show();
    }
}
