/*
 * Robolectric tests of the walking screen that feed device fixes through
 * CityBikeActivityTest.deviceAt, with walkTo advancing the main looper clock five minutes before
 * each fix. The walk helper records a track this way, and the tests then check the distance text,
 * the position log, rating submissions and a problem report with a photo against what
 * BikeWalkApi.of(server) recorded on the stub server. WALKED is the track walk() produces and is
 * compared with the coord field of both the rating and the report. setUp clears
 * WalkingApplication.mINSTANCE so each test builds its application state again.
 */
package com.beldatro.walking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.amap.api.services.core.PoiItem;
import com.beldatro.citybike.ui.activity.CityBikeActivityTest;
import com.beldatro.walking.R;
import com.beldatro.walking.config.WalkingApplication;
import com.beldatro.citybike.utils.CameraTools;
import com.draronia.bjtraffic.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BikeWalkApi;
import stubserver.StubServer;

/** Record a walk on the map, rate the walking environment, report a problem with a photo. */
@RunWith(RobolectricTestRunner.class)
// the screen stamps each fix with System.currentTimeMillis(), which follows the idled clock only here
@Config(instrumentedPackages = "com.beldatro.walking.ui.activity")
public class WalkingMainActivityTest {

    /**
     * Shared by all tests so that counts taken before a submit can locate the new record.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
        // The application singleton is static; clearing it stops state from an earlier test
        // leaking into the next one.
        WalkingApplication.mINSTANCE = null;
    }

    /** Five minutes later the device reports the next fix. */
    private static void walkTo(double lat, double lon) {
        // Advancing the clock first makes each new fix five minutes later than the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        CityBikeActivityTest.deviceAt(lat, lon);
    }

    /** The track of walk(): "lat,lng" of each fix. */
    private static final String WALKED = "39.9079,116.3907;39.9079,116.395;39.9079,116.4";

    /** Starts, walks 794 m east along Chang'an Avenue, stops. */
    private static void walk(WalkingMainActivity walk) throws Exception {
        HostSupport.waitUntil(() -> walk.controlButton.isEnabled());
        walk.controlButton.performClick();
        walkTo(39.9079, 116.3950);
        walkTo(39.9079, 116.4000);
        // Three points are the starting fix plus the two walkTo fixes; stopping before then would
        // record a shorter track.
        HostSupport.waitUntil(() -> walk.trackPoints.size() == 3);
        walk.controlButton.performClick();
    }

