/*
 * Runs the "more" page: version display and update check, cache size and clearing, and links to
 * the agreement, privacy, about and feedback pages. All six rows go through onViewClicked, which
 * ButterKnife wires from the @OnClick ids. The update check is asynchronous. checkUpdate asks
 * HomeMoreModel to load version data and shows a progress dialog, and the LiveData observer
 * registered in onCreateView dismisses it and updates the prompt when the result arrives. Cache
 * size is recomputed on every resume and after clearing, and the text kept in cacheSizeText
 * decides whether clearing is offered.
 */
package com.draronia.bjtraffic.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.entity.VersionEntity;
import com.draronia.bjtraffic.model.HomeMoreModel;
import com.draronia.bjtraffic.utils.CacheUtils;
import com.draronia.bjtraffic.view.activity.FeedBackActivity;
import com.draronia.bjtraffic.view.activity.LargeWebViewActivity;

import java.util.Locale;

import app.traffic.util.AppUtils;
import app.traffic.util.PreferenceStore;
import app.traffic.util.UiUtils;
import app.traffic.util.VersionUpdater;

/**
 * "More" tab of the home page: version check, cache cleanup, user agreement,
 * privacy policy, about page and feedback.
 */
public class HomeMoreFragment extends Fragment {

    public HomeMoreModel model;
    @BindView(R.id.version_num)
    public TextView versionNum;//版本号
    @BindView(R.id.upgrade_prompt)
    public TextView upgradePrompt;//升级提示
    @BindView(R.id.cache_size)
    public TextView cacheSize;//缓存大小

    public ProgressDialog progressDialog;

    //缓存大小
    public String cacheSizeText = null;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model is scoped to the fragment, so it survives view recreation. The observer is
        // tied to the view lifecycle, so it stops with the destroyed view, and each onCreateView
        // adds a fresh one.
        model = new ViewModelProvider(this).get(HomeMoreModel.class);

        model.getVersionData().observe(getViewLifecycleOwner(), this::onVersionChecked);
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        ButterKnife.bind(this, view);

        // Needs the bound views, so it must follow ButterKnife.bind.
        refreshVersionView();
        return view;
    }

    /**
     * 检查更新
     */
    public final void checkUpdate() {
        System.out.println("检测更新");
        model.loadVersion();
        // The observer later dismisses whatever dialog progressDialog holds when the version
        // result is delivered.
        progressDialog = UiUtils.showProgressDialog(getActivity(), "升级", "正在检查更新...", null);
    }

    private void onVersionChecked(VersionEntity entity) {
        UiUtils.dismissDialog(progressDialog);
        // The checker receives the entity even when it is null and runs its own check with false
        // as the second argument. The prompt changes only for a non-null entity: it is hidden,
        // with a toast, when isLatest is true, and shown otherwise. A null result leaves the
        // prompt unchanged.
        VersionUpdater checker = new VersionUpdater(entity);
        checker.checkVersion(getActivity(), false);
        if (entity != null && checker.isLatest()) {
            upgradePrompt.setVisibility(View.GONE);
            UiUtils.showToastText(getContext(), "已是最新版本");
        } else if (entity != null) {
            upgradePrompt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新缓存大小
        refreshCacheSize();
    }


    /**
     * 刷新缓存大小
     */
    public void refreshCacheSize() {
        // If computing the size throws, the previous cacheSizeText is kept, so the label shows the
        // last known size. A null value displays as "0.00B".
        try {
            cacheSizeText = CacheUtils.getTotalCacheSize(BJTrafficApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheSize.setText(cacheSizeText == null ? "0.00B" : cacheSizeText);
    }

    /**
     * 清理缓存
     */
    public final void clearCache() {
        System.out.println("清理缓存");
        // Both null and the literal "0.00B" count as empty, matching the label fallback in
        // refreshCacheSize. Any other text opens the confirm dialog.
        if (cacheSizeText == null || cacheSizeText.equals("0.00B")) {
            UiUtils.showToastText(getContext(), "暂无缓存");
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("清理缓存")
                .setMessage(String.format(Locale.CHINA, "缓存大小为%s,确定要清理吗？", cacheSizeText))
                .setPositiveButton("确定", (dialog, which) -> onClearConfirmed(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> onClearCancelled(dialog, which))
                .show();
    }

    private void onClearConfirmed(DialogInterface dialog, int which) {
        // Clears the cache and then re-reads the size, so both the label and cacheSizeText reflect
        // the new state before the next clearCache call.
        CacheUtils.clearAllCache(BJTrafficApplication.getInstance());
        refreshCacheSize();
        UiUtils.showToastText(getContext(), "清理完成");
    }

    /**
     * The cancel button needs no action of its own, because the dialog closes itself.
     */
    public static void onClearCancelled(DialogInterface dialog, int which) {
    }

    /**
     * 用户协议
     */
    public final void showUserAgreement() {
        System.out.println("用户协议");
        Bundle b = new Bundle();
        b.putString("web_url", "http://app-service.example:8512/service/usertreaty.html");
        b.putString("title", "用户协议");
        AppUtils.startActivityWithBundle(getActivity(), LargeWebViewActivity.class, b);
    }

    /**
     * 隐私政策
     */
    public final void showPrivacy() {
        System.out.println("隐私政策");
        PreferenceStore config = PreferenceStore.getInstance(getContext());
        // The privacy URL comes from PreferenceStore under "privacyPolicy" rather than a fixed
        // string, so it is whatever value was stored there earlier.
        String url = config.getString2("privacyPolicy");
        Bundle b = new Bundle();
        b.putString("web_url", url);
        b.putString("title", "隐私政策");
        AppUtils.startActivityWithBundle(getActivity(), LargeWebViewActivity.class, b);
    }

    /**
     * 关于我们
     */
    public final void showAbout() {
        System.out.println("关于我们");
        Bundle b = new Bundle();
        b.putString("web_url", "http://app-service.example:8512/service/about.html");
        b.putString("title", "关于我们");
        // Of the web pages opened here, only this one also passes HideActionBar set to true.
        b.putBoolean("HideActionBar", true);
        AppUtils.startActivityWithBundle(getActivity(), LargeWebViewActivity.class, b);
    }

    public final void refreshVersionView() {
        // The version text is a fixed string, not read from the installed package.
        versionNum.setText(String.format("%s", "V2.0.5"));
        // Prompt visibility follows the static VersionUpdater.Update_Dialog_Show flag as it stands
        // when the view is built. Later changes appear only through onVersionChecked.
        if (VersionUpdater.Update_Dialog_Show) {//有新版本
            upgradePrompt.setVisibility(View.VISIBLE);
        } else {
            upgradePrompt.setVisibility(View.GONE);
        }
    }

    /**
     * 意见反馈
     */
    public final void showFeedback() {
        System.out.println("意见反馈");
        AppUtils.startActivityWithBundle(getActivity(), FeedBackActivity.class, null);
    }

    @OnClick({R.id.feedback, R.id.about, R.id.privacy, R.id.user_agreement, R.id.clear_cache, R.id.check_update})
    public void onViewClicked(View view) {
        // Ids not listed here do nothing. The cases match the ids in the @OnClick annotation one
        // to one.
        switch (view.getId()) {
            case R.id.check_update: {
                checkUpdate();
                break;
            }
            case R.id.clear_cache: {
                clearCache();
                break;
            }
            case R.id.user_agreement: {
                showUserAgreement();
                break;
            }
            case R.id.privacy: {
                showPrivacy();
                break;
            }
            case R.id.about: {
                showAbout();
                break;
            }
            case R.id.feedback: {
                showFeedback();
                break;
            }
        }
    }
}
