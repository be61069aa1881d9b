/*
 * Robolectric test of the driving route against the stub server. It reuses
 * BikeTravelActivityTest.pick for start and end, then reads the intent the form starts. That
 * intent carries the route as a serialized SGeoPoint list and the start as "longitude,latitude"
 * text. The map screen is built from the intent, and the test checks its two markers and, once
 * zoomed in, that it is centred on the route's bounding box.
 */
package com.draronia.bjtraffic.bjservice.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.bjservice.biketravel.BikeTravelActivityTest;
import com.draronia.bjtraffic.types.SGeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Older driving route: start and end picked by place search, the route on the map. */
@RunWith(RobolectricTestRunner.class)
public class DriverTravelActivityTest {

    @Before
    public void setUp() throws Exception {
        // Place search and route planning both need the stub server.
        HostSupport.server();
    }

    @Test
    public void routeBetweenTwoPickedPlacesShowsOnTheMap() throws Exception {
        DriverTravelActivity form = Robolectric.buildActivity(DriverTravelActivity.class).setup().get();
        BikeTravelActivityTest.pick(form, R.id.start_point, "西单大悦城");
        BikeTravelActivityTest.pick(form, R.id.end_point, "北京站");
        form.findViewById(R.id.find).performClick();
        HostSupport.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent intent = shadowOf(form).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<SGeoPoint> route = (List<SGeoPoint>) intent.getSerializableExtra("route");
        // A route with more than two points has shape beyond its two ends.
        assertTrue(route.size() > 2);

        DriverTravelMapActivity map = Robolectric.buildActivity(DriverTravelMapActivity.class, intent).setup().get();
        MapView mapView = map.findViewById(R.id.mapView);
        List<Marker> markers = BikeTravelActivityTest.markers(mapView);
        // The map shows only two markers, and the first is expected at the start.
        assertEquals(2, markers.size());
        // The start text is "longitude,latitude", so index 1 is the latitude and index 0 the
        // longitude.
        String[] start = intent.getStringExtra("start").split(",");
        assertEquals(Double.parseDouble(start[1]), markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(Double.parseDouble(start[0]), markers.get(0).getPosition().longitude, 1e-6);
        // once the map has loaded it shows the whole route
        HostSupport.waitUntil(() -> mapView.getMap().getMapStatus().zoom > 12f);
        // The starting values 90/0 and 180/0 work here because every route coordinate is positive
        // and below those limits.
        double minLat = 90, maxLat = 0, minLon = 180, maxLon = 0;
        for (SGeoPoint p : route) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLon = Math.min(minLon, p.getLongitude());
            maxLon = Math.max(maxLon, p.getLongitude());
        }
        // The map centre must be the box's midpoint to within 1e-4 degrees. For example, latitudes
        // from 39.90 to 39.92 give a centre of 39.91.
        assertEquals((minLat + maxLat) / 2, mapView.getMap().getMapStatus().target.latitude, 1e-4);
        assertEquals((minLon + maxLon) / 2, mapView.getMap().getMapStatus().target.longitude, 1e-4);
    }
}
