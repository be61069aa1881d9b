/*
 * Checks SeachMapActivity, which lists the parking positions it is handed in a bundle. A helper
 * first fetches the real positions around a fixed point through the app's own Okhttp client. The
 * test then passes them as listPosition inside the BUNDER extra and checks the rows, the detail
 * screen a row opens and the search screen the title opens. Started without that extra, the screen
 * shows rl_deault instead of the list.
 */
package com.ralralia.parking.moudle.navigation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.parkpay.ParkingUser;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The nearby-roads list (started by explicit intent only): its rows open a road's details. */
@RunWith(RobolectricTestRunner.class)
public class SeachMapActivityTest {

    /**
     * Logged-in user from setUp, closed in tearDown, whose start and follow helpers build the
     * screens.
     */
    private ParkingUser user;

    @Before
    public void setUp() throws Exception {
        user = ParkingUser.loggedIn();
    }

    @After
    public void tearDown() {
        user.close();
    }

    /** The parking within 1 km of 南池子大街, as the map's position query (HomeService's) gets it. */
    private static ArrayList<PositionList> spotsNearNanchizi() throws Exception {
        // The callback fills this list on success only; errors, network failures and fails add
        // nothing, so the wait below can end only after a result arrives.
        List<List<PositionList>> got = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        // The point is given as latitude,longitude, with a distance of 1.
        query.put("geo_point", "39.917242,116.409071");
        query.put("distance", "1");
        Okhttp.postOkhttpServer(ApplicationProvider.getApplicationContext(), UrlBuild.GETPOSTITIONS, query, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                got.add(JsonUtil.json2BeanList(bean.getData(), PositionList.class));
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onNetwork(Exception e) {
            }

            @Override
            public void onFail(OnResultBean bean) {
            }
        });
        HostSupport.waitUntil(() -> !got.isEmpty());
        // Copied into an ArrayList because putSerializable needs a Serializable list.
        return new ArrayList<>(got.get(0));
    }

    @Test
    public void theRoadsHandedOverAreListedAndARowOpensItsParkingDetails() throws Exception {
        Bundle bundle = new Bundle();
        ArrayList<PositionList> spots = spotsNearNanchizi();
        // The screen reads its list from listPosition inside the BUNDER bundle.
        bundle.putSerializable("listPosition", spots);
        SeachMapActivity roads = user.start(SeachMapActivity.class, new Intent().putExtra("BUNDER", bundle));
        assertEquals("附近道路", ((TextView) roads.findViewById(R.id.tv_search)).getText().toString());
        ListView list = roads.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // One row for each spot handed in.
        assertEquals(spots.size(), list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("南池子大街路侧停车", ((TextView) first.findViewById(R.id.tv_parkName)).getText().toString());
        // The first row shows the text 距离最近 in place of a distance.
        assertEquals("距离最近", ((TextView) first.findViewById(R.id.tv_car_distance)).getText().toString());

        // Row 1, the second spot, is tapped, so the details are checked against a spot other than
        // the first.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ParkingInfoActivity info = user.follow(roads, ParkingInfoActivity.class);
        assertTrue(HostSupport.visibleTexts(info.getWindow().getDecorView()).contains(spots.get(1).getPositionName()));

        roads.findViewById(R.id.tv_search).performClick();
        user.follow(roads, LocationListActivity.class);

        // Started with no extras at all.
        SeachMapActivity none = user.start(SeachMapActivity.class, new Intent());
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_deault).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.listview).getVisibility());
    }
}
