/*
 * Checks the parking fee screen for a user with a car. The unpaid orders are read from the parking
 * server first, to work out the expected ids and total. The screen's rows, selection count and
 * amount are then compared with them, and the payWay URL the screen starts is parsed. The second
 * test adds a second car, selects a single order and then the month card by their check boxes, and
 * continues a waiting trade from the 支付中 tab.
 */
package com.ralralia.parking.moudle.parkpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.home.ParkHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * Pay parking fees — the unpaid orders of the account's car, their total, "pay" opening payWay;
 * one order or one month card chosen by its check box; a trade still waiting paid on from 支付中.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkPayActivityTest {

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
    public void theUnpaidTabListsTheCarsOrdersAndPayOpensThePayWayPage() throws Exception {
        ParkHomeActivity home = user.tapHomeCell("停车缴费");
        ParkPayActivity pay = user.follow(home, ParkPayActivity.class);

        List<String> ids = new ArrayList<>();
        double total = 0;
        // Only WAITPAY orders count toward the ids and the total; the ids keep the server's order,
        // which orderIds must match.
        for (JsonObject o : user.parking.ordersOf(user.phone)) {
            if (o.get("status").getAsString().equals("WAITPAY")) {
                ids.add(o.get("orderId").getAsString());
                total += o.get("orderAmount").getAsDouble();
            }
        }
        JsonObject first = user.parking.order(ids.get(0));
        // Waits for the first order's amount, shown as ¥ followed by the double's text, e.g. 12.5
        // shows as ¥12.5.
        HostSupport.waitUntil(() -> ParkingUser.find(pay.getWindow().getDecorView(), "¥" + first.get("orderAmount").getAsDouble()) != null);
        assertTrue(HostSupport.visibleTexts(pay.getWindow().getDecorView()).contains(first.get("parkingName").getAsString()));

        pay.findViewById(R.id.tv_next).performClick();
        // Pay with nothing chosen only shows a toast.
        assertEquals("请您选择待支付的订单", ShadowToast.getTextOfLatestToast());
        ParkingUser.tap(pay.getWindow().getDecorView(), "全选");
        TextView amount = pay.findViewById(R.id.tv_pay_amount);
        // Grouping and two decimals, e.g. a total of 1234.5 reads 1,234.50.
        assertEquals(new DecimalFormat("#,##0.00").format(total), amount.getText().toString());
        assertEquals(String.valueOf(ids.size()), ((TextView) pay.findViewById(R.id.tv_pay_num)).getText().toString());

        pay.findViewById(R.id.tv_next).performClick();
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals("android.intent.action.uicpswebview", web.getAction());
        // The #/ route marker is removed so Uri can parse the path and query that follow it.
        Uri url = Uri.parse(web.getStringExtra("web_url").replace("#/", ""));
        assertTrue(url.getPath().endsWith("/payWay"));
        assertEquals("DD", url.getQueryParameter("type"));
        // orderIds lists the unpaid ids joined by commas, in server order.
        assertEquals(String.join(",", ids), url.getQueryParameter("orderIds"));
    }

    /** Taps the check box of the order row that shows the text. */
    private static void tapCheckBox(View screen, String text) {
        // The text must lie inside a row that holds ll_select; the loop climbs to the nearest such
        // ancestor.
        View row = ParkingUser.find(screen, text);
        while (row.findViewById(R.id.ll_select) == null) row = (View) row.getParent();
        row.findViewById(R.id.ll_select).performClick();
    }

    @Test
    public void oneOrderOrOneMonthCardIsChosenByItsCheckBoxAndAWaitingTradeIsPaidOn() throws Exception {
        // A second car is added so orders of more than one plate can show; the order picked below
        // belongs to the plate in ParkingUser.CAR[0].
        user.parking.addCar(user.phone, "京N6T8Q2", "0", "L7Q52X31");
        ParkPayActivity pay = user.follow(user.tapHomeCell("停车缴费"), ParkPayActivity.class);
        View screen = pay.getWindow().getDecorView();
        JsonObject order = null, waiting = null;
        for (JsonObject o : user.parking.ordersOf(user.phone)) {
            // An order with a trade field is the waiting one; of the rest, the WAITPAY order of
            // the first car is the one to select.
            if (o.has("trade")) waiting = o;
            else if (o.get("status").getAsString().equals("WAITPAY") && o.get("licencePlate").getAsString().equals(ParkingUser.CAR[0])) order = o;
        }
        String name = order.get("parkingName").getAsString(), other = waiting.get("parkingName").getAsString();
        HostSupport.waitUntil(() -> ParkingUser.find(screen, name) != null && ParkingUser.find(screen, other) != null);
        TextView amount = pay.findViewById(R.id.tv_pay_amount), count = pay.findViewById(R.id.tv_pay_num);

        tapCheckBox(screen, name);
        assertEquals("1", count.getText().toString());
        assertEquals(new DecimalFormat("#,##0.00").format(order.get("orderAmount").getAsDouble()), amount.getText().toString());
        // Selecting a row starts no screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
        tapCheckBox(screen, name);
        // A second tap on the same box deselects it, so the count returns to 0.
        assertEquals("0", count.getText().toString());

        // The month card is found by its ¥120.0 text; choosing it alone makes the amount 120.00.
        tapCheckBox(screen, "¥120.0");
        assertEquals("1", count.getText().toString());
        assertEquals("120.00", amount.getText().toString());

        ParkingUser.tap(screen, "支付中");
        // The 支付中 list loads asynchronously before its 继续支付 button can be tapped.
        HostSupport.waitUntil(() -> ParkingUser.find(screen, "继续支付") != null);
        ParkingUser.tap(screen, "继续支付");
        // peek leaves the intent in place, so the next line can still take it.
        HostSupport.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Uri url = Uri.parse(shadowOf(pay).getNextStartedActivity().getStringExtra("web_url").replace("#/", ""));
        assertTrue(url.getPath().endsWith("/payWay"));
        // tradeSn is T followed by the waiting order's id, while orderIs carries the id itself.
        assertEquals("T" + waiting.get("orderId").getAsString(), url.getQueryParameter("tradeSn"));
        assertEquals(waiting.get("orderId").getAsString(), url.getQueryParameter("orderIs"));
    }
}
