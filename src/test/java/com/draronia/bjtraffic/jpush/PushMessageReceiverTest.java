/*
 * Robolectric tests of the push integration against the stub server. The first test creates and
 * signs in a parking account and stores its token and phone in SpUtils. After the home parking
 * button is clicked, it waits until the server holds the JPush registration id for that phone. The
 * second test broadcasts two notification-opened intents: one naming a web URL and one naming only
 * a message type. It checks which page the started BELTABEXWebActivity loads for each.
 */
package com.draronia.bjtraffic.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.beltabex.activity.BELTABEXWebActivity;
import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.view.activity.MainActivity;
import com.ralralia.parking.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;
import stubserver.StubServer;

/** The push registration reaches the parking server; an opened notification opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
        app = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void theRegistrationIdReachesTheParkingServerForTheAccount() throws Exception {
        server.parking().createAccount("13900000001", "abc12345");
        // The token comes from the stub server's sign-in. Stored under these two keys, the app
        // treats the phone as logged in to parking.
        SpUtils.setParam(app, "TONEN", server.parking().signIn("13900000001"));
        SpUtils.setParam(app, "PHONENUMBER", "13900000001");
        String rid = JPushInterface.getRegistrationID(app);
        // An empty id would make the later equality check meaningless.
        assertFalse(rid.isEmpty());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.home_parking).performClick();
        // Only after the parking button is clicked is the id sent. The wait ends once the server
        // has stored it for this phone.
        HostSupport.waitUntil(() -> rid.equals(server.parking().ridOf("13900000001")));
    }

    @Test
    public void anOpenedNotificationOpensItsPage() {
        String page = "https://ui.app-backend.example/#/payWay";
        // setPackage limits the broadcast to this app. The extra holds JSON with the page to open
        // under web_url.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"web_url\":\"" + page + "\"}"));
        // Idling delivers the broadcast, so the receiver has started the page before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver starts the page from the application context, so the start is recorded on
        // the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BELTABEXWebActivity.class.getName(), opened.getComponent().getClassName());
        BELTABEXWebActivity web = Robolectric.buildActivity(BELTABEXWebActivity.class, opened).setup().get();
        assertEquals(page, shadowOf(web.mWebView).getLastLoadedUrl());

        // a notification that names only a message type opens the parking main page
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"messageType\":\"PARKING_OUT\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("PARKING_OUT", main.getStringExtra("messageType"));
        BELTABEXWebActivity mainPage = Robolectric.buildActivity(BELTABEXWebActivity.class, main).setup().get();
        String index = BELTABEXWebActivity.getIndexUrl(app);
        // The index URL carries a timestamp parameter, so only the part before "&timestamp=" is
        // compared. If that parameter were missing, indexOf would give -1 and substring would
        // throw.
        assertTrue(shadowOf(mainPage.mWebView).getLastLoadedUrl().startsWith(index.substring(0, index.indexOf("&timestamp="))));
    }
}
