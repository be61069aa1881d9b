package com.draronia.bjtraffic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.traffic.util.PreferenceStore;
import stubserver.StubServer;

/**
 * What the host gives the app under test: the stub server behind every server setting, the
 * development certificate an installed app carries, and waiting for network answers.
 */
public final class HostSupport {

    /** The System properties that point the app's server base URLs at the stub server. */
    private static final String[] BASE_URL_SETTINGS = {"bjtraffic.api.url", "nextbus.server.url",
            "nextbus.correct.url", "nextbus.nearby.url", "citybike.server.url", "walking.server.url"};
    /** The same, for settings whose paths start with "/". */
    private static final String[] HOST_SETTINGS = {"parking.api.url"};
    private static StubServer server;

    private HostSupport() {
    }

    /** Starts the stub server once and points the app at it; clears what one test leaves to the next. */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        for (String setting : BASE_URL_SETTINGS) {
            System.setProperty(setting, server.url());
        }
        for (String setting : HOST_SETTINGS) {
            System.setProperty(setting, server.url().replaceAll("/$", ""));
        }
        PreferenceStore.instance = null;
        return server;
    }

    /** Installed apps are signed; Robolectric's package has no signature, so it gets a development one. */
    public static void installDevCertificate(Context context) throws Exception {
        try (InputStream in = HostSupport.class.getResourceAsStream("/dev-cert.der")) {
            PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
            info.signatures = new Signature[]{new Signature(in.readAllBytes())};
        }
    }

    /**
     * Runs the main looper, its clock 20 ms a step (layout passes and delayed posts run), until the
     * condition holds; network answers arrive on other threads.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 10 s");
    }

    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a view tree shows, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
