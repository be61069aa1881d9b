/*
 * Drives the personal centre of a freshly logged-in user with a bound car, through ParkingUser's
 * screen helpers, against the stub server. The first test requests an SMS code behind the captcha
 * slider, is refused a mismatched confirmation, then changes the password and checks the server,
 * the cleared local token and a login with the new password. The second test walks the residence
 * records, service addresses and Q&A link, then logs out and checks the token was revoked. Every
 * test gets a new user in setUp, and tearDown ends each screen the user started so none outlive
 * the test.
 */
package com.ralralia.parking.moudle.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.login.LoginActivity;
import com.ralralia.parking.moudle.parkpay.ParkingUser;
import com.ralralia.parking.moudle.person.activity.AccountSetActivity;
import com.ralralia.parking.moudle.person.activity.UpdatePasswordActivity;
import com.ralralia.parking.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Personal centre — change the password with the SMS code, log in with it; records, addresses, log out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /**
     * Differs from ParkingUser.PASSWORD, so a true checkPassword can only come from the change
     * made here.
     */
    private static final String NEW_PASSWORD = "Changed2025";
    private ParkingUser user;

    @Before
    public void setUp() throws Exception {
        // A new phone number per call, signed in, with its token already stored under "TONEN" as
        // the login stores it.
        user = ParkingUser.loggedIn(ParkingUser.CAR);
    }

    @After
    public void tearDown() {
        user.close();
    }

    /**
     * The decor view is the root for find and tap, which only search visible views.
     */
    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Each follow asserts that the previous screen started exactly the expected class before
     * starting it.
     */
    private AccountSetActivity accountSettings() throws Exception {
        ParkHomeActivity home = user.tapHomeCell("个人中心");
        PersonalActivity personal = user.follow(home, PersonalActivity.class);
        ParkingUser.tap(screen(personal), "账号设置");
        return user.follow(personal, AccountSetActivity.class);
    }

    @Test
    public void thePasswordChangedWithTheSmsCodeLogsIn() throws Exception {
        AccountSetActivity settings = accountSettings();
        ParkingUser.tap(screen(settings), "修改密码");
        UpdatePasswordActivity update = user.follow(settings, UpdatePasswordActivity.class);
        // The code request first shows the captcha dialog; the server only records an SMS code
        // after the slider is solved, hence the wait.
        update.findViewById(R.id.tv_code).performClick();
        user.solveSlider(update);
        HostSupport.waitUntil(() -> user.parking.lastSmsCode(user.phone) != null);

        type(update, R.id.et_code, user.parking.lastSmsCode(user.phone));
        type(update, R.id.et_password, NEW_PASSWORD);
        // A confirmation that differs from the password must be refused with a toast before any
        // request.
        type(update, R.id.et_sure_password, "Changed2026");
        update.findViewById(R.id.tv_register).performClick();
        assertEquals("请保持两次输入密码一致", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_sure_password, NEW_PASSWORD);
        update.findViewById(R.id.tv_register).performClick();
        // Waits for both the server's stored password and the screen finishing; the empty "TONEN"
        // afterwards shows the old session was dropped locally.
        HostSupport.waitUntil(() -> user.parking.checkPassword(user.phone, NEW_PASSWORD) && update.isFinishing());
        assertEquals("", SpUtils.getParam(update, "TONEN", ""));

        // After the change the update screen itself starts the login screen.
        LoginActivity login = user.follow(update, LoginActivity.class);
        type(login, R.id.et_user, user.phone);
        type(login, R.id.et_password, NEW_PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // The login shows the captcha too; solveSlider answers it with this user's ParkingApi.
        user.solveSlider(login);
        HostSupport.waitUntil(() -> !"".equals(SpUtils.getParam(login, "TONEN", "")));
        // The server maps the new token back to this phone, so the session is this user's.
        assertEquals(user.phone, user.parking.phoneOf((String) SpUtils.getParam(login, "TONEN", "")));
    }

    @Test
    public void residenceRecordsAndServiceAddressesAreShownAndLoggingOutEndsTheSession() throws Exception {
        ParkHomeActivity home = user.tapHomeCell("个人中心");
        PersonalActivity personal = user.follow(home, PersonalActivity.class);
        ParkingUser.tap(screen(personal), "居住认证信息");
        ResideCertificationActivity records = user.follow(personal, ResideCertificationActivity.class);
        // Waits for the records to load from the server before leaving the screen.
        HostSupport.waitUntil(() -> ParkingUser.find(screen(records), "应付：¥120.00") != null);
        // Leaving a screen lets it go: once the system has destroyed it, nothing keeps it.
        records.findViewById(R.id.titlebar_left_text).performClick();
        // The back click only asks to finish; the controller then runs pause, stop and destroy so
        // the check sees the state after destroy.
        user.controller(records).pause().stop().destroy();
        assertFalse(BaseActivity.listActivity.contains(records));

        ParkingUser.tap(screen(personal), "执法服务地址");
        ServerAddressActivity addresses = user.follow(personal, ServerAddressActivity.class);
        HostSupport.waitUntil(() -> ParkingUser.find(screen(addresses), "东城区停车执法服务站（示例）") != null);

        ParkingUser.tap(screen(personal), "一问一答");
        // The Q&A entry starts a web view by action rather than by class, so the intent is checked
        // directly instead of followed.
        Intent answer = shadowOf(personal).getNextStartedActivity();
        assertEquals("android.intent.action.uicpswebview", answer.getAction());
        assertTrue(answer.getStringExtra("web_url").contains("#/answer?"));

        ParkingUser.tap(screen(personal), "账号设置");
        AccountSetActivity settings = user.follow(personal, AccountSetActivity.class);
        // Read before logging out, so the server can be asked afterwards whether this token is
        // still valid.
        String token = (String) SpUtils.getParam(settings, "TONEN", "");
        ParkingUser.tap(screen(settings), "退出登录");
        // Logging out asks for confirmation in a dialog.
        ParkingUser.tap(HostSupport.shownDialog().getWindow().getDecorView(), "确定");
        HostSupport.waitUntil(() -> settings.isFinishing());
        assertFalse(user.parking.validToken(token));
        // getNextStartedActivity removes the intent it returns, so the assertNull below sees only
        // screens started after the login one.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The other open screens start no login screens of their own on top of it.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
