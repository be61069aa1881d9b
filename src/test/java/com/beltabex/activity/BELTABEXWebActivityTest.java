/*
 * Opens the parking web screen the way the app's implicit uicpswebview action does, then drives
 * its JavaScript bridge. openPayWay resolves the action through the package manager, checks that
 * it lands on BELTABEXWebActivity, and then starts it explicitly for the logged-in user. One test
 * calls the Alipay bridge method and waits for the page to be told the payment failed. The other
 * returns from the page to a parking home started first, which goes on to open the pay screen.
 */
package com.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.parkpay.ParkPayActivity;
import com.ralralia.parking.moudle.parkpay.ParkingUser;
import com.ralralia.parking.requst.UrlBuild;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.web.bridge.WebJsBridge;

/** The parking web screen of the uicpswebview action, its pay bridge and its way back to the order list. */
@RunWith(RobolectricTestRunner.class)
public class BELTABEXWebActivityTest {

    /**
     * Logged-in car user; it is closed after each test.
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

    /** The payWay page as WaitPayFragment opens it, through the implicit action. */
    private BELTABEXWebActivity openPayWay() {
        Intent intent = new Intent("android.intent.action.uicpswebview");
        intent.putExtra("web_url", UrlBuild.BASEURL_HTML + "payWay?token=t&phoneNumber=p&type=DD&orderIds=O2&source=android");
        intent.putExtra("title", "停车服务");
        // Resolving the intent shows the manifest maps this action to the web screen before the
        // screen is started.
        ResolveInfo target = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
        assertEquals(BELTABEXWebActivity.class.getName(), target.activityInfo.name);
        // The resolved package and class names make the intent explicit.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return user.start(BELTABEXWebActivity.class, intent);
    }

    private static WebView webView(BELTABEXWebActivity page) {
        return page.findViewById(R.id.webview);
    }

    @Test
    public void theAlipayCallOfThePageEndsUnpaidAndThePageIsToldSo() throws Exception {
        BELTABEXWebActivity page = openPayWay();
        WebView web = webView(page);
        // The page loads the web_url extra exactly as given.
        assertEquals(page.getIntent().getStringExtra("web_url"), shadowOf(web).getLastLoadedUrl());

        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface("BJTrafficService");
        // The bridge takes the whole order as one JSON string.
        bridge.beltabexPayAliFromApp("{\"_input_charset\":\"utf-8\",\"body\":\"停车费\",\"notify_url\":\"" + UrlBuild.HEARD_URL + "/notify\","
                + "\"out_trade_no\":\"T1\",\"partner\":\"2088000000000000\",\"payment_type\":\"1\",\"seller_id\":\"2088000000000000\","
                + "\"service\":\"mobile.securitypay.pay\",\"sign\":\"c2lnbg==\",\"sign_type\":\"RSA\",\"subject\":\"停车费\",\"total_fee\":\"6.00\"}");
        // The result comes back later as a javascript: URL loaded into the WebView.
        HostSupport.waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:webGetPayResult"));
        // 'false' is what the page receives when the pay call does not complete.
        assertEquals("javascript:webGetPayResult('false')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePagesGotoOrderReturnsToTheParkingHomeWhichOpensThePayScreen() throws Exception {
        // Started first so that it sits below the page when the page returns to it.
        ParkHomeActivity home = user.start(ParkHomeActivity.class, new Intent());
        BELTABEXWebActivity page = openPayWay();
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView(page)).getJavascriptInterface("BJTrafficService");

        bridge.gotoOrder();
        // the page returns to the parking home, which its GO_ORDER event sends on to the pay screen
        assertEquals(ParkPayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(ParkHomeActivity.class.getName(), back.getComponent().getClassName());
        // Masking checks the clear-top bit whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The page closes itself after sending the user back.
        assertTrue(page.isFinishing());
    }
}
