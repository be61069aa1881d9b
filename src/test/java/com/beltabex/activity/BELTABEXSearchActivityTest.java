/*
 * Runs the search screen that the map's search button opens, against the stub server's lot list,
 * with the device placed as in the map test. setUp builds the map straight from its newIntent and
 * waits for its location fix, then open starts the search screen from the intent the map queued.
 * lists switches tab and polls the matching fragment's rows until they equal the expected names,
 * and rows reads each row's name by inflating it from the adapter. The tests check both orders,
 * the pick returned to the map, the keyboard search, the blank-word toast and the clearing pick.
 */
package com.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.beltabex.fragment.BELTABEXSearchFragment;
import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BeltabexApi;

/** The parking search of the Baidu map screen: the lots for a word, nearest first and by price, the pick handed back. */
@RunWith(RobolectricTestRunner.class)
public class BELTABEXSearchActivityTest {

    /**
     * Map screen from which each test starts its search.
     */
    private BELTABEXMapActivity map;

    @Before
    public void setUp() throws Exception {
        // Uses the server helper directly, without a logged-in user; the path's leading "/" is
        // dropped as in the map test.
        String lots = HostSupport.server().url() + BeltabexApi.LOTS.substring(1);
        BELTABEXMapActivityTest.stand(ApplicationProvider.getApplicationContext(), 39.9105, 116.3968);
        map = Robolectric.buildActivity(BELTABEXMapActivity.class, BELTABEXMapActivity.newIntent(
                ApplicationProvider.getApplicationContext(), lots, lots)).setup().get();
        // A latitude of 0 means no fix has reached the map yet.
        HostSupport.waitUntil(() -> map.mCurrentLantitude != 0);
    }

    /** The search screen as the map's search button opens it. */
    private BELTABEXSearchActivity open() {
        map.searchBtn.performClick();
        // Built from the intent the map queued, so the search screen receives the map's extras.
        return Robolectric.buildActivity(BELTABEXSearchActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
    }

    /** Waits until the tab's page lists the lots, in that order. */
    private static void lists(BELTABEXSearchActivity search, int tab, String... lots) throws Exception {
        search.tabContainer.getChildAt(tab).performClick();
        // The fragment at the tab's index is taken as that tab's page.
        ListView list = ((BELTABEXSearchFragment) search.getSupportFragmentManager().getFragments().get(tab)).listView;
        HostSupport.waitUntil(() -> rows(list).equals(Arrays.asList(lots)));
        // The tabs stay visible once results are listed.
        assertEquals(View.VISIBLE, search.tabContainer.getVisibility());
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // The adapter is checked on every pass; before one is set the list reads as empty and
        // waitUntil keeps polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, from which the name text
            // is read.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_suggest)).getText().toString());
        }
        return names;
    }

    @Test
    public void aTypedWordListsTheLotsNearestFirstThenByPriceAndHandsBackThePickedOne() throws Exception {
        BELTABEXSearchActivity search = open();
        search.searchEt.setText("大街");
        search.searchBtn.performClick();
        // Tab 0 lists the lots nearest first from the placed device.
        lists(search, 0, "南池子大街路侧停车", "东华门备案停车场", "王府井大街路侧停车", "台基厂错时共享停车场",
                "灯市口备案停车场", "东单北大街路侧停车", "崇文门错时共享停车场", "西单北大街路侧停车", "西四备案停车场");
        // the roadside lots, of a known fee class, before the others
        lists(search, 1, "南池子大街路侧停车", "王府井大街路侧停车", "东单北大街路侧停车", "西单北大街路侧停车",
                "东华门备案停车场", "台基厂错时共享停车场", "灯市口备案停车场", "崇文门错时共享停车场", "西四备案停车场");

        ListView list = ((BELTABEXSearchFragment) search.getSupportFragmentManager().getFragments().get(1)).listView;
        // Row 1 of the price tab is the second roadside lot; clicking its drop icon hands that lot
        // back.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_drop).performClick();
        Intent pick = shadowOf(search).getResultIntent();
        assertEquals("王府井大街路侧停车", pick.getStringExtra("parkingName"));
        // Compared within 1e-6 degrees.
        assertEquals(39.920588, pick.getDoubleExtra("positionLat", 0), 1e-6);
        assertTrue(search.isFinishing());
    }

    @Test
    public void theMapsWordIsSearchedAtOnceAnotherGoesByTheKeyboardAndClearingHandsBackAnEmptyPick() throws Exception {
        map.searchBtn.performClick();
        // A pick returned to the map becomes the word its next search opens with.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("parkingName", "王府井大街路侧停车"));
        BELTABEXSearchActivity search = open();
        assertEquals("王府井大街路侧停车", search.searchEt.getText().toString());
        // The carried word is searched without any button press.
        lists(search, 0, "王府井大街路侧停车");

        search.searchEt.setText("西单");
        // The keyboard's search action runs the same search as the button.
        search.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        lists(search, 0, "西单北大街路侧停车");
        lists(search, 1, "西单北大街路侧停车");

        // Text of only spaces counts as empty: the delete icon hides and a search is refused with
        // a toast.
        search.searchEt.setText("  ");
        assertEquals(View.GONE, search.deleteIv.getVisibility());
        search.searchBtn.performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        search.searchEt.setText("西单");
        // Clearing hands back an OK result whose name is empty, and closes the screen.
        search.deleteIv.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("", shadowOf(search).getResultIntent().getStringExtra("parkingName"));
        assertTrue(search.isFinishing());
    }
}
