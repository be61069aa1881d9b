/*
 * Base for presenter-backed AppCompat screens. onCreate installs a custom action bar layout and
 * makes its header image close the screen via exit. It then sets the subclass layout and calls
 * createPresenter. Subclasses supply the layout id and the presenter, and can override exit to
 * change what the header click does.
 */
package com.beldatro.citybike.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.beldatro.citybike.R;

import common.Presenter;

public abstract class BaseView<P extends Presenter, CONTRACT> extends AppCompatActivity
{
    public ImageView actionBarHeader;

    /**
     * Called once from onCreate after setContentView, so implementations can already look up
     * content views.
     */
    public abstract P createPresenter();

    public void exit()
    {
        finish();
    }

    /**
     * Replaces the whole action bar with the inflated custom view stretched to full size, hiding
     * the home icon and the default title.
     */
    public final void initActionBar()
    {
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        View actionbarView = LayoutInflater.from(this).inflate(R.layout.actionbar_city_bike_my, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(actionbarView, layoutParams);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // Stored so that onCreate can attach the header click handler, which is why this method
        // must run first.
        this.actionBarHeader = actionbarView.findViewById(R.id.action_bar_header);
        TextView actionBarTitle = (TextView) actionbarView.findViewById(R.id.action_bar_title);
    }
    public abstract int getLayoutId();

    private void onHeaderClick(View view)
    {
        exit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initActionBar();
        // Depends on initActionBar, on the line above, having set actionBarHeader.
        this.actionBarHeader.setOnClickListener(view -> onHeaderClick(view));
        setContentView(getLayoutId());
        createPresenter();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
