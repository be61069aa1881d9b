/*
 * Robolectric tests that tap the bus screen's nearby-search button with a faked GPS fix, build the
 * NearbyLinesActivity from the intent that tap starts, and check its adapter rows, the detail
 * intent a tapped row starts, and the empty view. openNearby always sets up permissions, provider
 * and last known location before the click, so the fix is already there when the nearby screen is
 * built. Both tests share the stub server from HostSupport and the static tab fragments that setUp
 * resets.
 */
package com.beldatro.nextbus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.NearbyLineData;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.fragment.NextBusListFragment;
import com.beldatro.nextbus.ui.fragment.NextBusMyListFragment;
import com.draronia.bjtraffic.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lines that stop near the current location, with their next bus, each opening the detail; again elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class NearbyLinesActivityTest {

    @Before
    public void setUp() throws Exception {
        HostSupport.server();
        // The tab fragments are kept in static fields, so a previous test's instances would
        // otherwise be reused by the next main screen.
        NextBusListFragment.instance = null;
        NextBusMyListFragment.instance = null;
    }

    /** The bus screen's 搜周边 with the device at that place. */
    private static NearbyLinesActivity openNearby(double latitude, double longitude) {
        // Convenience overload that starts a fresh bus screen for tests needing only one search.
        return openNearby(Robolectric.buildActivity(NextBusMainActivity.class).setup().get(), latitude, longitude);
    }

    /**
     * Taking the main screen as a parameter lets one test search twice from the same bus screen.
     */
    private static NearbyLinesActivity openNearby(NextBusMainActivity main, double latitude, double longitude) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time rather than left at zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        main.findViewById(R.id.search_peripheral).performClick();
        // getNextStartedActivity removes the intent the click queued, and setup() takes the nearby
        // screen through create, start and resume.
        return Robolectric.buildActivity(NearbyLinesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void linesNearTheLocationAreListedAndOpenTheDetail() throws Exception {
        NextBusMainActivity main = Robolectric.buildActivity(NextBusMainActivity.class).setup().get();
        NearbyLinesActivity nearby = openNearby(main, 39.9081, 116.4178); // beside 东单
        // Three rows alone are not enough: the first row's getMuch must also be "3", so the
        // next-bus figures have arrived too.
        HostSupport.waitUntil(() -> nearby.adapter.getCount() == 3 && "3".equals(nearby.adapter.getItem(0).getMuch()));

        ListView list = nearby.findViewById(R.id.peripheral_lines);
        // A null convertView makes the adapter inflate a fresh row to read.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("1路(四惠枢纽站-老山公交场站)", ((TextView) first.findViewById(R.id.line_name)).getText().toString());
        // The row shows getMuch "3" with the 站 suffix.
        assertEquals("3站", ((TextView) first.findViewById(R.id.n_station)).getText().toString());
        NearbyLineData third = nearby.adapter.getItem(2);
        assertEquals("103路(北京站东-动物园枢纽站)", third.getLineName());
        assertEquals("东单路口北", third.getStatName());

        // Position 0 and id 0 match the first row.
        list.performItemClick(first, 0, 0);
        Intent detail = shadowOf(nearby).getNextStartedActivity();
        assertEquals("1001", detail.getStringExtra("EXTRA_LINE_ID"));
        assertEquals("东单", ((Station) detail.getParcelableExtra("EXTRA_STATION1")).mName);
        assertEquals("1路", detail.getStringExtra("EXTRA_LINE_NAME"));

        NearbyLinesActivity again = openNearby(main, 39.9070, 116.3745); // at 西单, from the same bus screen
        // Waiting for a non-empty getMuch on the first row keeps the id and stop-name assertions
        // from reading a half-filled list.
        HostSupport.waitUntil(() -> again.adapter.getCount() == 2 && !TextUtils.isEmpty(again.adapter.getItem(0).getMuch()));
        assertEquals("1001", again.adapter.getItem(0).getId());
        assertEquals("1002", again.adapter.getItem(1).getId());
        assertEquals("西单", again.adapter.getItem(1).getStatName());
    }

    @Test
    public void aPlaceWithoutStopsNearbyShowsTheEmptyView() throws Exception {
        NearbyLinesActivity nearby = openNearby(39.9500, 116.3000);
        View empty = nearby.findViewById(R.id.empty_net_request);
        // The empty view can only be checked once its visibility has changed, and then no rows may
        // be present.
        HostSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, nearby.adapter.getCount());
    }
}
