/*
 * Shows the news section. It binds its views, builds a tabbed pager from SectionsPagerAdapter with
 * section index 1 and, when arguments are supplied, selects the tab given by the "position" int.
 * Arguments are read after binding and before the pager is set up, because setupPager reads them.
 */
package com.draronia.bjtraffic.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.adapter.SectionsPagerAdapter;
import com.draronia.bjtraffic.model.HomeNewsModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * News tab of the home page: a ViewPager of sections with tabs; the tab given by the
 * "position" argument is selected.
 */
public class HomeNewsFragment extends Fragment {

    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public Bundle arguments;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeNewsModel model = new ViewModelProvider(this).get(HomeNewsModel.class);

        View view = inflater.inflate(R.layout.fragment_home_news, container, false);
        ButterKnife.bind(this, view);

        arguments = getArguments();

        setupPager();
        return view;
    }

    /**
     * 初始化pager
     */
    public final void setupPager() {
        // Requires the bound views. setupWithViewPager creates the tabs from the adapter, so tab
        // selection must come after it.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getContext(), getChildFragmentManager(), 1);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabs.setupWithViewPager(viewPager);

        // With arguments but no "position" key, getInt returns 0 and the first tab is selected. An
        // index outside the tab count makes getTabAt return null, and select then throws
        // NullPointerException.
        if (arguments != null) {
            TabLayout.Tab tabAt = tabs.getTabAt(arguments.getInt("position"));
            tabAt.select();
        }
    }
}