    /**
     * Builds the activity of the given type from the intent that from started last, removing that
     * intent from the queue.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aWalkRecordedFromLocationFixesShowsItsDistance() throws Exception {
        // The position is set before the screen is built, so its first fix is the start of the
        // walk.
        CityBikeActivityTest.deviceAt(39.9079, 116.3907);
        WalkingMainActivity walk = Robolectric.buildActivity(WalkingMainActivity.class,
                CityBikeActivityTest.fromServicePage(bridge -> bridge.gotoWalk(true))).setup().get();
        // Both the nearby stop list and the place text must be filled before the stop names are
        // read.
        HostSupport.waitUntil(() -> !walk.poiItems.isEmpty() && walk.centerInfoText.getText().length() > 0);
        List<String> stops = new ArrayList<>();
        for (PoiItem stop : walk.poiItems) stops.add(stop.getTitle());
        assertTrue(stops.toString(), stops.containsAll(List.of("天安门西(公交站)", "天安门西(地铁站)")));
        assertFalse(stops.toString(), stops.contains("西单路口东(公交站)")); // 1.3 km away

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The track runs 0.0093 degrees of longitude east at latitude 39.9079, roughly 794 m,
        // which matches the distance text checked next.
        walk(walk);
        assertEquals(View.VISIBLE, walk.walkMessageView.getVisibility());
        assertEquals("约794.1米", walk.distanceText.getText().toString());
        // The walked positions are logged in the app's own folder, not on shared storage.
        String log = new String(java.nio.file.Files.readAllBytes(new File(walk.getFilesDir(), "log.txt").toPath()));
        // The middle fix (116.395) has to be in the log, so logging happened during the walk and
        // not only at its ends.
        assertTrue(log, log.contains("39.9079,116.395"));

        walk.evaluateButton.performClick();
        WalkEvaluateActivity rate = next(walk, WalkEvaluateActivity.class);
        ((RatingBar) rate.findViewById(R.id.total_score)).setRating(4);
        // Earlier tests may already have left ratings on the shared server, so the new one is read
        // at index before.
        int before = BikeWalkApi.of(server).ratings().size();
        rate.findViewById(R.id.submit).performClick();
        HostSupport.waitUntil(rate::isFinishing);
        // Each fix is written as lat,lng and the fixes are joined by semicolons.
        assertEquals(WALKED, BikeWalkApi.of(server).ratings().get(before).get("coord"));
    }

    @Test
    public void aFixTooFarForTheTimeAndAFailedAddressLookupLeaveTheWalkAsItWas() throws Exception {
        CityBikeActivityTest.deviceAt(39.9079, 116.3907);
        WalkingMainActivity walk = Robolectric.buildActivity(WalkingMainActivity.class,
                CityBikeActivityTest.fromServicePage(bridge -> bridge.gotoWalk(true))).setup().get();
        HostSupport.waitUntil(() -> walk.centerInfoText.getText().length() > 0);
        CharSequence place = walk.centerInfoText.getText();
        // A reverse geocode callback with a null result must leave the place text unchanged.
        walk.geocodeListener.onRegeocodeSearched(null, 1804);
        assertEquals(place, walk.centerInfoText.getText());

        HostSupport.waitUntil(() -> walk.controlButton.isEnabled());
        walk.controlButton.performClick();
        walkTo(39.9079, 116.3950);
        CityBikeActivityTest.deviceAt(39.9279, 116.3950); // 2.2 km north the same moment
        walkTo(39.9079, 116.4000);
        // Only three points are recorded, so the jumped fix is not part of the track.
        HostSupport.waitUntil(() -> walk.trackPoints.size() == 3);
        walk.controlButton.performClick();
        // The distance is the same 794.1 m as a walk without the jump.
        assertEquals("约794.1米", walk.distanceText.getText().toString());
    }

    @Test
    public void aRatingOfTheCurrentPlaceReachesTheServerWithItsCoordinate() throws Exception {
        CityBikeActivityTest.deviceAt(39.9079, 116.3907);
        Intent opened = CityBikeActivityTest.fromServicePage(bridge -> bridge.gotoWalk(false));
        // Opened without recording, the screen is given the device position as lng,lat, the
        // reverse of the lat,lng order in WALKED.
        assertEquals("116.3907,39.9079", opened.getStringExtra("coords"));
        WalkingMainActivity walk = Robolectric.buildActivity(WalkingMainActivity.class, opened).setup().get();
        HostSupport.waitUntil(() -> walk.evaluationLayout.getVisibility() == View.VISIBLE);
        walk.evaluationLayout.performClick();
        WalkEvaluateActivity rate = next(walk, WalkEvaluateActivity.class);
        ((RatingBar) rate.findViewById(R.id.total_score)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.safety)).setRating(3.5f);
        ((EditText) rate.findViewById(R.id.other)).setText("路口等待时间长");
        ((EditText) rate.findViewById(R.id.contact)).setText("13800000000");
        // Counted before submitting so that the new rating is found at index before.
        int before = BikeWalkApi.of(server).ratings().size();
        rate.findViewById(R.id.submit).performClick();
        HostSupport.waitUntil(rate::isFinishing);

        Map<String, String> rating = BikeWalkApi.of(server).ratings().get(before);
        // Ratings arrive as float strings, so a rating of 4 is sent as "4.0".
        assertEquals("4.0", rating.get("score"));
        assertEquals("3.5", rating.get("safety"));
        // The speed bar is not set in this test, yet it arrives as 5.0.
        assertEquals("5.0", rating.get("speed"));
        assertEquals("路口等待时间长", rating.get("other"));
        assertEquals("13800000000", rating.get("phone"));
        assertEquals("116.3907,39.9079", rating.get("coord"));
        assertEquals("感谢您的参与！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a 40 by 30 JPEG at quality 90, creating the parent folders first so the stream can
     * open.
     */
    private static void photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Picks item "which" of the dialog the view's click opens. */
    private static void choose(View view, int which) {
        // The click must come first, because it is what shows the dialog whose list item is then
        // clicked.
        view.performClick();
        ((AlertDialog) HostSupport.shownDialog()).getListView().performItemClick(null, which, which);
    }

