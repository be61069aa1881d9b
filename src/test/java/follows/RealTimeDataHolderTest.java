/*
 * Saves four followed stops, then refreshes the follows list and checks that each row shows the
 * arrival count of its own line and stop. Rows are ordered by add time, newest first. Three
 * follows match stops of two opposite lines. The fourth names a stop that no longer matches its
 * stop number, so it gets no bus, and tapping it toasts a line-change error without starting a
 * screen.
 */
package follows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.FollowsData;
import com.beldatro.nextbus.types.FollowsDataNextbus;
import com.beldatro.nextbus.types.FollowsDataSaver;
import com.beldatro.nextbus.ui.activity.NextBusMainActivity;
import com.beldatro.nextbus.ui.fragment.NextBusListFragment;
import com.beldatro.nextbus.ui.fragment.NextBusMyListFragment;
import com.draronia.bjtraffic.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The followed stops each get the bus of their own line and stop; a stop the line lost gets none. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeDataHolderTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is not used here.
        HostSupport.server();
        // Cleared so that getInstance below gives the fragments of this test's activity, not ones
        // kept in static fields from an earlier test.
        NextBusListFragment.instance = null;
        NextBusMyListFragment.instance = null;
    }

    /**
     * mAddTime orders the list, larger first: 东单 (4), 西单 on 1001 (3), 西单 on 1002 (2), 复兴门外 (1).
     */
    private static void follow(String lineId, String lineName, int stopNo, String stop, long time) {
        FollowsData f = new FollowsData();
        f.mLineId = lineId;
        f.mLineName = lineName;
        f.mStationNum = stopNo;
        f.mStation = stop;
        f.mAddTime = time;
        new FollowsDataSaver().saveFollowsData(f);
    }

    /**
     * Builds a fresh row with no recycled view, so the count is read from the adapter's current
     * data.
     */
    private static String arrival(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.arrived_count)).getText().toString();
    }

    @Test
    public void eachFollowedStopShowsTheBusOfItsLineAndStop() throws Exception {
        NextBusMainActivity main = Robolectric.buildActivity(NextBusMainActivity.class).setup().get();
        follow("1001", "1路(四惠枢纽站-老山公交场站)", 6, "东单", 4);
        follow("1001", "1路(四惠枢纽站-老山公交场站)", 8, "西单", 3);
        follow("1002", "1路(老山公交场站-四惠枢纽站)", 6, "西单", 2);
        follow("1001", "1路(四惠枢纽站-老山公交场站)", 9, "复兴门外", 1); // no longer the name of stop 9
        NextBusMyListFragment follows = NextBusMyListFragment.getInstance();
        HostSupport.waitUntil(() -> follows.adapter.getCount() == 4);
        // The refresh fetches real-time buses; the wait ends once the first row has one.
        follows.refreshView.performClick();
        HostSupport.waitUntil(() -> follows.adapter.getItem(0).mBus != null);

        // newest first
        assertEquals("3站", arrival(follows.listView, 0));
        // Both 西单 rows share a stop name but differ in line, so their counts show each row's own
        // line was queried.
        assertEquals("2站", arrival(follows.listView, 1));
        assertEquals("4站", arrival(follows.listView, 2));
        FollowsDataNextbus lost = follows.adapter.getItem(3);
        assertNull(lost.mBus);

        // its tap finds the line changed and stays on the list
        follows.listView.performItemClick(follows.listView.getAdapter().getView(3, null, follows.listView), 3, 3);
        String changed = main.getString(R.string.error_line_change);
        HostSupport.waitUntil(() -> changed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
