package com.draronia.bjtraffic.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.view.widget.SwipeRefreshView;

/**
 * Looks up the recycler and swipe views by id in the inflated root and assigns them to
 * HomeTabPrompt's public fields, with ButterKnife throwing if a view is absent or of another type.
 * unbind nulls those fields and drops the target.
 */
public class HomeTabPrompt_ViewBinding implements Unbinder {
    public HomeTabPrompt target;

    @UiThread
    public HomeTabPrompt_ViewBinding(HomeTabPrompt target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.frg_home_tab_notice_recycler, "field 'recycler'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.frg_home_tab_notice_swipe, "field 'swipe'", SwipeRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTabPrompt target = this.target;
        // A null target means unbind already ran, so a repeated call throws rather than passing
        // silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recycler = null;
            target.swipe = null;
        }
    }
}
