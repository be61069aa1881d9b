package com.ralralia.parking.moudle.parkpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.draronia.bjtraffic.HostSupport;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ParkingApi;
import stubserver.StubServer;

/**
 * A parking user for the job tests: an account of the stub server, logged in with its token stored
 * as the login stores it, optionally with cars bound; the screens it opens from the parking home.
 */
public final class ParkingUser {

    public static final String PASSWORD = "Parking2024";
    /** A car of the stub server's vehicle register (stubs/data/parking.json) with unpaid orders. */
    public static final String[] CAR = {"京A12345", "0", "E83K2190"};
    private static int count;

    public final StubServer server;
    public final ParkingApi parking;
    public final String phone;
    private final List<ActivityController<?>> started = new ArrayList<>();

    private ParkingUser(String... car) throws Exception {
        server = HostSupport.server();
        parking = server.parking();
        phone = String.format("1370%07d", (System.nanoTime() / 1000 + count++) % 10_000_000L);
        parking.createAccount(phone, PASSWORD);
        if (car.length == 3) {
            parking.addCar(phone, car[0], car[1], car[2]);
        }
        SpUtils.setParam(ApplicationProvider.getApplicationContext(), "TONEN", parking.signIn(phone));
        SpUtils.setParam(ApplicationProvider.getApplicationContext(), "PHONENUMBER", phone);
    }

    /** A new logged-in user with the car (licence plate, colour, engine number) bound, or none. */
    public static ParkingUser loggedIn(String... car) throws Exception {
        return new ParkingUser(car);
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The controller of a screen this user started, to drive it as the system does. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> controller(T screen) {
        for (ActivityController<?> c : started) {
            if (c.get() == screen) return (ActivityController<T>) c;
        }
        throw new AssertionError("not started by this user: " + screen);
    }

    /** Starts the screen the activity asked for, which must be of the class. */
    public <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Opens the parking home and taps the grid cell with the title. */
    public ParkHomeActivity tapHomeCell(String title) throws Exception {
        ParkHomeActivity home = start(ParkHomeActivity.class, new Intent());
        tapCell(home, title);
        return home;
    }

    public static void tapCell(ParkHomeActivity home, String title) throws Exception {
        View grid = home.findViewById(R.id.grid_recyclerView);
        HostSupport.waitUntil(() -> find(grid, title) != null);
        clickable(find(grid, title)).performClick();
    }

    /** The first visible TextView under root showing the text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The view or its nearest ancestor that takes clicks. */
    public static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            if (!(v.getParent() instanceof View)) fail("nothing clickable around " + v);
            v = (View) v.getParent();
        }
        return v;
    }

    public static void tap(View root, String text) {
        TextView t = find(root, text);
        assertNotNull("no \"" + text + "\" shown", t);
        clickable(t).performClick();
    }

    /** Presses the plate keyboard's key for each character, as a finger would. */
    public static void press(Activity a, String keys) {
        KeyboardView view = a.findViewById(R.id.keyboard_view);
        next:
        for (char c : keys.toCharArray()) {
            for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                if (key.codes[0] == c) {
                    float x = view.getPaddingLeft() + key.x + key.width / 2f, y = view.getPaddingTop() + key.y + key.height / 2f;
                    long t = SystemClock.uptimeMillis();
                    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                    continue next;
                }
            }
            fail("no key " + c);
        }
    }

    /** Drags the captcha slider of the shown dialog to the server's answer for this device and lets go. */
    public void solveSlider(Activity a) throws Exception {
        solveSlider(a, parking);
    }

    /** The same for a screen of someone not logged in. */
    public static void solveSlider(Activity a, ParkingApi parking) throws Exception {
        String ee = SpUtils.getParam(a, "DEVICEID", "") + "" + SpUtils.getParam(a, "UUID", "");
        Dialog dialog = HostSupport.shownDialog();
        ImageView puzzle = dialog.findViewById(R.id.iv_max_image);
        Drawable before = puzzle.getDrawable();
        // the puzzle is fetched on the dialog's second layout pass, which a device's window makes by itself
        HostSupport.waitUntil(() -> {
            dialog.getWindow().getDecorView().requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return puzzle.getDrawable() != before;
        });
        View slider = dialog.findViewById(R.id.min_view);
        float left = parking.captchaX(ee) * puzzle.getWidth() / 240f;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1 + left, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1 + left, 1, 0));
    }

    /** Ends every screen this user started (their EventBus registrations with them). */
    public void close() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        BaseActivity.listActivity.clear();
    }
}
