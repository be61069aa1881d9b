/*
 * Checks the parking message screen of a logged-in user with a car. The expected texts are read
 * from ParkingServicesApi before the screen opens. Marking all as read and deleting one message by
 * long press and confirmation are then checked against both the server's records and the list on
 * screen.
 */
package com.ralralia.parking.moudle.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draronia.bjtraffic.HostSupport;
import com.google.gson.JsonObject;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.parkpay.ParkingUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ParkingServicesApi;

/** Parking messages — listed from the server, all marked read, one deleted by a long press. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Built in setUp with ParkingUser.CAR and closed in tearDown; it supplies the server, the
     * phone and the navigation helpers.
     */
    private ParkingUser user;

    @Before
    public void setUp() throws Exception {
        user = ParkingUser.loggedIn(ParkingUser.CAR);
    }

    @After
    public void tearDown() {
        user.close();
    }

    @Test
    public void messagesAreListedMarkedReadAndOneIsDeleted() throws Exception {
        ParkingServicesApi services = ParkingServicesApi.of(user.server);
        List<JsonObject> messages = services.messagesOf(user.phone);
        // The first two messages in the server's order: the first is deleted, and the second must
        // still show afterwards.
        String newest = messages.get(0).get("content").getAsString();
        String second = messages.get(1).get("content").getAsString();

        ParkHomeActivity home = user.tapHomeCell("消息提醒");
        MessageActivity page = user.follow(home, MessageActivity.class);
        View screen = page.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits until the first message's content is on
        // screen.
        HostSupport.waitUntil(() -> ParkingUser.find(screen, newest) != null);

        page.findViewById(R.id.tv_clear).performClick();
        HostSupport.waitUntil(() -> "已全部标记为已读".equals(ShadowToast.getTextOfLatestToast()));
        // Every message on the server must have readStatus true, not only those visible.
        assertTrue(services.messagesOf(user.phone).stream().allMatch(m -> m.get("readStatus").getAsBoolean()));

        View row = ParkingUser.find(screen, newest);
        // Climbs from the text view to the RecyclerView's direct child, the item view that takes
        // the long press.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ParkingUser.tap(HostSupport.shownDialog().getWindow().getDecorView(), "确定");
        // Both conditions guard the redraw: the deleted text is gone and the second is still
        // there, so an emptied list does not pass.
        HostSupport.waitUntil(() -> ParkingUser.find(screen, newest) == null && ParkingUser.find(screen, second) != null);
        // Exactly one message fewer on the server, and it is the one with the deleted content.
        assertEquals(messages.size() - 1, services.messagesOf(user.phone).size());
        assertFalse(services.messagesOf(user.phone).stream().anyMatch(m -> m.get("content").getAsString().equals(newest)));
        assertTrue(ParkingUser.find(screen, second).isShown());
    }
}
