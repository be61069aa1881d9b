/*
 * Exercises the parking map. NavigationActivity is reached from the parking home or a searched
 * place, its markers and list follow the chosen distance and parking type, and its rows and
 * markers open the detail screens. The last test covers the map-app handoff from the web bridge.
 * setUp grants location permissions, logs a user in and feeds a fixed location fix. The screen
 * only starts HomeService with a MAP_SERVER intent, and runMapQuery picks that intent out and runs
 * the service by hand, so each change that starts a new query must be followed by runMapQuery
 * before markers or rows can be checked.
 */
package com.ralralia.parking.moudle.navigation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.view.activity.MainActivity;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.navigation.entity.SpSeachBean;
import com.ralralia.parking.moudle.navigation.view.MapViewImp;
import com.ralralia.parking.moudle.parkpay.ParkingUser;
import com.ralralia.parking.moudle.server.HomeService;
import com.ralralia.parking.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.web.bridge.WebJsBridge;

/** Parking spots on the map around the user or a searched place, and a spot's details. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * Application context used for permissions, location, started services and the package
     * manager.
     */
    private Application app;
    private ParkingUser user;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        user = ParkingUser.loggedIn();
        // The user stands beside 南池子大街 (GCJ-02, as the map stand-in takes fixes).
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9105);
        here.setLongitude(116.4030);
        here.setTime(System.currentTimeMillis());
        // The fix goes through the LocationManager shadow; the nearby-parking test expects the map
        // to centre on this latitude, 39.9105.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @After
    public void tearDown() {
        user.close();
    }

    /** Runs the map query the screen handed to HomeService, as the system would start the service. */
    private void runMapQuery() throws Exception {
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // cannot be reassigned.
        Intent[] query = new Intent[1];
        HostSupport.waitUntil(() -> {
            // Each poll drains every started service intent and keeps the last one whose type is
            // MAP_SERVER; the others are dropped.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if ("MAP_SERVER".equals(i.getStringExtra("type"))) query[0] = i;
            }
            return query[0] != null;
        });
        // Robolectric does not run started services by itself, so HomeService is built from the
        // intent, created, and given onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(HomeService.class, query[0]).create().startCommand(0, 1);
    }

    private static List<String> markerTitles(MapViewImp map) {
        List<String> titles = new ArrayList<>();
        // Markers without a title are skipped, so only named spots are compared.
        for (Marker m : map.aMap.getMapScreenMarkers()) {
            if (m.getTitle() != null) titles.add(m.getTitle());
        }
        return titles;
    }

    private static List<String> listed(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are read from the adapter, not from views, so rows outside the visible area
            // count too.
            names.add(((PositionList) list.getAdapter().getItem(i)).getPositionName());
        }
        return names;
    }

    /**
     * Depth first, the root before its children, children in order; the first match wins, and null
     * means none.
     */
    private static View find(View root, Predicate<View> wanted) {
        if (wanted.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), wanted);
            if (v != null) return v;
        }
        return null;
    }

    private static View withText(View root, String text) {
        // Matches the whole text exactly, not a part of it.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    @Test
    public void spotsWithinTheChosenDistanceAreMarkedAndAMarkerOpensItsDetails() throws Exception {
        ParkHomeActivity home = user.start(ParkHomeActivity.class, new Intent());
        home.findViewById(R.id.fl_start).performClick();
        NavigationActivity nav = user.follow(home, NavigationActivity.class);
        MapViewImp map = nav.findViewById(R.id.mapview);

        // The query the screen started on opening must run before any marker can appear.
        runMapQuery();
        HostSupport.waitUntil(() -> markerTitles(map).contains("南池子大街路侧停车"));
        // Road parking (LC) is shown at first: the public car park 430 m away is not marked.
        assertFalse(markerTitles(map).contains("东华门备案停车场"));

        Marker nanchizi = null;
        for (Marker m : map.aMap.getMapScreenMarkers()) {
            if ("南池子大街路侧停车".equals(m.getTitle())) nanchizi = m;
        }
        // The marker's map position is turned into screen pixels and a down/up pair is sent there,
        // so the tap goes through the map's own touch handling.
        Point p = map.aMap.getProjection().toScreenLocation(nanchizi.getPosition());
        long t = SystemClock.uptimeMillis();
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // A marker tap fills the bottom card with that spot's name.
        assertEquals("南池子大街路侧停车", ((TextView) nav.findViewById(R.id.tv_parkName)).getText().toString());
        nav.findViewById(R.id.ll_carInfo).performClick();
        ParkingInfoActivity info = user.follow(nav, ParkingInfoActivity.class);
        assertTrue(HostSupport.visibleTexts(info.getWindow().getDecorView()).contains("南池子大街路侧停车"));

        // The list of the road parking within 1 km, then within 2 km.
        nav.findViewById(R.id.iv_navigation).performClick();
        // Two road spots within 1 km, in the adapter's order.
        ListView list = nav.findViewById(R.id.listview);
        assertEquals(List.of("南池子大街路侧停车", "王府井大街路侧停车"), listed(list));
        nav.findViewById(R.id.ll_req_jl).performClick();
        Dialog picker = HostSupport.shownDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker)).setValue(1);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("2km", ((TextView) nav.findViewById(R.id.tv_req_jl)).getText().toString());
        // The new distance starts a new query, which must be run before the list can grow to
        // three.
        runMapQuery();
        HostSupport.waitUntil(() -> listed(list).size() == 3);
        assertEquals("东单北大街路侧停车", listed(list).get(2));

        // Adding public car parks (BA) to the filter lists them; a row opens the filed lot's details.
        View publicType = (View) withText(nav.findViewById(R.id.list_park_type), "公共停车场").getParent();
        publicType.findViewById(R.id.iv_icon).performClick();
        int lot = listed(list).indexOf("东华门备案停车场");
        // lot > 0 requires the filed lot to come after at least one other row; the list itself is
        // printed if this fails.
        assertTrue(listed(list).toString(), lot > 0 && listed(list).contains("灯市口备案停车场"));
        // The row's view, position and id go to the list's click listener as a tap would send
        // them.
        list.performItemClick(list.getAdapter().getView(lot, null, list), lot, lot);
        BeiAnInfoActivity filed = user.follow(nav, BeiAnInfoActivity.class);
        assertTrue(HostSupport.visibleTexts(filed.getWindow().getDecorView()).contains("备案号：京东停备P004"));
    }

    @Test
    public void aSearchedPlaceMovesTheMapThereListsItsSpotsAndIsRemembered() throws Exception {
        ParkHomeActivity home = user.start(ParkHomeActivity.class, new Intent());
        home.findViewById(R.id.ll_location).performClick();
        LocationListActivity search = user.follow(home, LocationListActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("天安门");
        ListView tips = search.findViewById(R.id.listviewseach);
        HostSupport.waitUntil(() -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0);
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);

        NavigationActivity nav = user.follow(search, NavigationActivity.class);
        MapViewImp map = nav.findViewById(R.id.mapview);
        runMapQuery();
        HostSupport.waitUntil(() -> markerTitles(map).contains("南池子大街路侧停车"));
        // The camera sits on the chosen tip's latitude, to within 1e-6.
        assertEquals(39.908692, map.aMap.getCameraPosition().target.latitude, 1e-6);
        nav.findViewById(R.id.iv_navigation).performClick();
        HostSupport.waitUntil(() -> HostSupport.visibleTexts(nav.findViewById(R.id.listview)).contains("南池子大街路侧停车"));

        // The search history is saved under SPSEACH, and the chosen place heads its list.
        SpSeachBean history = (SpSeachBean) SpUtils.getObjectFromShare(app, "SPSEACH");
        assertEquals("天安门", history.getSeachList().get(0).getName());
    }

    /**
     * Asking for nearby parking from the map of a searched place centres the map on the user's own
     * position when the fix comes, not back on the searched place.
     */
    @Test
    public void nearbyParkingAfterASearchedPlaceCentresOnTheUser() throws Exception {
        // The place is passed as a LatLng under tipList, inside the BUNDER bundle.
        Bundle place = new Bundle();
        place.putParcelable("tipList", new LatLng(39.908692, 116.397477));
        NavigationActivity nav = user.start(NavigationActivity.class, new Intent(app, NavigationActivity.class).putExtra("BUNDER", place));
        MapViewImp map = nav.findViewById(R.id.mapview);
        // The camera must first sit on the given place, so the final check shows a real move away
        // from it.
        HostSupport.waitUntil(() -> Math.abs(map.aMap.getCameraPosition().target.latitude - 39.908692) < 1e-6);

        map.tv_search.performClick();
        LocationListActivity search = user.follow(nav, LocationListActivity.class);
        search.findViewById(R.id.tv_parking).performClick();
        // The nearby-parking choice is delivered to the existing NavigationActivity through
        // newIntent, not to a newly built screen.
        user.controller(nav).newIntent(shadowOf(search).getNextStartedActivity());
        // Runs the work that newIntent and the location fix posted to the main looper before the
        // camera is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // 39.9105 is the simulated user's latitude from setUp, not the searched place's 39.908692.
        assertEquals(39.9105, map.aMap.getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void theServicePageStartsAnInstalledMapAppOrSaysItIsMissing() throws Exception {
        MainActivity main = user.start(MainActivity.class, new Intent());
        // The bridge is called directly, as the page's script would call it.
        WebJsBridge page = new WebJsBridge(main);
        page.gotoNavigation("116.4097,39.9173", "116.4030,39.9105", "南池子大街路侧停车");
        // With no map app installed, the bridge only shows this toast.
        assertEquals("没有检测到地图应用，建议去应用市场下载", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing a package with just this name is enough for the bridge to offer it in the
        // chooser.
        shadowOf(app.getPackageManager()).installPackage(baidu);
        page.gotoNavigation("116.4097,39.9173", "116.4030,39.9105", "南池子大街路侧停车");
        View chooser = HostSupport.shownDialog().findViewById(R.id.BaiduLayout);
        assertEquals(View.VISIBLE, chooser.getVisibility());
        chooser.findViewById(R.id.map_baidu).performClick();
        Intent navigation = shadowOf(main).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        // The destination goes out as latitude,longitude, the reverse of the longitude,latitude
        // pair the bridge was given.
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("destination=latlng:39.9105,116.4030|name:南池子大街路侧停车"));

        // gotoMap takes a spot as JSON text holding its name, street and coordinates.
        String spot = "{\"positionName\":\"南池子大街路侧停车\",\"street\":\"南池子大街\",\"lat\":39.9109,\"lon\":116.4027}";
        page.gotoMap(spot);
        HostSupport.shownDialog().findViewById(R.id.tv_bd).performClick();
        Intent baiduRoute = shadowOf(main).getNextStartedActivity();
        // Only the prefix up to 39.91 is checked, so the exact digits sent for the spot's latitude
        // are not pinned.
        assertTrue(baiduRoute.getDataString(), baiduRoute.getDataString().startsWith("baidumap://map/direction?destination=latlng:39.91"));
        assertTrue(baiduRoute.getDataString().contains("name:南池子大街路侧停车"));

        page.gotoMap(spot);
        HostSupport.shownDialog().findViewById(R.id.tv_gd).performClick();
        // That choice's app is not installed, so a toast appears and nothing is started.
        assertEquals("请先安装高德地图客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
