package com.ralralia.parking.moudle.parkpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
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

/** Job 15: pay parking fees — the unpaid orders of the account's car, their total, and "pay" opening payWay. */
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
        for (JsonObject o : user.parking.ordersOf(user.phone)) {
            if (o.get("status").getAsString().equals("WAITPAY")) {
                ids.add(o.get("orderId").getAsString());
                total += o.get("orderAmount").getAsDouble();
            }
        }
        JsonObject first = user.parking.order(ids.get(0));
        HostSupport.waitUntil(() -> ParkingUser.find(pay.getWindow().getDecorView(), "¥" + first.get("orderAmount").getAsDouble()) != null);
        assertTrue(HostSupport.visibleTexts(pay.getWindow().getDecorView()).contains(first.get("parkingName").getAsString()));

        pay.findViewById(R.id.tv_next).performClick();
        assertEquals("请您选择待支付的订单", ShadowToast.getTextOfLatestToast());
        ParkingUser.tap(pay.getWindow().getDecorView(), "全选");
        TextView amount = pay.findViewById(R.id.tv_pay_amount);
        assertEquals(new DecimalFormat("#,##0.00").format(total), amount.getText().toString());
        assertEquals(String.valueOf(ids.size()), ((TextView) pay.findViewById(R.id.tv_pay_num)).getText().toString());

        pay.findViewById(R.id.tv_next).performClick();
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals("android.intent.action.uicpswebview", web.getAction());
        Uri url = Uri.parse(web.getStringExtra("web_url").replace("#/", ""));
        assertTrue(url.getPath().endsWith("/payWay"));
        assertEquals("DD", url.getQueryParameter("type"));
        assertEquals(String.join(",", ids), url.getQueryParameter("orderIds"));
    }
}
