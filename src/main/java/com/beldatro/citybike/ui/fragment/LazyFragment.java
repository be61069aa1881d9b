package com.beldatro.citybike.ui.fragment;

import android.os.Bundle;

/**
 * Fragment whose subclasses build their view in {@link #onCreateViewLazy(Bundle)}. It is called
 * straight from the view creation, so the subclass's setContentView has run when the framework
 * takes the view.
 */
public class LazyFragment extends BaseFragment {

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        onCreateViewLazy(savedInstanceState);
    }

    public void onCreateViewLazy(Bundle savedInstanceState) {
    }
}
