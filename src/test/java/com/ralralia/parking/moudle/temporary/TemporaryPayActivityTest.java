/*
 * Pays for another car's parking as a logged-in user with no car bound. The first test enters a
 * plate on the plate keyboard, solves the slider, and finds the server's unpaid order for it in
 * the list. It then opens the order's details and checks that paying opens a web page for that
 * order. The second test checks that a short plate is refused and that a plate without unpaid
 * orders only shows a toast.
 */
package com.ralralia.parking.moudle.temporary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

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

/** Pay another car's parking — its unpaid orders by plate behind the slider, one order's details, pay. */
@RunWith(RobolectricTestRunner.class)
public class TemporaryPayActivityTest {

    /**
     * Seven characters; pressing the six after the first fills the boxes up to the seventh, which
     * then shows "2".
     */
    private static final String PLATE = "京N6T8Q2";
    private ParkingUser user;

    @Before
    public void setUp() throws Exception {
        user = ParkingUser.loggedIn();
    }

    @After
    public void tearDown() {
        user.close();
    }

    @Test
    public void anotherCarsOrdersAreListedAfterTheSliderAndOneOpensItsDetails() throws Exception {
        ParkHomeActivity home = user.tapHomeCell("临时代缴");
        // The home starts the query screen after the tap returns; peek leaves the intent in place
        // for follow.
        HostSupport.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        TemporaryPayActivity query = user.follow(home, TemporaryPayActivity.class);

        ParkingUser.press(query, PLATE.substring(1));
        assertEquals("2", ((android.widget.TextView) query.findViewById(R.id.tv_palte7)).getText().toString());
        query.findViewById(R.id.tv_search_order).performClick();
        user.solveSlider(query);
        HostSupport.waitUntil(() -> shadowOf(query).peekNextStartedActivity() != null);
        TemporaryListActivity list = user.follow(query, TemporaryListActivity.class);

        JsonObject order = null;
        // Keeps the last WAITPAY order of the plate if there are several.
        for (JsonObject o : user.parking.orders()) {
            if (o.get("licencePlate").getAsString().equals(PLATE) && o.get("status").getAsString().equals("WAITPAY")) {
                order = o;
            }
        }
        // Built as the list shows it, e.g. an orderAmount of 12.5 reads "¥12.5".
        String amount = "¥" + order.get("orderAmount").getAsDouble();
        List<String> shown = HostSupport.visibleTexts(list.getWindow().getDecorView());
        assertTrue(shown.contains(PLATE) && shown.contains(amount));

        // The row is found by its entry-time text and clicked through its nearest clickable
        // ancestor.
        ParkingUser.clickable(ParkingUser.find(list.getWindow().getDecorView(), order.get("inTime").getAsString())).performClick();
        OrderDetailsActivity details = user.follow(list, OrderDetailsActivity.class);
        String sn = order.get("orderSn").getAsString();
        HostSupport.waitUntil(() -> ParkingUser.find(details.getWindow().getDecorView(), sn) != null);

        details.findViewById(R.id.tv_pay).performClick();
        Intent web = shadowOf(details).getNextStartedActivity();
        // Dropping "#/" moves the route's query into the URI query, e.g. "…/#/pay?orderIds=7"
        // becomes "…/pay?orderIds=7", so getQueryParameter can read it.
        Uri url = Uri.parse(web.getStringExtra("web_url").replace("#/", ""));
        assertEquals(order.get("orderId").getAsString(), url.getQueryParameter("orderIds"));
        assertEquals("temporary", url.getQueryParameter("sourcePage"));
    }

    @Test
    public void aShortPlateIsRefusedAndAPlateWithoutUnpaidOrdersSaysSo() throws Exception {
        TemporaryPayActivity query = user.start(TemporaryPayActivity.class, new Intent());
        // A single key leaves the plate too short; it is refused before any slider appears.
        ParkingUser.press(query, "A");
        query.findViewById(R.id.tv_search_order).performClick();
        assertEquals("车牌号有误", ShadowToast.getTextOfLatestToast());

        // This plate is long enough to pass the check, so the slider shows, and the server has no
        // unpaid order for it.
        ParkingUser.press(query, "D1234");
        query.findViewById(R.id.tv_search_order).performClick();
        user.solveSlider(query);
        HostSupport.waitUntil(() -> "当前车辆暂无待支付订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(query).getNextStartedActivity());
    }
}
