/*
 * Drives the parking login screens end to end under Robolectric, against the parking API of the
 * server that HostSupport hands out. One test registers from MainActivity's parking button and
 * then logs in. One checks that login refuses a malformed number before any request, and shows the
 * server's message for a wrong password. One resets a password and then logs in by SMS code. Each
 * screen is built through start, which records its controller for tearDown, and follow builds the
 * next screen from the intent the previous one launched, so screens must be followed in the order
 * they were opened.
 */
package com.ralralia.parking.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.view.activity.MainActivity;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.parkpay.ParkingUser;
import com.ralralia.parking.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ParkingApi;
import stubserver.StubServer;

/** Register, log in with the password and reach the parking home; the login's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Eleven digits, so it passes the screen's format check, unlike the ten-digit number used in
     * the refusal test.
     */
    static final String PHONE = "13912345678";
    static final String PASSWORD = "Parking2024";

    /**
     * Fetched afresh in setUp. The tests read issued SMS codes, accounts and token owners from it,
     * and seed accounts through it.
     */
    private ParkingApi parking;
    /**
     * Every controller built by start, in creation order, so that tearDown can close each of them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer server = HostSupport.server();
        parking = server.parking();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Each screen is taken through pause, stop and destroy, so no activity of one test
            // stays alive into the next.
            c.pause().stop().destroy();
        }
        // BaseActivity keeps its activities in a static list; clearing it keeps this test's
        // entries out of the next test.
        BaseActivity.listActivity.clear();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // its views laid out and ready for clicks.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the screen the activity asked for, which must be of the class. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so each launched screen can be followed only
        // once; null means the click started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerThenLogInFromTheParkingButtonOpensTheParkingHome() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // The parking button belongs to MainActivity's package, hence the other R class.
        main.findViewById(com.draronia.bjtraffic.R.id.home_parking).performClick();
        LoginActivity login = follow(main, LoginActivity.class);

        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_user, PHONE);
        register.findViewById(R.id.tv_code).performClick();
        // The code is only awaited after the slider check is answered against the parking API.
        ParkingUser.solveSlider(register, parking);
        // The SMS code arrives asynchronously, so the test polls the server until one exists for
        // the number, then types that same code.
        HostSupport.waitUntil(() -> parking.lastSmsCode(PHONE) != null);
        type(register, R.id.et_code, parking.lastSmsCode(PHONE));
        type(register, R.id.et_password, PASSWORD);
        type(register, R.id.et_sure_password, PASSWORD);
        register.findViewById(R.id.tv_register).performClick();
        // Both are needed: the account must exist on the server, and the register screen must have
        // finished before its launched intent is read.
        HostSupport.waitUntil(() -> parking.hasAccount(PHONE) && register.isFinishing());

        // The login screen opened by registration is the one filled in, so login is rebuilt from
        // register's intent.
        login = follow(register, LoginActivity.class);
        type(login, R.id.et_user, PHONE);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        ParkingUser.solveSlider(login, parking);
        // Success shows as a token saved under the key TONEN; the empty default means no login has
        // landed yet.
        HostSupport.waitUntil(() -> !"".equals(SpUtils.getParam(main, "TONEN", "")));

        // The saved token must map back to this phone on the server, so any other non-empty value
        // would fail.
        assertEquals(PHONE, parking.phoneOf((String) SpUtils.getParam(main, "TONEN", "")));
        assertEquals(PHONE, SpUtils.getParam(main, "PHONENUMBER", ""));
        assertTrue(login.isFinishing());
        // After login it is MainActivity, not the finished login screen, that starts
        // ParkHomeActivity.
        follow(main, ParkHomeActivity.class);
    }

    @Test
    public void aBadNumberIsRefusedBeforeAnyRequestAWrongPasswordGetsTheServerMessageAlipayFails() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Ten digits: the screen refuses this with a toast, and no dialog is opened before the
        // request.
        type(login, R.id.et_user, "1391234567");
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(HostSupport.shownDialog());

        // Seeded straight on the server so that the wrong password reaches a real account and gets
        // the server's reply.
        parking.createAccount("13800000001", PASSWORD);
        type(login, R.id.et_user, "13800000001");
        type(login, R.id.et_password, "Parking2025");
        login.findViewById(R.id.tv_login).performClick();
        ParkingUser.solveSlider(login, parking);
        HostSupport.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login saves no token and leaves the login screen open.
        assertEquals("", SpUtils.getParam(login, "TONEN", ""));
        assertFalse(login.isFinishing());

        // No Alipay wallet here: the server's sign-in string reaches the SDK, which refuses.
        login.findViewById(R.id.iv_ali).performClick();
        HostSupport.waitUntil(() -> "支付宝授权失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aResetPasswordNeedsTheIssuedCodeAndAnSmsCodeLogsIn() throws Exception {
        // A number different from the other tests', seeded below with the known password.
        String phone = "13800000002";
        parking.createAccount(phone, PASSWORD);
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_forgetpassword).performClick();
        ForgetActivity forget = follow(login, ForgetActivity.class);
        type(forget, R.id.et_user, phone);
        forget.findViewById(R.id.tv_code).performClick();
        ParkingUser.solveSlider(forget, parking);
        HostSupport.waitUntil(() -> parking.lastSmsCode(phone) != null);
        String code = parking.lastSmsCode(phone);
        // A code sure to differ from the issued one: 000000, or 111111 when the issued code is
        // itself 000000. So the first submit must be refused.
        type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_password, "NewPark2025");
        type(forget, R.id.et_sure_password, "NewPark2025");
        forget.findViewById(R.id.tv_register).performClick();
        HostSupport.waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The same screen, with its passwords still filled in, now succeeds with the issued code
        // and finishes.
        type(forget, R.id.et_code, code);
        forget.findViewById(R.id.tv_register).performClick();
        HostSupport.waitUntil(forget::isFinishing);
        // The server accepts the new password, so the reset reached it.
        assertTrue(parking.checkPassword(phone, "NewPark2025"));

        login = follow(forget, LoginActivity.class);
        login.findViewById(R.id.tv_code_login).performClick();
        LoginCodeActivity byCode = follow(login, LoginCodeActivity.class);
        type(byCode, R.id.et_user, phone);
        byCode.findViewById(R.id.tv_code).performClick();
        ParkingUser.solveSlider(byCode, parking);
        // The new code counts as sent only when it differs from the reset code kept in code.
        HostSupport.waitUntil(() -> !code.equals(parking.lastSmsCode(phone)));
        // the answer to the code request, so that it is not left to arrive after the test
        HostSupport.waitUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // On this screen the SMS code goes into et_imagecode.
        type(byCode, R.id.et_imagecode, parking.lastSmsCode(phone));
        byCode.findViewById(R.id.tv_login).performClick();
        // Logged in by code once the saved token maps to this phone on the server.
        HostSupport.waitUntil(() -> phone.equals(parking.phoneOf((String) SpUtils.getParam(byCode, "TONEN", ""))));
    }
}
