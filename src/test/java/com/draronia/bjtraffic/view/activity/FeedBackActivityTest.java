/*
 * Robolectric tests of the feedback form against the stub server. Each test starts from a fresh
 * activity built in setUp. chooseFirstType opens the business type list and taps the first entry,
 * which both tests need before the content is checked. The tests compare the server's feedback
 * count before and after, to show whether anything was sent.
 */
package com.draronia.bjtraffic.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Feedback reaches the traffic server; the form's own checks stop an incomplete one. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private StubServer server;
    private FeedBackActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    private void chooseFirstType() throws Exception {
        activity.findViewById(R.id.business_type).performClick();
        // The type list fills asynchronously, so wait until row 0 is bound before tapping its
        // icon.
        HostSupport.waitUntil(() -> activity.typeRecycler.findViewHolderForAdapterPosition(0) != null);
        activity.typeRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
    }

    @Test
    public void feedbackWithTextIsStoredByTheServer() throws Exception {
        // The count is taken first, so entries stored by other tests don't matter. The new entry
        // is then at index before.
        int before = server.feedback().size();
        chooseFirstType();
        ((EditText) activity.findViewById(R.id.content)).setText("站牌信息过时");
        ((EditText) activity.findViewById(R.id.phone_num)).setText("13800000000");
        activity.findViewById(R.id.submit).performClick();

        HostSupport.waitUntil(() -> activity.isFinishing());
        assertEquals(before + 1, server.feedback().size());
        assertEquals("站牌信息过时", server.feedback().get(before).get("content"));
        // The type set by the tap is what the server stores under "type".
        assertEquals(activity.selectedType, server.feedback().get(before).get("type"));
        assertEquals("感谢您的建议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIncompleteFormIsRefusedBeforeSending() throws Exception {
        int before = server.feedback().size();
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请选择业务线", ShadowToast.getTextOfLatestToast());
        // Idling between submits lets each toast's pending work run before the next check.
        shadowOf(Looper.getMainLooper()).idle();

        chooseFirstType();
        ((EditText) activity.findViewById(R.id.content)).setText("   ");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入您反馈的意见", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.content)).setText("公交到站时间不准");
        ((EditText) activity.findViewById(R.id.phone_num)).setText("2380000000");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // None of the three refused submits reached the server, and the form is still open.
        assertEquals(before, server.feedback().size());
        assertTrue(!activity.isFinishing());
    }
}
