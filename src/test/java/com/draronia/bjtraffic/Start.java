package com.draronia.bjtraffic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.draronia.bjtraffic.view.activity.HelloActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the program under Robolectric against the stub server, at the
 * launcher, and prints what it shows. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void show() throws Exception {
        HostSupport.server();
        HostSupport.installDevCertificate(ApplicationProvider.getApplicationContext());
        Activity activity = Robolectric.buildActivity(HelloActivity.class, new Intent()).setup().get();
        // Give the stub server's answers time to arrive.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== " + HelloActivity.class.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : HostSupport.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                for (String text : HostSupport.visibleTexts(dialog.getWindow().getDecorView())) {
                    System.out.println("  " + text);
                }
            }
        }
    }
}
