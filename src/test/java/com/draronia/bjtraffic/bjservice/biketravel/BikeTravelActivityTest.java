/*
 * Robolectric tests of the bike route flow against the stub server. The start and end are picked
 * on a place-search screen, and the planned route is shown on a map screen; rating, problem report
 * and photo viewer screens are tested too. pick plays the for-result round trip by hand. It
 * touches a field, runs CueWordActivity with the recorded request intent, clicks the matching
 * suggestion and delivers the result back to the form. planned chains two picks and a search into
 * a built BikeTravelMapActivity, which two tests reuse. markers reads the map's markers;
 * DriverTravelActivityTest uses pick and markers as well.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.bjservice.citybike.CueWordActivity;
import com.draronia.bjtraffic.config.BJTrafficApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.OldApi;
import stubserver.StubServer;

/** Older bike route planning: start and end picked by place search, the route on the map. */
@RunWith(RobolectricTestRunner.class)
public class BikeTravelActivityTest {

    /**
     * Kept so tests can read, through OldApi, the ratings and reports the stub server received.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
    }

    /** Touches the field, types the name in the place search it opens and picks that suggestion. */
    public static void pick(Activity form, int field, String name) throws Exception {
        View view = form.findViewById(field);
        long now = SystemClock.uptimeMillis();
        // The field is touched with ACTION_DOWN at (1,1), not clicked. Robolectric records the
        // resulting start instead of launching it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The recorded for-result request. Its intent builds the search screen and later pairs the
        // result with this request in receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // Removes the same start from the plain list of started activities. Without this, the
        // getNextStartedActivity call in planned would return this search instead of the route
        // screen.
        shadowOf(form).getNextStartedActivity(); // the same start, in the list of all starts
        CueWordActivity cue = Robolectric.buildActivity(CueWordActivity.class, request.intent).setup().get();
        ((TextView) cue.findViewById(R.id.edit)).setText(name);
        ListView list = cue.findViewById(R.id.list_view);
        // Suggestions come from the stub server asynchronously, so wait until at least one row
        // exists.
        HostSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        // Builds each row's view and clicks the first row whose title equals the name exactly. If
        // no row matches, nothing is clicked and the isFinishing assertion below fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        // Picking must finish the search screen. Its result code and intent are then handed to the
        // form as if the system had returned them.
        assertTrue(cue.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(cue).getResultCode(), shadowOf(cue).getResultIntent());
    }

