/*
 * Robolectric tests of the launch screen and the main screen against the stub server. Each setUp
 * also calls HostSupport.installDevCertificate. HelloActivity then shows a security warning, and
 * its negative button finishes the activity. Calling viewModel.checkVersion directly reaches the
 * privacy dialog, whose agree button stores the server's policy URL. MainActivity's navController
 * starts at home, and a tab click switches both the destination and the title.
 */
package com.draronia.bjtraffic.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.traffic.util.PreferenceStore;
import stubserver.StubServer;

/** The start, its security checks and the privacy consent; the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
        HostSupport.installDevCertificate(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void launcherEndsInTheSecurityWarningForAForeignCertificate() {
        HelloActivity activity = Robolectric.buildActivity(HelloActivity.class).setup().get();

        // The warning is already shown once setup returns, without idling.
        AlertDialog warning = (AlertDialog) HostSupport.shownDialog();
        assertNotNull(warning);
        assertTrue(HostSupport.visibleTexts(warning.getWindow().getDecorView())
                .contains("当前APP存在风险，请从正规渠道重新下载安装本应"));
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the negative button's handling, which finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewPrivacyPolicyIsAskedForAndStoredOnAgreement() throws Exception {
        HelloActivity activity = Robolectric.buildActivity(HelloActivity.class).setup().get();
        // Behind the signature check: the version check that a passed check starts.
        activity.viewModel.checkVersion();
        // A dialog with the agree view is waited for, because another dialog may already be shown
        // at this point.
        HostSupport.waitUntil(() -> HostSupport.shownDialog() != null
                && HostSupport.shownDialog().findViewById(R.id.argeee) != null);

        Dialog policy = HostSupport.shownDialog();
        policy.findViewById(R.id.argeee).performClick();
        String policyUrl = server.trafficData().getAsJsonObject("version").get("privacyPolicy").getAsString();
        // The stored value must be the server's version.privacyPolicy URL.
        assertEquals(policyUrl, PreferenceStore.getInstance(activity).getString2("privacyPolicy"));
    }

    @Test
    public void mainOpensAtHomeAndATapSwitchesTheTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.navigation_home, activity.navController.getCurrentDestination().getId());

        activity.findViewById(R.id.navigation_donate).performClick();
        // Idling completes the navigation before the destination and title are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_donate, activity.navController.getCurrentDestination().getId());
        assertEquals("更多", activity.titleView.getText().toString());
    }
}
