/*
 * Drives the parking map under Robolectric, from the web page's bridge call through to the map
 * screen, for a logged-in user with a car and a simulated location fix. setUp builds the lot list
 * URL on the user's stub server and places the device before each test, and tearDown closes the
 * user. The static helpers stand and page are shared with the search and walk-map tests: stand
 * grants location permissions and feeds in a GPS fix, and page opens the web screen and returns
 * its JavaScript bridge. The tests then follow the activity the bridge starts and read its
 * markers, bottom panel and compass arrow.
 */
package com.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.mapapi.map.Marker;
import com.beltabex.bean.ParkingBaseBean;
import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.parkpay.ParkingUser;
import com.ralralia.parking.requst.UrlBuild;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.web.bridge.WebJsBridge;
import stubserver.BeltabexApi;

/** The parking page's "find a parking space" call opens the Baidu map of the lots around the user. */
@RunWith(RobolectricTestRunner.class)
public class BELTABEXMapActivityTest {

    /**
     * Logged-in user whose stub server answers the map's requests; it is closed after each test.
     */
    private ParkingUser user;
    /**
     * Full URL of the stub server's lot list, passed as both the list setting and the search
     * setting.
     */
    private String lots;

    @Before
    public void setUp() throws Exception {
        user = ParkingUser.loggedIn(ParkingUser.CAR);
        // The path's leading "/" is dropped because the server URL already ends in one, which
        // HostSupport trims for the same reason.
        lots = user.server.url() + BeltabexApi.LOTS.substring(1);
        // Places the device before any screen opens, so a location is already there when the map
        // asks for it.
        stand(ApplicationProvider.getApplicationContext(), 39.9105, 116.3968);
    }

    @After
    public void tearDown() {
        user.close();
    }

    /** A location fix of the device (WGS-84), with the permission to read it. */
    static void stand(Application app, double lat, double lon) {
        // Both location permissions are granted so that the app's read of the fix is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        // Stamped with the current time, like a live fix.
        here.setTime(System.currentTimeMillis());
        // Robolectric's location manager hands this fix to its listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The parking web screen as the uicpswebview action opens it, and its page's bridge. */
    static WebJsBridge page(ParkingUser user, BELTABEXWebActivity[] opened) {
        // Carries the app's own action but also names the component, so the web screen is started
        // directly.
        Intent intent = new Intent("android.intent.action.uicpswebview", null, ApplicationProvider.getApplicationContext(), BELTABEXWebActivity.class);
        intent.putExtra("web_url", UrlBuild.BASEURL_HTML + "parking?source=android");
        intent.putExtra("title", "停车服务");
        // The one-slot array gives the started activity back to the caller alongside the returned
        // bridge.
        opened[0] = user.start(BELTABEXWebActivity.class, intent);
        // the screen's own start (its permission request) is not what the tests follow
        while (shadowOf(opened[0]).getNextStartedActivity() != null) {
        }
        WebView web = opened[0].findViewById(R.id.webview);
        // The object the page registered under the name BJTrafficService; the tests call its
        // methods directly instead of running page script.
        return (WebJsBridge) shadowOf(web).getJavascriptInterface("BJTrafficService");
    }

    private static List<String> lotNames(BELTABEXMapActivity map) {
        List<String> names = new ArrayList<>();
        // Markers inside the map's status limit bounds; each one carries its lot's bean in its
        // extra bundle under parkingBean.
        for (Marker m : map.mBaiduMap.getMarkersInBounds(map.mBaiduMap.getMapStatusLimit())) {
            ParkingBaseBean.ParkingBean bean = (ParkingBaseBean.ParkingBean) m.getExtraInfo().getSerializable("parkingBean");
            names.add(bean.getParkingName());
        }
        return names;
    }

    @Test
    public void theLotsAroundAreMarkedAndAPickedLotShowsItsBerthsFeeAndDrivingDistance() throws Exception {
        BELTABEXWebActivity[] web = new BELTABEXWebActivity[1];
        WebJsBridge bridge = page(user, web);
        // An empty argument has no beltabexServerApi, so the bridge starts nothing.
        bridge.beltabexFindCar("{}");
        assertNull("no map without the server's address", shadowOf(web[0]).getNextStartedActivity());

        // The same lot URL serves both the map's list and its search.
        bridge.beltabexFindCar("{\"beltabexServerApi\":\"" + lots + "\",\"beltabexServerApiSearch\":\"" + lots + "\"}");
        BELTABEXMapActivity map = user.follow(web[0], BELTABEXMapActivity.class);
        // Markers appear only after the network answer, so the test waits for all ten stub lots.
        HostSupport.waitUntil(() -> lotNames(map).size() == 10);
        assertTrue(lotNames(map).contains("南池子大街路侧停车"));

        // the search screen hands back the lot the user picked there
        map.searchBtn.performClick();
        // Only the request is checked here; the search screen's answer is fed back below through
        // receiveResult.
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(BELTABEXSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(lots, search.getStringExtra("beltabexServerApi"));
        // The picked lot's name and coordinates, in the form the search screen returns them.
        shadowOf(map).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("parkingName", "南池子大街路侧停车")
                .putExtra("positionLat", 39.917242).putExtra("positionLong", 116.409071));
        assertEquals(View.VISIBLE, map.bottomLayout.getVisibility());
        assertEquals("南池子大街路侧停车", map.bottomNameTv.getText().toString());
        // Opening hours and fee share one text line.
        assertEquals("07:00-21:00 1.2元/15分钟", map.bottomFeeTv.getText().toString());
        // 24 berths, 10 taken, and the user's car parked there now
        assertEquals("总24/", map.totalTv.getText().toString());
        // 13 = 24 berths − 10 taken − 1 for the user's own car.
        assertEquals("空13", map.emptyTv.getText().toString());
        // The distance is filled in later, so it is waited for rather than read at once.
        HostSupport.waitUntil(() -> map.bottomDistanceTv.getText().length() > 0);
        assertEquals(View.VISIBLE, map.bottomDistanceHintTv.getVisibility());

        // turn-by-turn navigation needs Baidu's engine, which this device does not have
        map.bottomDriveBtn.performClick();
        // The failure shows as a toast, and the test waits for that text.
        HostSupport.waitUntil(() -> "算路失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed route leaves the map open.
        assertFalse(map.isFinishing());
    }

    /** The arrow on the user's place follows a slow turn of the device, under a degree per reading. */
    @Test
    public void theDirectionArrowFollowsASlowTurn() throws Exception {
        BELTABEXWebActivity[] web = new BELTABEXWebActivity[1];
        page(user, web).beltabexFindCar("{\"beltabexServerApi\":\"" + lots + "\",\"beltabexServerApiSearch\":\"" + lots + "\"}");
        BELTABEXMapActivity map = user.follow(web[0], BELTABEXMapActivity.class);
        // A shadow sensor of the orientation type, used only to stamp the events.
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Six readings from 0.5 to 3 degrees, each half a degree after the last; halves add
        // exactly in float, so the loop ends on 3.
        for (float heading = 0.5f; heading <= 3; heading += 0.5f) {
            map.myOrientationListener.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(compass).setValues(new float[]{heading, 0, 0}).build());
        }
        // The arrow ends at the last heading, so none of the small steps was dropped.
        assertEquals(3, map.mXDirection);
    }
}