    /**
     * The bounds run from (-85,-180) to (85,180), so markers anywhere between latitudes -85 and 85
     * are returned, wherever the route lies.
     */
    public static List<Marker> markers(MapView map) {
        return map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-85, -180)).include(new LatLng(85, 180)).build());
    }

    /**
     * Picks the two places, checks that the start field shows the picked name, and presses find.
     * The map screen is built from the intent the form starts, after checking that this intent
     * targets BikeTravelMapActivity.
     */
    private static BikeTravelMapActivity planned() throws Exception {
        BikeTravelActivity form = Robolectric.buildActivity(BikeTravelActivity.class).setup().get();
        pick(form, R.id.start_point, "西单大悦城");
        pick(form, R.id.end_point, "王府井百货大楼");
        assertEquals("西单大悦城", ((TextView) form.findViewById(R.id.start_point)).getText().toString());
        form.findViewById(R.id.find).performClick();
        // The route search answers asynchronously. peek leaves the start in the list, so the next
        // line can take it.
        HostSupport.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(BikeTravelMapActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BikeTravelMapActivity.class, intent).setup().get();
    }

    @Test
    public void routeBetweenTwoPickedPlacesShowsOnTheMapAndIsReplanned() throws Exception {
        BikeTravelMapActivity map = planned();
        MapView mapView = map.findViewById(R.id.mapView);
        // start, end, then the bus and subway stops near the route's middle
        HostSupport.waitUntil(() -> markers(mapView).size() > 2);
        // The distance and time texts are checked against the stub server's route for these two
        // places.
        TextView distance = map.findViewById(R.id.distance_down);
        assertEquals("距离约4.2千米", distance.getText().toString());
        TextView time = map.findViewById(R.id.time);
        assertEquals("约18分钟", time.getText().toString());
        // BikeDataHolder is a singleton. The road ids of the planned route are stored in it as
        // comma-separated text, and the rating and report tests later compare the sent ids with
        // it.
        assertEquals("1003,1001,1006,1010", BikeDataHolder.getInstance().getRoadids());

        long now = SystemClock.uptimeMillis();
        View strategy = map.findViewById(R.id.recommended_route);
        // The strategy button is triggered by ACTION_UP. It opens a popup window whose safety
        // option asks for a new route.
        strategy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        PopupWindow popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.safety).performClick();
        // The button's text becomes the safety label, broken over two lines.
        assertEquals("安全\n性高", ((TextView) strategy).getText().toString());
        // The new route arrives asynchronously. Waiting for the old distance text to go away shows
        // that the replanned route has been drawn before its values are checked.
        HostSupport.waitUntil(() -> !"距离约4.2千米".equals(distance.getText().toString()));
        assertEquals("距离约5.4千米", distance.getText().toString());
        assertEquals("约21分钟", time.getText().toString());
    }

    @Test
    public void myLocationStartsTheRouteAndFarPlacesFindNone() throws Exception {
        BikeTravelActivity form = Robolectric.buildActivity(BikeTravelActivity.class).setup().get();
        // With no location fix and no start picked, find only shows the toast asking for a start.
        form.findViewById(R.id.find).performClick();
        assertEquals("请输入起点", ShadowToast.getTextOfLatestToast());

        Application app = ApplicationProvider.getApplicationContext();
        // Grants fine location, enables GPS and feeds one fix, so the app's location manager gets
        // a last location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        // A form built only after the app's own manager holds the fix shows "my location" as the
        // start hint.
        HostSupport.waitUntil(() -> BJTrafficApplication.getLocationManager().getLastLocation() != null);
        BikeTravelActivity fromHere = Robolectric.buildActivity(BikeTravelActivity.class).setup().get();
        assertEquals("我的位置", ((TextView) fromHere.findViewById(R.id.start_point)).getHint().toString());
        // The airport is picked as the end. The stub server finds no bike route to it, so a toast
        // appears and no map screen starts.
        pick(fromHere, R.id.end_point, "北京首都国际机场");
        fromHere.findViewById(R.id.find).performClick();
        HostSupport.waitUntil(() -> "抱歉，未找到您的骑行路径，请重新输入起点和终点".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(fromHere).getNextStartedActivity());
    }

    @Test
    public void theRouteIsRatedAndAProblemReported() throws Exception {
        BikeTravelMapActivity map = planned();
        long now = SystemClock.uptimeMillis();
        // The evaluate button is triggered by ACTION_UP. The rating screen is built from the
        // intent the map recorded.
        map.findViewById(R.id.evaluate).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        BikeEvaluateActivity evaluate = Robolectric.buildActivity(BikeEvaluateActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ((android.widget.RatingBar) evaluate.findViewById(R.id.safety)).setRating(3.5f);
        evaluate.findViewById(R.id.submit).performClick();
        // Submitting is asynchronous, so wait until the rating screen finishes.
        HostSupport.waitUntil(evaluate::isFinishing);
        assertEquals("感谢您的参与！", ShadowToast.getTextOfLatestToast());
        // Takes the newest rating the stub server received. Its safety value is the rating bar's
        // 3.5 as text, and roadids matches the planned route.
        Map<String, String> rating = OldApi.of(server).ratings().get(OldApi.of(server).ratings().size() - 1);
        assertEquals("3.5", rating.get("safety"));
        assertEquals(BikeDataHolder.getInstance().getRoadids(), rating.get("roadids"));

        map.findViewById(R.id.error_correction).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        BikeCorrectionActivity correction = Robolectric.buildActivity(BikeCorrectionActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        correction.findViewById(R.id.submit).performClick();
        // Submitting with no problem category is refused with a toast before anything is sent.
        assertEquals("请选择车道问题类型", ShadowToast.getTextOfLatestToast());
        correction.findViewById(R.id.question_category_desc_panel).performClick();
        // The category panel opens an AlertDialog list. The item at index 2 is chosen.
        android.app.AlertDialog dialog = (android.app.AlertDialog) HostSupport.shownDialog();
        assertNotNull(dialog);
        dialog.getListView().performItemClick(null, 2, 2);
        // Idling runs the dialog's click handling, so the chosen category is set before the second
        // submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) correction.findViewById(R.id.question_detail_desc)).setText("路口处车道变窄");
        correction.findViewById(R.id.submit).performClick();
        // Both conditions are needed: the toast alone doesn't show that the report has reached the
        // server.
        HostSupport.waitUntil(() -> "感谢您的参与！".equals(ShadowToast.getTextOfLatestToast())
                && OldApi.of(server).reports().size() > 0);
        Map<String, String> report = OldApi.of(server).reports().get(OldApi.of(server).reports().size() - 1);
        // As asserted, the sent type is "0" and the title is the chosen item's text.
        assertEquals("0", report.get("type"));
        assertEquals("自行车道狭窄", report.get("title"));
        assertEquals("路口处车道变窄", report.get("content"));
        assertEquals(BikeDataHolder.getInstance().getRoadids(), report.get("roadids"));
        // The report is signed with a token; the client secret behind it stays on the phone.
        assertNotNull(report.get("ABTOKEN"));
        assertNull(report.get("HEADER_KEY_SECRET"));
    }

    @Test
    public void aReportPhotoShowsLargeAndCanBeDeleted() throws Exception {
        // Writes a real 40x30 JPEG into the cache directory, so BigPicActivity has a file it can
        // decode into a drawable.
        File photo = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "road.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BigPicActivity big = Robolectric.buildActivity(BigPicActivity.class,
                new Intent().putExtra(BigPicActivity.IMAGE_PATH, photo.getPath())).setup().get();
        assertNotNull(((ImageView) big.findViewById(R.id.pic)).getDrawable());

        // The right button asks for confirmation. Idling after the positive click lets the
        // confirmation run, and the screen then finishes.
        big.findViewById(R.id.btn_right).performClick();
        ((AlertDialog) HostSupport.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(big.isFinishing());
    }
}
