/*
 * Traffic-violation query screen that receives a vehicle URL and a driver URL as intent extras and
 * shows them in two tabs, vehicle first and driver second. Its tab fragments cast their host to
 * this class and fetch their URL through the getters, so the extras must be read before the tabs
 * are built.
 */
package com.draronia.bjtraffic.bjservice;

import android.os.Bundle;
import android.util.Log;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.tabSwitchLib.ViewPagerBase;
import com.draronia.ablib.tabSwitchLib.indicator.FixedIndicatorView;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.main.TabSwitchCreator;

/**
 * 交通违法查询
 */
public class IllegalTrafficActivity extends BaseActivity {

    private String vehicleUrl;
    private String driverUrl;
    /**
     * Extra keys used both by the sender in BJTrafficService and by initIntent here.
     */
    public static String VEHICLE_URL = "VEHICLEURL";
    public static String DRIVRR_URL = "DRIVRRURL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_traffic);
        initTitle();
        // Extras are read before initView creates the tabs whose fragments ask for these URLs.
        initIntent();
        initView();
    }

    private void initIntent() {
        vehicleUrl = getIntent().getStringExtra(VEHICLE_URL);
        driverUrl = getIntent().getStringExtra(DRIVRR_URL);
    }


    public String getVehicleUrl() {
        Log.d("illgal",vehicleUrl);
        return vehicleUrl;
    }

    public String getDriverUrl() {
        return driverUrl;
    }

    private void initView() {
        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.activity_illegal_indicator);
        ViewPagerBase viewPager = (ViewPagerBase) findViewById(R.id.activity_illegal_viewPager);
        TabSwitchCreator tabSwitchCreator = new TabSwitchCreator(viewPager, indicatorView, getSupportFragmentManager());
        // Tab names and fragment classes pair by position: the first name labels
        // VehicleViolationFragment, the second DriverViolationFragment.
        tabSwitchCreator.setTabNames("车辆违法查询", "驾驶人计分查询")
                .setTabs(VehicleViolationFragment.class, DriverViolationFragment.class)
                .setResIdForTab(R.layout.tab_main_nav_item).create();
    }

    private void initTitle() {
        setTitle("交通违法查询");
    }

}
