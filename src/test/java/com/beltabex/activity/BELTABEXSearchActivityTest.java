package com.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import stubserver.BeltabexApi;

/** The parking search of the Baidu map screen: the typed word, its result page, the pick handed back. */
@RunWith(RobolectricTestRunner.class)
public class BELTABEXSearchActivityTest {

    private String lots;

    @Before
    public void setUp() throws Exception {
        lots = HostSupport.server().url() + BeltabexApi.LOTS.substring(1);
    }

    private BELTABEXSearchActivity open(String word) {
        return Robolectric.buildActivity(BELTABEXSearchActivity.class, BELTABEXSearchActivity.newIntent(
                ApplicationProvider.getApplicationContext(), lots, 116.409071, 39.917242, word)).setup().get();
    }

    @Test
    public void theWordFromTheMapIsShownAndClearingItHandsBackAnEmptyPick() {
        BELTABEXSearchActivity search = open("南池子");
        assertEquals("南池子", search.searchEt.getText().toString());
        assertEquals(View.VISIBLE, search.deleteIv.getVisibility());

        search.searchEt.setText("  ");
        assertEquals(View.GONE, search.deleteIv.getVisibility());
        search.searchBtn.performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.search_delete_iv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("", shadowOf(search).getResultIntent().getStringExtra("parkingName"));
        assertTrue(search.isFinishing());
    }

    /**
     * The screen's own code attaches no result page (its initTabView is empty in the first
     * commit), so the page is attached here as the pager would, with the arguments it reads.
     */
    @Test
    public void aResultPageListsTheServersLotsForTheWordAndHandsBackThePickedOne() throws Exception {
        BELTABEXSearchActivity search = open("");
        BELTABEXSearchFragment page = new BELTABEXSearchFragment();
        Bundle args = new Bundle();
        args.putString("type", BELTABEXSearchFragment.TYPE_DISTANCE);
        args.putString("beltabexServerApi", lots);
        args.putDouble("positionLong", 116.409071);
        args.putDouble("positionLat", 39.917242);
        page.setArguments(args);
        page.setUserVisibleHint(true);
        search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getParkListBySearchWord("王府井");
        ListView list = page.listView;
        HostSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王府井大街路侧停车", ((TextView) row.findViewById(R.id.tv_suggest)).getText().toString());

        row.findViewById(R.id.iv_drop).performClick();
        Intent pick = shadowOf(search).getResultIntent();
        assertEquals("王府井大街路侧停车", pick.getStringExtra("parkingName"));
        assertEquals(39.920588, pick.getDoubleExtra("positionLat", 0), 1e-6);
        assertTrue(search.isFinishing());
    }
}
