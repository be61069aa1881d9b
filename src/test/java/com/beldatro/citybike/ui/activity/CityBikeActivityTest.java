/*
 * Robolectric tests drive the public-bike map, list, place search and guide screens against the
 * shared stub server. A device fix is injected through the shadow LocationManager. Each screen is
 * built from the intent that the previous screen started. HostSupport.waitUntil then waits for the
 * asynchronous loads to fill overlays or adapters. Expected station counts and sets are read from
 * the stub's own data through BikeWalkApi, not written into the tests.
 */
package com.beldatro.citybike.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.beldatro.citybike.R;
import com.beldatro.citybike.config.CityBikeApplication;
import com.beldatro.citybike.map.GeoPoint;
import com.beldatro.citybike.map.OverlayData;
import com.beldatro.citybike.ui.fragment.CityBikeListFragment;
import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.view.activity.MainActivity;
import com.draronia.bjtraffic.view.fragment.HomeServiceFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Consumer;

import app.web.bridge.WebJsBridge;
import stubserver.BikeWalkApi;
import stubserver.StubServer;

/** Public-bike stations near the user, on the map and as a list; place search; guide. */
@RunWith(RobolectricTestRunner.class)
public class CityBikeActivityTest {

    /**
     * Shared server whose station data the tests read to work out expected counts and district
     * sets.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
        // The application singleton is cleared so state left by an earlier test's screens is not
        // reused.
        CityBikeApplication.mINSTANCE = null;
    }

    /** The device reports a fix at (lat, lon). */
    public static void deviceAt(double lat, double lon) {
        Application app = ApplicationProvider.getApplicationContext();
        // Permissions are granted and providers enabled before the fix, so screens that check them
        // find location usable.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // The fix is stamped with the current wall and elapsed time, so it reads as fresh rather
        // than stale.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /** What the service tab's web page starts through its bridge. */
    public static Intent fromServicePage(Consumer<WebJsBridge> call) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_service).performClick();
        // Idling lets the tab switch commit before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The visible tab is the primary navigation fragment of the nav host's child manager.
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The test calls the bridge method directly, as the page's script would, through the
        // interface registered as "BJTrafficService".
        call.accept((WebJsBridge) shadowOf(((HomeServiceFragment) tab).webView).getJavascriptInterface("BJTrafficService"));
        // getNextStartedActivity also removes the intent from the queue, so each started screen
        // can be read only once.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the page's call opened no screen", opened);
        return opened;
    }

    private static void touch(View view) {
        // A single ACTION_DOWN is enough, because the buttons touched this way act on touch down,
        // as the assertions after each touch() rely on.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** A finger tap on the map where the point is. */
    private static void tap(MapView mapView, GeoPoint at) {
        // The geo point is projected to screen pixels; the down/up pair below is sent 4 px above
        // that point.
        Point p = mapView.getMap().getProjection().toScreenLocation(new LatLng(at.getLatitude(), at.getLongitude()));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
    }

    private static Map<String, OverlayData> markers(CityBikeActivity map) {
        Map<String, OverlayData> byName = new HashMap<>();
        // Markers are keyed by the bundle's "endName"; if two markers share a name, the later one
        // wins.
        for (OverlayData data : map.mapHelper.getOverlayDatas()) byName.put(data.mBundle.getString("endName"), data);
        return byName;
    }

    /** A fresh map screen's switch button opens this list screen. */
    private static ActivityController<CityBikeListActivity> listScreen() {
        CityBikeActivity map = Robolectric.buildActivity(CityBikeActivity.class).setup().get();
        touch(map.switchBtn);
        // The map screen's own intent is reused, so the list screen gets whatever extras the map
        // passed.
        return Robolectric.buildActivity(CityBikeListActivity.class, shadowOf(map).getNextStartedActivity()).setup();
    }

    private static CityBikeListFragment listOf(Activity activity) {
        return (CityBikeListFragment) ((CityBikeListActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.city_bike_cantainer);
    }

    private static List<String> rowTexts(CityBikeListFragment list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view; a hidden text view yields null, so
            // tests can tell a hidden field from an empty one.
            TextView view = list.adapter.getView(i, null, list.listView.getRefreshableView()).findViewById(id);
            texts.add(view.getVisibility() == View.VISIBLE ? view.getText().toString() : null);
        }
        return texts;
    }

    /** Picks an entry of the district (or distance) drop-down. */
    private static void pick(CityBikeListFragment list, View bar, ListView options, int position) {
        // The bar is clicked first to open the drop-down, as a user would; then the option is
        // clicked with its position also used as its id.
        bar.performClick();
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
    }

    private TreeSet<String> stationsOf(String district) {
        TreeSet<String> names = new TreeSet<>();
        // The set comes from the served data itself, so the test follows the station list; TreeSet
        // drops duplicates and ignores order.
        for (JsonElement e : BikeWalkApi.of(server).data().getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("district").getAsString().equals(district)) names.add(s.get("name").getAsString());
        }
        return names;
    }

    @Test
    public void stationsNearTheUserShowOnTheMapAndPagedInTheList() throws Exception {
        deviceAt(39.9087, 116.3975);
        CityBikeActivity map = Robolectric.buildActivity(CityBikeActivity.class,
                fromServicePage(WebJsBridge::gotoCityBike)).setup().get();
        // The first page holds 20 stations, nearest first, so those three must be among them while
        // the far one is not.
        HostSupport.waitUntil(() -> map.mapHelper.getOverlayDatas().size() == 20);
        assertTrue(markers(map).keySet().containsAll(List.of("天安门东", "天安门西", "国家大剧院")));
        assertFalse(markers(map).containsKey("清华大学西门"));

        touch(map.switchBtn);
        // The switch replaces the map screen instead of stacking on it.
        assertTrue(map.isFinishing());
        Activity listScreen = Robolectric.buildActivity(CityBikeListActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        CityBikeListFragment list = listOf(listScreen);
        HostSupport.waitUntil(() -> list.adapter.getCount() == 20);
        assertEquals("天安门东", list.adapter.getItem(0).getName());
        // A pull-up asks for the following pages until the adapter holds every station in the
        // data.
        list.onPullUpToRefresh(list.listView);
        int total = BikeWalkApi.of(server).data().getAsJsonArray("stations").size();
        HostSupport.waitUntil(() -> list.adapter.getCount() == total);

        // Option 1 of the district list is 东城区; option 0 is 全市, the whole city.
        pick(list, list.locationBar, list.locationListView, 1);
        assertEquals("东城区", list.locationText.getText().toString());
        HostSupport.waitUntil(() -> list.adapter.getCount() == stationsOf("东城区").size());
        assertEquals(stationsOf("东城区"), new TreeSet<>(rowTexts(list, R.id.name)));
    }

    @Test
    public void markerIconsTellTheShareOfDocksWithABikeAndThePopupOffersNavigation() throws Exception {
        deviceAt(39.9087, 116.3975);
        CityBikeActivity map = Robolectric.buildActivity(CityBikeActivity.class).setup().get();
        HostSupport.waitUntil(() -> map.mapHelper.getOverlayDatas().size() == 20);
        Map<String, OverlayData> markers = markers(map);
        // The icon level follows the share of docks holding a bike: 0/20 = 0%, 3/15 = 20%, 6/12 =
        // 50% and 15/15 = 100% map to levels 0–3; a station without dock counts gets level 0.
        assertEquals(R.drawable.ic_left_bikes_0, markers.get("东单北大街南口").mIconResId); // 0 of 20 docks hold a bike
        assertEquals(R.drawable.ic_left_bikes_1, markers.get("天安门东").mIconResId);     // 3 of 15
        assertEquals(R.drawable.ic_left_bikes_2, markers.get("南池子大街北口").mIconResId); // 6 of 12
        assertEquals(R.drawable.ic_left_bikes_3, markers.get("王府井").mIconResId);       // 15 of 15
        assertEquals(R.drawable.ic_left_bikes_0, markers.get("呼家楼").mIconResId);       // no docks reported

        // a tap on the marker opens its popup; a tap on the popup the map-app chooser
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        tap(map.mapView, markers.get("天安门东").mPosConverted);
        // The popup is taken to be the map view's newest child.
        View popup = map.mapView.getChildAt(map.mapView.getChildCount() - 1);
        List<String> texts = HostSupport.visibleTexts(popup);
        // "3" is the bike count and "12" the free docks: 15 docks minus 3 bikes.
        assertTrue(texts.toString(), texts.containsAll(List.of("天安门东", "3", "12", "地址：东长安街南池子路口南侧")));
        popup.performClick();
        // With no map app installed, a click on the popup shows a toast instead of the chooser.
        assertEquals("没有检测到地图应用，建议去应用市场下载", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package com.baidu.BaiduMap makes the chooser offer that entry.
        shadowOf(map.getPackageManager()).installPackage(baidu);
        popup.performClick();
        HostSupport.shownDialog().findViewById(R.id.baidu).performClick();
        Intent navigation = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        // the station's place as the bike server sends it (BD-09)
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("destination=latlng:39.913842,116.409375|name:天安门东"));
    }

    @Test
    public void baiduNavigationFromAStationPopupStartsAtTheConvertedDevicePosition() throws Exception {
        deviceAt(39.9087, 116.3975);
        CityBikeActivity map = Robolectric.buildActivity(CityBikeActivity.class).setup().get();
        HostSupport.waitUntil(() -> map.mapHelper.getOverlayDatas().size() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(map.getPackageManager()).installPackage(baidu);
        tap(map.mapView, markers(map).get("天安门东").mPosConverted);
        map.mapView.getChildAt(map.mapView.getChildCount() - 1).performClick();
        HostSupport.shownDialog().findViewById(R.id.baidu).performClick();
        String uri = shadowOf(map).getNextStartedActivity().getDataString();
        // the GPS fix moved onto the map's grid (about +0.0013, +0.0062 here), not the raw 39.9087,116.3975
        String[] origin = uri.replaceAll(".*origin=latlng:([^|]*)\\|.*", "$1").split(",");
        // The regex keeps the text between "origin=latlng:" and the next "|". For example, 39.9087
        // + 0.0013 = 39.9100 lies within 5e-4 of 39.9101, and 116.3975 + 0.0062 = 116.4037.
        assertEquals(uri, 39.9101, Double.parseDouble(origin[0]), 5e-4);
        assertEquals(uri, 116.4037, Double.parseDouble(origin[1]), 5e-4);
    }

    @Test
    public void theListFiltersByDistanceAndShowsHowFarEachStationIs() throws Exception {
        deviceAt(39.9087, 116.3975);
        CityBikeListFragment list = listOf(listScreen().get());
        HostSupport.waitUntil(() -> list.adapter.getCount() == 20);
        List<String> distances = rowTexts(list, R.id.distance);
        // The nearest row shows whole metres and the 20th shows kilometres with one decimal, so
        // both formats are checked.
        assertTrue(distances.toString(), distances.get(0).matches("距离\\d+米"));
        assertTrue(distances.toString(), distances.get(19).matches("距离\\d+\\.\\d千米"));
        // a station that has not reported for over two hours says so
        List<String> names = rowTexts(list, R.id.name), times = rowTexts(list, R.id.update_time);
        assertEquals("数据更新失败", times.get(names.indexOf("东直门内大街")));
        assertTrue(times.get(0), times.get(0).startsWith("更新时间:"));

        // Option 2 of the range list is 1000 m.
        pick(list, list.rangeBar, list.rangeListView, 2); // 1000米
        // Fewer than 20 rows shows the filtered answer has replaced the first page.
        HostSupport.waitUntil(() -> list.adapter.getCount() < 20);
        for (String distance : rowTexts(list, R.id.distance)) {
            // Stripping non-digits turns "距离850米" into 850.
            assertTrue(distance, Integer.parseInt(distance.replaceAll("\\D", "")) <= 1000);
        }
    }

    /** A list a drop-down choice loads afresh pages to its own end, however far an earlier list was paged. */
    @Test
    public void aListChosenAfreshPagesToItsEndAfterAnEarlierListWasPagedThrough() throws Exception {
        // No fix is injected here; the paging must work without a location.
        CityBikeListFragment list = listOf(listScreen().get());
        HostSupport.waitUntil(() -> list.adapter.getCount() == 20);
        list.onPullUpToRefresh(list.listView);
        int total = BikeWalkApi.of(server).data().getAsJsonArray("stations").size();
        HostSupport.waitUntil(() -> list.adapter.getCount() == total);

        pick(list, list.locationBar, list.locationListView, 1); // 东城区
        HostSupport.waitUntil(() -> list.adapter.getCount() == stationsOf("东城区").size());
        pick(list, list.locationBar, list.locationListView, 0); // 全市 again, from its first page
        HostSupport.waitUntil(() -> list.adapter.getCount() == 20);
        list.onPullUpToRefresh(list.listView);
        // The "no more" toast would mean the paging position was carried over from the earlier,
        // fully paged list.
        assertNotEquals(list.getString(R.string.no_more), ShadowToast.getTextOfLatestToast());
        HostSupport.waitUntil(() -> list.adapter.getCount() == total);
    }

    /** Leaving the list right after a drop-down choice, before the drop-down closes, does not crash. */
    @Test
    public void leavingTheListRightAfterADropDownChoiceDoesNotCrash() throws Exception {
        ActivityController<CityBikeListActivity> screen = listScreen();
        CityBikeListFragment list = listOf(screen.get());
        HostSupport.waitUntil(() -> list.adapter.getCount() == 20);
        pick(list, list.locationBar, list.locationListView, 1);
        // The screen is finished and destroyed while the drop-down choice is still pending; idling
        // 1 s then runs any delayed callbacks, and the test passes if none throws.
        screen.get().finish();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void withoutALocationDistancesAreHiddenAndADistanceFilterFails() throws Exception {
        CityBikeListFragment list = listOf(listScreen().get());
        HostSupport.waitUntil(() -> list.adapter.getCount() == 20);
        // Without a fix every distance view is hidden, which rowTexts reports as null.
        assertTrue(rowTexts(list, R.id.distance).stream().allMatch(d -> d == null));

        pick(list, list.rangeBar, list.rangeListView, 1); // 500米: the server needs a point for it
        // errorCount rises once when the filtered load fails; the rows already shown stay at 20.
        HostSupport.waitUntil(() -> list.errorCount == 1);
        assertEquals(list.getString(R.string.error_net_prompt), ShadowToast.getTextOfLatestToast());
        assertEquals(20, list.adapter.getCount());
    }

    @Test
    public void aPlaceFromTheSearchCentresTheMapAndTheGuideOpens() throws Exception {
        deviceAt(39.9087, 116.3975);
        CityBikeActivity map = Robolectric.buildActivity(CityBikeActivity.class).setup().get();
        HostSupport.waitUntil(() -> map.mapHelper.getOverlayDatas().size() == 20);
        touch(map.searchEdit);
        // The search screen is opened for a result, and this intent is kept to hand that result
        // back.
        Intent asked = shadowOf(map).getNextStartedActivity();
        CueWordActivity search = Robolectric.buildActivity(CueWordActivity.class, asked).setup().get();
        ((EditText) search.findViewById(R.id.edit)).setText("停车场");
        // Suggestions load asynchronously after the text is set.
        HostSupport.waitUntil(() -> search.adapter.getCount() > 0);
        ListView rows = search.findViewById(R.id.list_view);
        int at = 0;
        while (!search.adapter.getItem(at).getTitle().equals("西单大悦城停车场")) at++;
        rows.performItemClick(search.adapter.getView(at, null, rows), at, at);
        assertTrue(search.isFinishing());

        // Robolectric does not route the result back by itself, so it is delivered to the map by
        // hand.
        shadowOf(map).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("西单大悦城停车场", map.searchEdit.getText().toString());
        HostSupport.waitUntil(() -> markers(map).containsKey("北京西站南广场"));
        // 呼家楼 disappearing shows the markers were replaced for the new centre, not added to the
        // old ones.
        assertFalse(markers(map).containsKey("呼家楼"));
        LatLng centre = map.mapView.getMap().getCameraPosition().target;
        // The camera target must equal the chosen place's coordinates to within 1e-6.
        assertEquals(39.9114, centre.latitude, 1e-6);
        assertEquals(116.373, centre.longitude, 1e-6);

        touch(map.guideBtn);
        Intent guide = shadowOf(map).getNextStartedActivity();
        assertEquals(WebActivitySmartTitle.class.getName(), guide.getComponent().getClassName());
        assertEquals("http://bike-service.example:8512/service/bike/service_guide.html", guide.getStringExtra("web_url"));
        WebActivitySmartTitle page = Robolectric.buildActivity(WebActivitySmartTitle.class, guide).setup().get();
        // The guide page must load exactly the URL it was given in "web_url".
        assertEquals(guide.getStringExtra("web_url"), shadowOf(page.webView).getLastLoadedUrl());
    }
}