    @Test
    public void aProblemReportNeedsACategoryAndReachesTheServerWithItsPhoto() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CityBikeActivityTest.deviceAt(39.9079, 116.3907);
        // Built without an intent, so the walk starts from the fix set just above.
        WalkingMainActivity walk = Robolectric.buildActivity(WalkingMainActivity.class).setup().get();
        walk(walk);
        walk.errorCorrectionButton.performClick();
        WalkCorrectionActivity report = next(walk, WalkCorrectionActivity.class);
        ((EditText) report.findViewById(R.id.question_detail_desc)).setText("人行道被施工围挡占用");
        ((EditText) report.findViewById(R.id.tel)).setText("13800000000");
        int before = BikeWalkApi.of(server).reports().size();
        report.findViewById(R.id.submit).performClick();
        // Submitting without a category only raises this toast.
        assertEquals("请选择人行道问题类型", ShadowToast.getTextOfLatestToast());
        choose(report.findViewById(R.id.question_category_desc_panel), 3); // 人行道障碍物

        // a photo from the camera, viewed and deleted
        choose(report.findViewById(R.id.default_pic), 1); // 拍照
        // The camera intent is taken off the queue so that its result can be delivered back to the
        // report.
        Intent camera = shadowOf(report).getNextStartedActivity();
        // The photo file is written at CameraTools.IMAGE_PATH before the result arrives, so the
        // report finds an image there.
        photo(new File(CameraTools.IMAGE_PATH));
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
        report.findViewById(R.id.pic).performClick();
        Intent view = shadowOf(report).getNextStartedActivity();
        BigPicActivity big = Robolectric.buildActivity(BigPicActivity.class, view).setup().get();
        // Delete on the big picture screen asks for confirmation, which the positive button gives.
        big.findViewById(R.id.btn_right).performClick();
        ((AlertDialog) HostSupport.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirmation posted to the main looper before the result code is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The big picture screen's result code is passed back to the report, which then hides the
        // photo.
        shadowOf(report).receiveResult(view, shadowOf(big).getResultCode(), null);
        assertEquals(View.VISIBLE, report.findViewById(R.id.default_pic).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.pic).getVisibility());

        // then one from the gallery, sent with the report
        choose(report.findViewById(R.id.default_pic), 0); // 选择照片
        Intent gallery = shadowOf(report).getNextStartedActivity();
        File picked = new File(report.getCacheDir(), "sidewalk.jpg");
        photo(picked);
        // The gallery result carries a file URI in the cache folder as its data.
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        report.findViewById(R.id.submit).performClick();
        HostSupport.waitUntil(report::isFinishing);

        BikeWalkApi.Report sent = BikeWalkApi.of(server).reports().get(before);
        // The category picked at index 3 is sent as type "0", with its label as title.
        assertEquals("0", sent.fields.get("type"));
        assertEquals("人行道障碍物", sent.fields.get("title"));
        assertEquals("人行道被施工围挡占用", sent.fields.get("content"));
        assertEquals("13800000000", sent.fields.get("phone"));
        // The report's lnglat is the walk's last fix written as lng,lat.
        assertEquals("116.4,39.9079", sent.fields.get("lnglat"));
        assertEquals(WALKED, sent.fields.get("coord"));
        assertEquals("image/jpeg", sent.imageType);
        // The photo was sent as image/jpeg and is not empty.
        assertTrue(sent.image.length > 0);
    }
}
