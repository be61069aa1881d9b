/*
 * Hosts the service web page. It binds a progress bar and a MyWebView, hands the bar to the web
 * view, loads a fixed service page and exposes a WebJsBridge to page scripts under the name
 * "BJTrafficService". setupWebView dereferences the bound views, so it must run after
 * ButterKnife.bind.
 */
package com.draronia.bjtraffic.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.model.HomeServiceModel;
import com.draronia.bjtraffic.view.widget.MyWebView;

import app.web.bridge.WebJsBridge;

/**
 * Service tab of the home page, showing the service web page.
 */
public class HomeServiceFragment extends Fragment {

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.webView)
    public MyWebView webView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        HomeServiceModel model = new ViewModelProvider(this).get(HomeServiceModel.class);
        View view = inflater.inflate(R.layout.fragment_home_service, container, false);
        ButterKnife.bind(this, view);

        setupWebView();
        return view;
    }

    /**
     * 配置webView控件。
     */
    public final void setupWebView() {
        // The progress bar is handed over before the load starts, so the web view has it for this
        // load.
        webView.setProgressBar(progressBar);

        String url = "http://app-service.example:8512/service/index.html";

        webView.loadUrl(url);
        // Page scripts reach the bridge through the global name BJTrafficService, so renaming it
        // breaks those calls.
        webView.addJavascriptInterface(
                new WebJsBridge(getActivity()), "BJTrafficService");
    }
}
