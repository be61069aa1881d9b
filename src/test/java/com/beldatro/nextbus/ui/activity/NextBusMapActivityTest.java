/*
 * Opens a line's detail screen through NextBusMainActivityTest.openDetail, taps the 西单 stop in the
 * line strip to start NextBusMapActivity, and checks that the map is centred there. It then uses
 * the map's correction popup twice: once for a stop report and once for a bus report. Each report
 * screen is built from the intent the map started, and the test reads what the stub server
 * recorded through BusApi. The bus report is first submitted empty to check that it is refused
 * with a toast.
 */
package com.beldatro.nextbus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.ui.fragment.NextBusListFragment;
import com.beldatro.nextbus.ui.fragment.NextBusMyListFragment;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.StopViewAbstract;
import com.draronia.bjtraffic.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.BusApi;
import stubserver.StubServer;

/** Report a wrong stop or bus from the map's correction menu. */
@RunWith(RobolectricTestRunner.class)
public class NextBusMapActivityTest {

    /**
     * Kept from setUp so that BusApi.of(server) can read the corrections this test caused.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
        NextBusListFragment.instance = null;
        NextBusMyListFragment.instance = null;
    }

    /**
     * Depth-first search of the view tree that returns the first StopViewAbstract whose station
     * name equals name, checking each child in index order. It returns null when no view in the
     * subtree matches.
     */
    static StopViewAbstract findStop(View view, String name) {
        if (view instanceof StopViewAbstract && ((StopViewAbstract) view).station.mName.equals(name)) {
            return (StopViewAbstract) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StopViewAbstract found = findStop(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        // A leaf view or a group with no match yields null, and the caller then moves on to the
        // next sibling.
        return null;
    }

    @Test
    public void stopAndBusCorrectionsReachTheServerAndAnEmptyOneIsRefused() throws Exception {
        NextBusMainActivity main = Robolectric.buildActivity(NextBusMainActivity.class).setup().get();
        NextBusDetailActivity detail = NextBusMainActivityTest.openDetail(main, false);
        HostSupport.waitUntil(() -> detail.detailLine != null);
        // a tapped stop of the line strip opens the map centred on that stop
        StopViewAbstract stop = findStop(detail.currentFragment.getView(), "西单");
        ((ViewGroup) stop.getChildAt(0)).getChildAt(0).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        HostSupport.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        NextBusMapActivity map = Robolectric.buildActivity(NextBusMapActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The centre is compared within 1e-4 degrees of the 西单 coordinates.
        assertEquals(39.9070, map.mapHelper.getCenter().getLatitude(), 1e-4);
        assertEquals(116.3745, map.mapHelper.getCenter().getLongitude(), 1e-4);

        // stop: the target stop is preselected
        map.findViewById(R.id.btn_right).performClick();
        // The correction popup must be shown by btn_right first, because its content view holds
        // the stop and bus entries.
        map.correctPopup.getContentView().findViewById(R.id.station_corrent).performClick();
        StationCorrectActivity station = Robolectric.buildActivity(StationCorrectActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        // Submitted without any edits, so the report carries the preselected target stop.
        station.findViewById(R.id.btn_right).performClick();
        HostSupport.waitUntil(station::isFinishing);
        // Index 0 is the first stop correction recorded by this server.
        Map<String, String> kept = BusApi.of(server).stationCorrections().get(0);
        assertEquals("1路", kept.get("busline"));
        // The stats value is sent with a trailing comma after the stop name.
        assertEquals("东单,", kept.get("stats"));
        assertEquals("四惠枢纽站-老山公交场站", kept.get("direction"));

        // bus: the menu opens the bubble of the next bus, the bubble the report
        HostSupport.waitUntil(() -> map.realTimeData != null);
        map.findViewById(R.id.btn_right).performClick();
        map.correctPopup.getContentView().findViewById(R.id.bus_corrent).performClick();
        ViewGroup mapView = map.mapView;
        // The bubble is taken as the map view's last child.
        View bubble = mapView.getChildAt(mapView.getChildCount() - 1);
        bubble.performClick();
        BusCorrectActivity bus = Robolectric.buildActivity(BusCorrectActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ListView types = bus.findViewById(R.id.errorTypeLv);
        // Item 4 is picked (view, position and id all 4). With the text field still empty, the
        // first submit only raises the toast checked below.
        types.performItemClick(types.getAdapter().getView(4, null, types), 4, 4);
        bus.findViewById(R.id.btn_right).performClick();
        assertEquals("请输入其他错误原因", ShadowToast.getTextOfLatestToast());
        ((EditText) bus.findViewById(R.id.busErrorEt)).setText("车在站里不动");
        bus.findViewById(R.id.btn_right).performClick();
        HostSupport.waitUntil(bus::isFinishing);
        // Exactly one bus correction reached the server, so the refused empty submit sent nothing.
        assertEquals(1, BusApi.of(server).busCorrections().size());
        Map<String, String> report = BusApi.of(server).busCorrections().get(0);
        assertEquals("京A10011", report.get("busid"));
        // The typed reason arrives after the 其他错误： prefix.
        assertEquals("其他错误：车在站里不动", report.get("content"));
    }
}
