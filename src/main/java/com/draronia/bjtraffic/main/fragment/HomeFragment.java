/*
 * Builds the home tab lazily: onCreateViewLazy inflates the layout, fills a four-entry function
 * panel, then sets up a two-tab news pager. Each panel entry carries an integer tag that the
 * shared click listener maps to a destination screen. Entries 0 and 1 open native activities, and
 * entries 2 and 3 open web screens with a URL and title passed in a Bundle. Both news tabs receive
 * the same Bundle, which marks the caller as "home_fragment".
 */
package com.draronia.bjtraffic.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.draronia.ablib.fragment.LazyFragment;
import com.draronia.ablib.tabSwitchLib.ViewPagerBase;
import com.draronia.ablib.tabSwitchLib.indicator.FixedIndicatorView;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.activity.base.WebActivity;
import com.draronia.bjtraffic.activity.base.WebActivitySmartTitle;
import com.draronia.bjtraffic.bjservice.biketravel.BikeCorrectionActivity;
import com.draronia.bjtraffic.bjservice.citybike.CityBikeActivity;
import com.draronia.bjtraffic.main.TabSwitchCreator;
import com.draronia.bjtraffic.news.TrafficInfoFragment;
import com.draronia.bjtraffic.news.TravelPromptFragment;
import com.draronia.bjtraffic.nextbus.main.NextBusMainActivity;
import com.draronia.bjtraffic.utils.Utils;
import com.draronia.bjtraffic.widget.AveragePanel;

public class HomeFragment extends LazyFragment {

    private TabSwitchCreator mNewsTabCreator;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);
        initMajorFuncPanel();
        initTabCreator();
    }

    private void initMajorFuncPanel() {
        AveragePanel majorFuncPanel = (AveragePanel) bindView(R.id.major_func_panel);
        // Names and drawables are matched by position, and the same position is the index handled
        // in the click switch, so adding an entry means changing all three together. Top padding
        // of 6 and bottom padding of 13 are passed through dpi2px instead of being raw pixel
        // values.
        majorFuncPanel.addName("实时公交", "公共自行车", "综合换乘", "实时路况")
                .setDrawable(R.drawable.ic_f_home_real_time, R.drawable.ic_f_home_city_bike,
                        R.drawable.ic_f_home_travel, R.drawable.ic_f_home_information_search)
                .setPad(0, UIUtils.dpi2px(getApplicationContext(), 6), 0,
                        UIUtils.dpi2px(getApplicationContext(), 13))
                .setBackground(Color.WHITE)
                .setClickListener(mMajorFuncPanelClickListener).populate();
    }

    private void initTabCreator() {
        ViewPagerBase viewPager = (ViewPagerBase) bindView(R.id.fragment_news_viewPager);
        FixedIndicatorView indicator = (FixedIndicatorView) bindView(R.id.fragment_news_indicator);
        // A single Bundle instance is handed to both tabs, so they see the same extra_from value.
        Bundle bundle = getBundle();
        mNewsTabCreator = new TabSwitchCreator(viewPager, indicator, getChildFragmentManager())
                .setTabNames("交通新闻", "出行提示").setTabs(TrafficInfoFragment.class,
                        TravelPromptFragment.class).setArgs(bundle, bundle)
                .setResIdForTab(R.layout.tab_main_nav_item).create();
    }

    private View.OnClickListener mMajorFuncPanelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the tag set by the panel, and a view without a tag would throw here. An
            // index outside 0 to 3 falls through the switch and does nothing.
            int index = (int) v.getTag();
            switch (index) {
                case 0:
                    entryActivity(NextBusMainActivity.class);
                    break;
                case 1:
                    // Opens the bike screen with no extras.
                    entryActivityWithExtra(CityBikeActivity.class, null);
                    break;
                case 2: {
                    Bundle bundle = new Bundle();
                    // Only this URL is passed through getUrlWithMyLocation; case 3 stores its URL
                    // unchanged.
                    bundle.putString("web_url", Utils
                            .getUrlWithMyLocation("http://transit.example:8513/bus/transfer/index"));
                    bundle.putString("title", "综合换乘");
                    // Uses WebActivitySmartTitle, while case 3 opens the plain WebActivity with
                    // the same two keys.
                    com.draronia.ablib.utils.Utils.entryActivity(getActivity(), WebActivitySmartTitle.class, bundle);
                }
                    break;
                case 3: {
                    Bundle bund = new Bundle();
                    bund.putString("web_url",
                            "http://traffic.example/wx/app/weixin/realtraffic/main/al");
                    bund.putString("title", "实时路况");
                    com.draronia.ablib.utils.Utils.entryActivity(getActivity(), WebActivity.class,
                            bund);
                }
                    break;
            }
        }
    };

    /**
     * Returns a new Bundle on every call, so callers cannot affect each other's copy.
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_from", "home_fragment");
        return bundle;
    }

    private void gotoTestActivity() {
        Bundle bund = new Bundle();
        bund.putString("EXTRA_COORD", "122.222,39.111");
        // Passes a fixed coordinate string under EXTRA_COORD.
        entryActivityWithExtra(BikeCorrectionActivity.class, bund);
    }
}
