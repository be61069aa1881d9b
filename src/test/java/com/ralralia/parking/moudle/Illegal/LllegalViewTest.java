/*
 * Drives the violation-handling dialog from the parking home under Robolectric with a logged-in
 * ParkingUser. One test binds a car first. In that case 在线处理 starts a web-view intent whose
 * web_url carries a handling token. The other test has no car, so the same button only shows a
 * toast. Its district query path then ends in a dial intent for the organisation's phone number.
 * Each test logs in its own user, which tearDown closes.
 */
package com.ralralia.parking.moudle.Illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.parkpay.ParkingUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Violation handling — online handling for a bound car, else a district's service organisation. */
@RunWith(RobolectricTestRunner.class)
public class LllegalViewTest {

    private ParkingUser user;

    @After
    public void tearDown() {
        user.close();
    }

    /**
     * Looks the shown dialog up again on every call, so after a tap it returns whichever dialog
     * has replaced the previous one.
     */
    private static View dialog() {
        return HostSupport.shownDialog().getWindow().getDecorView();
    }

    @Test
    public void withABoundCarOnlineHandlingOpensTheHandlingPage() throws Exception {
        user = ParkingUser.loggedIn(ParkingUser.CAR);
        ParkHomeActivity home = user.start(ParkHomeActivity.class, new Intent());
        // the home knows the car is bound once its orders are shown
        HostSupport.waitUntil(() -> home.findViewById(R.id.ll_pay_one).getVisibility() == View.VISIBLE);
        ParkingUser.tapCell(home, "违法处理");
        ParkingUser.tap(dialog(), "在线处理");

        // getNextStartedActivity removes the intent it returns, so a second call here would see a
        // later intent or null.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("android.intent.action.uicpswebview", page.getAction());
        assertTrue(page.getStringExtra("web_url").contains("#/handling?token="));
    }

    @Test
    public void withoutACarTheDialogsLeadThroughTheDistrictsToItsOrganisation() throws Exception {
        user = ParkingUser.loggedIn();
        ParkHomeActivity home = user.tapHomeCell("违法处理");
        ParkingUser.tap(dialog(), "在线处理");
        assertEquals("请您先绑定车辆", ShadowToast.getTextOfLatestToast());

        ParkingUser.tap(dialog(), "查询执法服务地址");
        // The district names load after the query button is tapped, so the test waits for 朝阳区
        // before tapping it. It then waits for the organisation's entry before reading its phone
        // number.
        HostSupport.waitUntil(() -> ParkingUser.find(dialog(), "朝阳区") != null);
        ParkingUser.tap(dialog(), "朝阳区");
        HostSupport.waitUntil(() -> ParkingUser.find(dialog(), "朝阳区停车执法服务站（示例）") != null);
        assertTrue(HostSupport.visibleTexts(dialog()).contains("010-00000105"));

        ParkingUser.tap(dialog(), "拨打");
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:010-00000105", call.getDataString());
    }
}
