/*
 * Takes the web page's find-my-car call through to the walking-route screen, for a logged-in user
 * placed by the map test's stand helper. berth builds the bridge's JSON argument from a berth
 * number, the stored token and the stub server's berth URL. The single test checks an unknown
 * berth first, then the route's summary, its step-list dialog and the install prompt that walking
 * navigation falls back to.
 */
package com.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.parkpay.ParkingUser;
import com.ralralia.parking.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.web.bridge.WebJsBridge;
import stubserver.BeltabexApi;

/** The parking page's "find my car" call opens the walking route to the car's berth. */
@RunWith(RobolectricTestRunner.class)
public class BELTABEXWalkMapActivityTest {

    /**
     * Logged-in user with a car; its stub server answers the berth lookup.
     */
    private ParkingUser user;

    @Before
    public void setUp() throws Exception {
        user = ParkingUser.loggedIn(ParkingUser.CAR);
        BELTABEXMapActivityTest.stand(ApplicationProvider.getApplicationContext(), 39.9105, 116.3968);
    }

    @After
    public void tearDown() {
        user.close();
    }

    private String berth(String sn) {
        // The token stored under the key TONEN, or empty if none is stored.
        String token = (String) SpUtils.getParam(ApplicationProvider.getApplicationContext(), "TONEN", "");
        // The berth URL's path drops its leading "/", as in the map test.
        return "{\"berthOutsideSn\":\"" + sn + "\",\"token\":\"" + token + "\",\"address\":\"南池子大街\",\"beltabexServerApi\":\""
                + user.server.url() + BeltabexApi.BERTH.substring(1) + "\"}";
    }

    @Test
    public void theRouteToTheCarsBerthShowsItsTimeLengthAndSteps() throws Exception {
        BELTABEXWebActivity[] web = new BELTABEXWebActivity[1];
        WebJsBridge bridge = BELTABEXMapActivityTest.page(user, web);
        // P001-9 is not a berth the stub server knows.
        bridge.beltabexNaviCar(berth("P001-9"));
        HostSupport.waitUntil(() -> "泊位不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown berth opens no screen.
        assertNull(shadowOf(web[0]).getNextStartedActivity());

        bridge.beltabexNaviCar(berth("P001-2"));
        // peek reads the queued intent without removing it, so it is still there for the next
        // step.
        HostSupport.waitUntil(() -> shadowOf(web[0]).peekNextStartedActivity() != null);
        Intent next = shadowOf(web[0]).peekNextStartedActivity();
        // The berth's latitude travels as a string extra.
        assertEquals("39.916842", next.getStringExtra("parkingLat"));
        BELTABEXWalkMapActivity walk = user.follow(web[0], BELTABEXWalkMapActivity.class);
        HostSupport.waitUntil(() -> walk.distanceTv.getText().length() > 0);
        // The summary joins time and length with a spaced bar; the text itself serves as the
        // failure message.
        assertTrue(walk.distanceTv.getText().toString(), walk.distanceTv.getText().toString().contains("  |  "));

        walk.findViewById(R.id.walk_detail_btn).performClick();
        ListView steps = walk.walkDetailDialog.findViewById(R.id.dialog_walk_detail_list);
        // The dialog has one row per route step.
        assertEquals(walk.stepList.size(), steps.getAdapter().getCount());
        TextView last = steps.getAdapter().getView(steps.getAdapter().getCount() - 1, null, steps).findViewById(R.id.tv_direction_desp);
        assertTrue(last.getText().toString(), last.getText().toString().endsWith("到达终点"));
        // the timeline runs from the start icon down to the end icon, not past either
        View firstRow = steps.getAdapter().getView(0, null, steps);
        View lastRow = steps.getAdapter().getView(steps.getAdapter().getCount() - 1, null, steps);
        // First row: no line above the start icon.
        assertEquals(View.INVISIBLE, firstRow.findViewById(R.id.v_line_top).getVisibility());
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.v_line_bottom).getVisibility());
        assertEquals(View.VISIBLE, lastRow.findViewById(R.id.v_line_top).getVisibility());
        // Last row: no line below the end icon.
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.v_line_bottom).getVisibility());

        // walking navigation is the Baidu Maps app's: without it the screen offers to install it
        walk.walkDetailDialog.findViewById(R.id.dialog_do_walk_btn).performClick();
        // The latest alert dialog is the install prompt.
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(install).getMessage().toString());
    }
}
