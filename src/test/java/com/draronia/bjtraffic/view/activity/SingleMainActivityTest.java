/*
 * Robolectric test of the basic version against the stub server. SingleMainActivity shows
 * HomeTabNews inside its container fragment, and a tap on an article starts WebViewActivity. The
 * action button opens the consent dialog. Its positive button leads to the policy dialog, and ok
 * there starts MainActivity and stores the privacy policy URL taken from the server's version
 * data.
 */
package com.draronia.bjtraffic.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.View;

import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.view.fragment.HomeTabNews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.traffic.util.PreferenceStore;
import stubserver.StubServer;

/** The basic version shows the news and offers the consent again, which leads to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SingleMainActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
    }

    @Test
    public void basicVersionReadsNewsAndOffersConsent() throws Exception {
        SingleMainActivity activity = Robolectric.buildActivity(SingleMainActivity.class).setup().get();
        // Idling attaches the container's child fragments so they can be searched.
        shadowOf(Looper.getMainLooper()).idle();
        HomeTabNews news = null;
        // Keeps the last HomeTabNews among the container's children. If there is none, news stays
        // null and the wait below throws.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof HomeTabNews) {
                news = (HomeTabNews) f;
            }
        }
        // The copy is effectively final, so the lambda can capture it.
        HomeTabNews list = news;
        HostSupport.waitUntil(() -> list.recycler.findViewHolderForAdapterPosition(0) != null);
        // A tap on an article opens it here as in MainActivity.
        list.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.large_title).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.actionButton.performClick();
        ((AlertDialog) HostSupport.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The policy dialog comes up asynchronously after the first one. Waiting for a dialog that
        // has an ok view ensures it is the policy dialog and not the consent AlertDialog.
        HostSupport.waitUntil(() -> HostSupport.shownDialog() != null && HostSupport.shownDialog().findViewById(R.id.ok) != null);
        Dialog policy = HostSupport.shownDialog();
        policy.findViewById(R.id.ok).performClick();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String policyUrl = server.trafficData().getAsJsonObject("version").get("privacyPolicy").getAsString();
        // The URL in the server's version.privacyPolicy must be stored under "privacyPolicy".
        assertEquals(policyUrl, PreferenceStore.getInstance(activity).getString2("privacyPolicy"));
    }
}
