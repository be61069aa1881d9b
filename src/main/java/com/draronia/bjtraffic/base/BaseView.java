/*
 * Base activity that installs a custom action bar with back, title and action views. During
 * onCreate it then wires up a presenter and runs the subclass hooks in a fixed order. The
 * presenter from createPresenter is attached to this activity there and detached in onDestroy.
 * Umeng analytics is told of each pause and resume. Subclasses give the content layout through
 * getLayoutId.
 */
package com.draronia.bjtraffic.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralralia.parking.R;
import com.umeng.analytics.MobclickAgent;

import presenter.BasePresenter;

public abstract class BaseView<P extends BasePresenter,CONTRACT> extends AppCompatActivity {

    public P presenter;
    public ImageView backButton;
    public TextView titleView;
    public ImageView actionButton;

    public View actionBarView;

    public P getPresenter() {
        return presenter;
    }

    /**
     *  由继承的类实现
     */
    public abstract P createPresenter();

    /**
     *  由继承的类实现
     */
    public void bindEvents(){}
    /**
     *  由继承的类实现
     */
    public void initViews(){}
    /**
     *  由继承的类实现
     */
    public void initData(){}
    /**
     *  由继承的类实现
     */
    public void checkLocationPermission(){}
    /**
     * 关闭页面，但是按返回按钮时，默认调用这个函数，子类实现此函数，同时可以实现'返回前提醒'相关功能!!!
     */
    public void closePage(){
        // By default this only finishes; subclasses override it to change what the back button
        // does.
        finish();
    }

    public void setTitleText(String string){
        titleView.setText(string);
    }

    private void onBackClicked(View view) {
        closePage();
    }

    /**
     * backButton, titleView and actionButton are assigned only here, so this must run before
     * anything uses them. It needs the activity to have a support action bar.
     */
    public final void initActionBar(){
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        actionBarView = LayoutInflater.from(this).inflate(2131492892, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(actionBarView, layoutParams);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        backButton = actionBarView.findViewById(2131296335);
        titleView = actionBarView.findViewById(R.id.action_bar_title);
        actionButton = actionBarView.findViewById(2131296332);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the back listener is set, because backButton is null until initActionBar
        // finds it.
        initActionBar();
        backButton.setOnClickListener(this::onBackClicked);
        setContentView(getLayoutId());
        // The presenter is created after setContentView and attached before initData, initViews
        // and bindEvents, so those hooks can use both the views and the presenter.
        presenter = createPresenter();
        presenter.attachView(this);
        initData();
        initViews();
        bindEvents();
        checkLocationPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches after the superclass teardown, so the presenter must already exist; it is set
        // in onCreate.
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume below so Umeng can time each visit to the page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public abstract int getLayoutId();
}
