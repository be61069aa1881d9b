/*
 * Exercises car binding through the plate, colour, engine and licence-photo screens under
 * Robolectric, checking both the list screen and the cars the stub server stores for the phone.
 * The first test binds a new car, sees it pass review and unbinds it through two confirmations,
 * because the server asks again. The second starts from a seeded car that the list shows as
 * rejected. It resubmits that car with 黄色车牌, a new engine number and a picked photo. The third
 * checks the refusals for a short plate and a bad engine number. Each test runs with a freshly
 * logged-in user that tearDown closes.
 */
package com.ralralia.parking.moudle.bindcar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.draronia.bjtraffic.HostSupport;
import com.google.gson.JsonObject;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.addbindactivity.AddBindCarActivity;
import com.ralralia.parking.moudle.bindcar.addbindactivity.AddBindColorActivity;
import com.ralralia.parking.moudle.bindcar.addbindactivity.AddBindEngineActivity;
import com.ralralia.parking.moudle.bindcar.addbindactivity.AddBindUploadPhotoActivity;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.parkpay.ParkingUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.ParkingServicesApi;

/** Bind a car (plate, colour, engine number, licence photo), see it listed, unbind it. */
@RunWith(RobolectricTestRunner.class)
public class BindCarListActivityTest {

    private ParkingUser user;

    @Before
    public void setUp() throws Exception {
        user = ParkingUser.loggedIn();
    }

    @After
    public void tearDown() {
        user.close();
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Taps 确定 in whichever dialog is shown at the moment of the call; the unbind path calls it
     * twice, once for each dialog.
     */
    private static void confirmDialog() {
        ParkingUser.tap(HostSupport.shownDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void aCarBoundByPlateColourAndEngineIsListedAndUnbound() throws Exception {
        ParkHomeActivity home = user.tapHomeCell("绑定车辆");
        BindCarListActivity list = user.follow(home, BindCarListActivity.class);
        // With no car bound, the list opens the add screen on its own, so the test waits for that
        // start instead of tapping.
        HostSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        AddBindCarActivity plate = user.follow(list, AddBindCarActivity.class);
        // ParkingUser.press enters the plate characters. The list later shows the plate with a 京
        // prefix that was not typed.
        ParkingUser.press(plate, "N6T8Q2");
        plate.findViewById(R.id.tv_next).performClick();
        AddBindColorActivity color = user.follow(plate, AddBindColorActivity.class);
        // The colour step is passed without picking, so the default colour is kept.
        color.findViewById(R.id.tv_next).performClick();
        AddBindEngineActivity engine = user.follow(color, AddBindEngineActivity.class);
        ((EditText) engine.findViewById(R.id.et_engine)).setText("L7Q52X31");
        engine.findViewById(R.id.tv_next).performClick();

        // Submitting the engine number returns to the list, where the new car must show 审核通过 and
        // its stored confirmStatus must be PASS.
        HostSupport.waitUntil(() -> ParkingUser.find(screen(list), "审核通过") != null);
        assertTrue(HostSupport.visibleTexts(screen(list)).contains("京N6T8Q2"));
        assertEquals("PASS", user.parking.carsOf(user.phone).get(0).get("confirmStatus").getAsString());

        // the car has unpaid orders: the server asks again before unbinding
        ParkingUser.tap(screen(list), "解除绑定");
        confirmDialog();
        // The 提示 dialog appears only after the server replies. Until it is confirmed the car stays
        // stored, as the count of 1 shows.
        HostSupport.waitUntil(() -> HostSupport.shownDialog() != null && ParkingUser.find(
                HostSupport.shownDialog().getWindow().getDecorView(), "提示") != null);
        assertEquals(1, user.parking.carsOf(user.phone).size());
        confirmDialog();
        // Both the server record and the list row must be gone; waiting on both keeps the test
        // from passing before the list reloads.
        HostSupport.waitUntil(() -> user.parking.carsOf(user.phone).isEmpty()
                && ParkingUser.find(screen(list), "京N6T8Q2") == null);
    }

    @Test
    public void aRejectedCarIsResubmittedWithItsLicencePhoto() throws Exception {
        // Seeds a car with colour 1 and engine number H5520K70 directly into the stub server; the
        // list then shows it as 审核未通过.
        user.parking.addCar(user.phone, "京B2C3D4", "1", "H5520K70");
        ParkHomeActivity home = user.tapHomeCell("绑定车辆");
        BindCarListActivity list = user.follow(home, BindCarListActivity.class);
        HostSupport.waitUntil(() -> ParkingUser.find(screen(list), "审核未通过") != null);
        ParkingUser.tap(screen(list), "车辆详情");
        BindCarDetailsActivity details = user.follow(list, BindCarDetailsActivity.class);
        details.findViewById(R.id.tv_examine).performClick();

        AddBindCarActivity plate = user.follow(details, AddBindCarActivity.class);
        // The plate screen is passed unchanged, so the stored plate is kept.
        plate.findViewById(R.id.tv_next).performClick();
        AddBindColorActivity color = user.follow(plate, AddBindColorActivity.class);
        ParkingUser.tap(screen(color), "黄色车牌");
        color.findViewById(R.id.tv_next).performClick();
        AddBindEngineActivity engine = user.follow(color, AddBindEngineActivity.class);
        EditText number = engine.findViewById(R.id.et_engine);
        // The engine field arrives prefilled from the stored car before it is edited.
        assertEquals("H5520K70", number.getText().toString());
        number.setText("H5520K77");
        engine.findViewById(R.id.tv_next).performClick();
        AddBindUploadPhotoActivity upload = user.follow(engine, AddBindUploadPhotoActivity.class);

        upload.findViewById(R.id.tv_next).performClick();
        // The upload screen refuses to go on while no photo has been chosen.
        assertEquals("请先上传行驶证照片", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.iv_upload_photos).performClick();
        ParkingUser.tap(HostSupport.shownDialog().getWindow().getDecorView(), "相册");
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = File.createTempFile("licence", ".jpg");
        // These bytes are written to a temp file and later compared byte for byte with what the
        // server stored for the car.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), jpeg);
        // receiveResult hands the temp file's URI back to the upload screen as the pick result.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        upload.findViewById(R.id.tv_next).performClick();

        HostSupport.waitUntil(() -> ParkingUser.find(screen(list), "审核通过") != null);
        JsonObject car = user.parking.carsOf(user.phone).get(0);
        assertEquals("1", car.get("licencePlateColor").getAsString());
        assertArrayEquals(jpeg, ParkingServicesApi.of(user.server).carPhoto(car.get("id").getAsString()));
    }

    @Test
    public void aShortPlateAndABadEngineNumberAreRefused() throws Exception {
        AddBindCarActivity plate = user.start(AddBindCarActivity.class, new Intent());
        // Two characters are refused. After the remaining four are pressed on the same screen, the
        // plate is accepted.
        ParkingUser.press(plate, "N6");
        plate.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        ParkingUser.press(plate, "T8Q2");
        plate.findViewById(R.id.tv_next).performClick();
        AddBindColorActivity color = user.follow(plate, AddBindColorActivity.class);
        color.findViewById(R.id.tv_next).performClick();
        AddBindEngineActivity engine = user.follow(color, AddBindEngineActivity.class);
        ((EditText) engine.findViewById(R.id.et_engine)).setText("L7Q5-2X");
        engine.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的发动机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(engine).getNextStartedActivity());
    }
}
