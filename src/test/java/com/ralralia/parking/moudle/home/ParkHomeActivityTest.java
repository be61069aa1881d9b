/*
 * Checks the parking home screen under Robolectric, with the session written straight into SpUtils
 * rather than through login. The first test seeds an account with two cars and simulates a
 * location fix. It then checks the orders list, the grid cells, and the nearest spot with its
 * distance. It also checks that a grid cell starts its screen and that the unread counts appear
 * once HomeService, started by the home, is run by hand. The second writes an unknown token and
 * checks that the home clears it, finishes and starts LoginActivity.
 */
package com.ralralia.parking.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.login.LoginActivity;
import com.ralralia.parking.moudle.server.HomeService;
import com.ralralia.parking.moudle.temporary.TemporaryPayActivity;
import com.ralralia.parking.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.ParkingApi;

/** The parking home with the account's orders, the grid, the nearest spot and the counts. */
@RunWith(RobolectricTestRunner.class)
public class ParkHomeActivityTest {

    private ParkingApi parking;
    private Application app;
    /**
     * Set inside each test; tearDown destroys it and also empties the static
     * BaseActivity.listActivity so its entries do not carry into the next test.
     */
    private ActivityController<ParkHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        parking = HostSupport.server().parking();
        app = ApplicationProvider.getApplicationContext();
        // Location permissions are granted up front so the home can read the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        BaseActivity.listActivity.clear();
    }

    private void logIn(String phone) {
        // Stores the token the stub server issues and the phone under TONEN and PHONENUMBER, the
        // keys the home's session check reads.
        SpUtils.setParam(app, "TONEN", parking.signIn(phone));
        SpUtils.setParam(app, "PHONENUMBER", phone);
    }

    /**
     * Returns the first attached grid child whose visible texts include the title. Only laid-out
     * children are searched, so a cell that is not attached raises the AssertionError.
     */
    private static View cellOf(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (HostSupport.visibleTexts(grid.getChildAt(i)).contains(title)) return grid.getChildAt(i);
        }
        throw new AssertionError("no cell " + title);
    }

    @Test
    public void showsTheOrdersOfTheBoundCarsTheNearestSpotAndTheCounts() throws Exception {
        parking.createAccount("13700000014", "Parking2024");
        parking.addCar("13700000014", "京A12345", "0", "E83K2190");
        parking.addCar("13700000014", "京N6T8Q2", "0", "L7Q52X31");
        logIn("13700000014");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9105);   // beside 南池子大街 (GCJ-02, as the map stand-in takes fixes)
        here.setLongitude(116.4030);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        controller = Robolectric.buildActivity(ParkHomeActivity.class).setup();
        ParkHomeActivity home = controller.get();
        RecyclerView orders = home.findViewById(R.id.hrecyclerView);
        // Two bound cars yield four order cards, whose texts include several states and the spot
        // name.
        HostSupport.waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 4);
        List<String> texts = HostSupport.visibleTexts(orders);
        assertTrue(texts.toString(), texts.contains("停放中") && texts.contains("南池子大街路侧停车")
                && texts.contains("缴费期内") && texts.contains("补缴期内"));

        RecyclerView grid = home.findViewById(R.id.grid_recyclerView);
        assertTrue(HostSupport.visibleTexts(grid).containsAll(List.of("停车缴费", "绑定车辆", "临时代缴", "电子票据",
                "违法处理", "备案停车场", "个人中心", "消息提醒")));
        TextView nearest = home.findViewById(R.id.tv_parking_hind);
        HostSupport.waitUntil(() -> nearest.getText().toString().equals("南池子大街路侧停车"));
        // 51m is the distance shown between the simulated fix and that spot.
        assertEquals("51m", ((TextView) home.findViewById(R.id.tv_distance)).getText().toString());

        // A cell starts its screen: paying for another car runs in the app when the server says so.
        View cell = cellOf(grid, "临时代缴");
        cell.performClick();
        HostSupport.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(TemporaryPayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The unread counts come from HomeService, which the home starts on resume.
        Intent poll = shadowOf(app).getNextStartedService();
        assertEquals(HomeService.class.getName(), poll.getComponent().getClassName());
        // Robolectric does not run a started service on its own, so the test creates it and
        // delivers one start command. After that, a count of 1 shows in the grid.
        Robolectric.buildService(HomeService.class, poll).create().startCommand(0, 1);
        HostSupport.waitUntil(() -> HostSupport.visibleTexts(grid).contains("1"));
    }

    @Test
    public void anUnknownTokenEndsTheSessionAndOpensTheLogin() throws Exception {
        // A token the stub server never issued.
        SpUtils.setParam(app, "TONEN", "expired-token");
        SpUtils.setParam(app, "PHONENUMBER", "13700000015");

        controller = Robolectric.buildActivity(ParkHomeActivity.class).setup();
        HostSupport.waitUntil(() -> controller.get().isFinishing());
        // The stored token is reset to the empty string, and the next started activity is
        // LoginActivity.
        assertEquals("", SpUtils.getParam(app, "TONEN", ""));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
