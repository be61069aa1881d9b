package com.beldatro.nextbus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.FollowsData;
import com.beldatro.nextbus.types.FollowsDataSaver;
import com.beldatro.nextbus.ui.fragment.NextBusListFragment;
import com.beldatro.nextbus.ui.fragment.NextBusMyListFragment;
import com.draronia.bjtraffic.HostSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubserver.BusApi;

/** Pick a line and a stop, see its buses; follow the stop and see it in the second tab. */
@RunWith(RobolectricTestRunner.class)
public class NextBusMainActivityTest {

    @Before
    public void setUp() throws Exception {
        HostSupport.server();
        // each test starts the program afresh: no tab fragments left from an earlier test
        NextBusListFragment.instance = null;
        NextBusMyListFragment.instance = null;
    }

    static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    static MotionEvent touch() {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
    }

    /**
     * From the bus screen: line 1路 towards 老山 (typed, or from its group in the line list), stop
     * 东单 (6), search: the detail screen.
     */
    static NextBusDetailActivity openDetail(NextBusMainActivity main, boolean fromGroups) throws Exception {
        NextBusListFragment list = NextBusListFragment.getInstance();
        HostSupport.waitUntil(() -> list.allLineAdapter.getGroupCount() == 2);
        if (fromGroups) {
            list.lineEdit.dispatchTouchEvent(touch());
            assertEquals(View.VISIBLE, list.allLineListView.getVisibility());
            list.allLineListView.expandGroup(0);
            View child = list.allLineAdapter.getChildView(0, 0, false, null, list.allLineListView);
            list.allLineListView.performItemClick(child, 1, 0);
            assertEquals("1路(四惠枢纽站-老山公交场站)", list.lineEdit.getText().toString());
        } else {
            list.lineEdit.setText("1路(四惠");
            assertEquals(1, list.cueListView.getAdapter().getCount());
            clickRow(list.cueListView, 0);
        }
        list.stationEdit.dispatchTouchEvent(touch());
        HostSupport.waitUntil(() -> list.stationListView.getAdapter().getCount() == 13);
        clickRow(list.stationListView, 5);
        assertEquals("东单", list.stationEdit.getText().toString());
        main.findViewById(R.id.search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NextBusDetailActivity.class, intent).setup().get();
    }

    /** The clear icon empties a typed line and leaves the list of all lines open. */
    @Test
    public void theClearIconEmptiesTheLineAndShowsAllLines() throws Exception {
        Robolectric.buildActivity(NextBusMainActivity.class).setup();
        NextBusListFragment list = NextBusListFragment.getInstance();
        HostSupport.waitUntil(() -> list.allLineAdapter.getGroupCount() == 2);
        list.lineEdit.setText("1路");
        list.lineEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.lineEdit.clearIconX + 1, 1, 0));
        assertEquals("", list.lineEdit.getText().toString());
        assertEquals(View.VISIBLE, list.allLineListView.getVisibility());
    }

    @Test
    public void aPickedLineAndStopShowTheNextBusOnTheDetail() throws Exception {
        NextBusMainActivity main = Robolectric.buildActivity(NextBusMainActivity.class).setup().get();
        NextBusDetailActivity detail = openDetail(main, true);
        HostSupport.waitUntil(() -> detail.detailLine != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the buses are asked for 2 s later
        // of the line's three buses two are already past 东单 (one standing at 天安门东, one nearing
        // 木樨地): the next bus is the one 3 stops back, with its distance to 东单
        HostSupport.waitUntil(() -> "3".equals(detail.arrivalTimePanel.stationCountText.getText().toString()));
        assertEquals("3.15", detail.arrivalTimePanel.distanceText.getText().toString());
        assertEquals("四惠枢纽站", detail.fromText.getText().toString());
        assertEquals("老山公交场站", detail.toText.getText().toString());
        assertEquals("东单", detail.targetStationText.getText().toString());
        assertTrue(detail.arrivalTimePanel.timeText.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void aFollowedStopShowsItsNextBusInTheSecondTabUntilUnfollowed() throws Exception {
        ActivityController<NextBusMainActivity> mainController = Robolectric.buildActivity(NextBusMainActivity.class).setup();
        NextBusMainActivity main = mainController.get();
        NextBusDetailActivity detail = openDetail(main, false);
        mainController.pause().stop();
        HostSupport.waitUntil(() -> detail.detailLine != null);
        detail.followCheckBox.performClick();
        List<FollowsData> saved = new FollowsDataSaver().getAllFollowsData();
        assertEquals(1, saved.size());
        assertEquals("1001", saved.get(0).mLineId);
        assertEquals(6, saved.get(0).mStationNum);
        assertEquals("东单", saved.get(0).mStation);

        // back to the bus screen, second tab: the stop with its next bus
        detail.finish();
        mainController.restart().start().resume();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        NextBusMyListFragment follows = NextBusMyListFragment.getInstance();
        HostSupport.waitUntil(() -> follows.adapter.getCount() == 1 && follows.adapter.getItem(0).mBus != null);
        View row = follows.listView.getAdapter().getView(0, null, follows.listView);
        assertEquals("3站", ((TextView) row.findViewById(R.id.arrived_count)).getText().toString());

        // a tap opens the detail again, where the stop is unfollowed
        clickRow(follows.listView, 0);
        HostSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        NextBusDetailActivity again = Robolectric.buildActivity(NextBusDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("取消关注", again.followCheckBox.getText().toString());
        again.followCheckBox.performClick();
        assertEquals(0, new FollowsDataSaver().getAllFollowsData().size());
        HostSupport.waitUntil(() -> follows.adapter.getCount() == 0);
    }

    @Test
    public void theDetailKeepsRefreshingTheNextBusAfterBeingPausedAndResumed() throws Exception {
        NextBusMainActivity main = Robolectric.buildActivity(NextBusMainActivity.class).setup().get();
        NextBusDetailActivity detail = openDetail(main, false);
        HostSupport.waitUntil(() -> "3".equals(detail.arrivalTimePanel.stationCountText.getText().toString()));
        // another screen covers the detail for a while, then it is back in front
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        // meanwhile the next bus (京A10011, before 永安里) has moved on to just before 建国门
        JsonObject bus = BusApi.of(HostSupport.server()).data().getAsJsonArray("lines").get(0)
                .getAsJsonObject().getAsJsonArray("buses").get(0).getAsJsonObject();
        try {
            bus.addProperty("next", 5);
            bus.addProperty("toNext", 100);
            HostSupport.waitUntil(() -> "2".equals(detail.arrivalTimePanel.stationCountText.getText().toString()));
        } finally {
            bus.addProperty("next", 4);
            bus.addProperty("toNext", 400);
        }
    }
}
