/*
 * Robolectric tests of MainActivity's bottom tabs against the stub server's news, notices and
 * version data. setUp builds one MainActivity through a controller that is kept so a test can
 * recreate it. tab clicks a navigation item, idles and returns the nav host's primary navigation
 * fragment. page finds a child fragment of a given type inside a tab. Expected texts are read from
 * the server data, so the tests follow whatever it holds. The list tests wait for a first count of
 * 10, scroll and fling, then wait for the server's full count.
 */
package com.draronia.bjtraffic.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldatro.nextbus.ui.activity.NextBusMainActivity;
import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.view.activity.LargeWebViewActivity;
import com.draronia.bjtraffic.view.activity.MainActivity;
import com.draronia.bjtraffic.view.activity.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralralia.parking.moudle.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.web.bridge.WebJsBridge;
import constants.ServiceUrls;
import stubserver.StubServer;

/** MainActivity's tabs with the traffic server's news, notices and version. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private StubServer server;
    /**
     * Kept so a test can recreate the activity through the same controller.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Reassigned when a test builds or recreates the activity, so the helpers always look at the
     * current one.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HostSupport.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Fragment tab(int id) {
        activity.findViewById(id).performClick();
        // Idling commits the navigation, so the primary navigation fragment is the new tab.
        shadowOf(Looper.getMainLooper()).idle();
        return currentTab();
    }

    private Fragment currentTab() {
        // The nav host's primary navigation fragment is the fragment of the tab being shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns the first child of the given type. If there is none, it fails with an AssertionError
     * naming the type.
     */
    private static <T extends Fragment> T page(Fragment tab, Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String newsTitle(int index) {
        // Reads the title at index from the server's news array.
        return server.trafficData().getAsJsonArray("news").get(index).getAsJsonObject().get("title").getAsString();
    }

    @Test
    public void homeShowsTheNewsAndATapOpensTheArticle() throws Exception {
        HomeTabNews news = page(currentTab(), HomeTabNews.class);
        // Rows are bound after the news arrive, so wait for row 0.
        HostSupport.waitUntil(() -> news.recycler.findViewHolderForAdapterPosition(0) != null);
        View first = news.recycler.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(HostSupport.visibleTexts(first).contains(newsTitle(0)));

        first.findViewById(R.id.large_title).performClick();
        // The article opens in WebViewActivity with the news item's link as web_url.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.trafficData().getAsJsonArray("news").get(0).getAsJsonObject().get("link").getAsString(),
                opened.getStringExtra("web_url"));

        // The preview's last row leads to the whole list on the news tab.
        int more = news.adapter.getItemCount() - 1;
        // Rows that are not bound give a null holder, so scroll first and wait until the last row
        // exists.
        news.recycler.scrollToPosition(more);
        HostSupport.waitUntil(() -> news.recycler.findViewHolderForAdapterPosition(more) != null);
        news.recycler.findViewHolderForAdapterPosition(more).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more row switches the bottom navigation to the news tab.
        assertEquals(R.id.navigation_call, activity.navController.getCurrentDestination().getId());
    }

    /** With no news and no notices on the server, the home previews show just their "more" row instead of crashing. */
    @Test
    public void homePreviewsOfEmptyListsShowOnlyTheMoreRow() throws Exception {
        // The server data is shared, so the original arrays are restored in finally. A new
        // activity is built because the one from setUp has already loaded the full lists.
        JsonObject data = server.trafficData();
        JsonElement allNews = data.get("news"), allNotices = data.get("notices");
        data.add("news", new JsonArray());
        data.add("notices", new JsonArray());
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeTabNews news = page(currentTab(), HomeTabNews.class);
            HomeTabPrompt notices = page(currentTab(), HomeTabPrompt.class);
            for (RecyclerView list : new RecyclerView[]{news.recycler, notices.recycler}) {
                HostSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
                // With an empty list, only the more row remains, so the count is 1 and its only
                // text is the more label.
                assertEquals(1, list.getAdapter().getItemCount());
                assertEquals(List.of("查看更多"), HostSupport.visibleTexts(list.findViewHolderForAdapterPosition(0).itemView));
            }
        } finally {
            data.add("news", allNews);
            data.add("notices", allNotices);
        }
    }

    @Test
    public void homeButtonsReachBusParkingAndTheWebPages() {
        // Each button's start is recorded rather than launched, and read back one by one.
        activity.findViewById(R.id.home_next).performClick();
        assertEquals(NextBusMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No parking token yet: the parking button asks for a login.
        activity.findViewById(R.id.home_parking).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.home_coach).performClick();
        Intent coach = shadowOf(activity).getNextStartedActivity();
        assertEquals(LargeWebViewActivity.class.getName(), coach.getComponent().getClassName());

        // The coach page is built from the recorded intent to check its URL and title.
        LargeWebViewActivity page = Robolectric.buildActivity(LargeWebViewActivity.class, coach).setup().get();
        assertEquals(ServiceUrls.COACH_URL, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("我要学车", page.titleView.getText().toString());
        // Plain-http images still show inside the https page, plain-http scripts do not run beside its bridge.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void theNewsTabPagesOnToTheEnd() throws Exception {
        // The news tab holds a HomeTabNews child that pages its list.
        HomeTabNews news = page(tab(R.id.navigation_call), HomeTabNews.class);
        int total = server.trafficData().getAsJsonArray("news").size();
        // A first page shorter than six rows asks for the next one by itself.
        HostSupport.waitUntil(() -> news.adapter != null && news.adapter.getItemCount() == 10);
        RecyclerView list = news.recycler;
        // Scrolling to row 9, the last of ten, and flinging down makes the list ask for more
        // pages. Loading keeps going until every server item is present.
        list.scrollToPosition(9);
        list.fling(0, 8000);
        HostSupport.waitUntil(() -> news.adapter.getItemCount() == total);
        // The last loaded item matches the server's last title, so the final page arrived.
        assertEquals(newsTitle(total - 1), news.newsList.get(total - 1).getTitle());
    }

    /** After the screen is recreated (turned), the news tab's lists still page on and show no preview "more" row. */
    @Test
    public void theNewsTabKeepsPagingAfterTheScreenIsRecreated() throws Exception {
        HomeTabNews before = page(tab(R.id.navigation_call), HomeTabNews.class);
        // The first page has arrived before recreate, so the recreated state comes from a loaded
        // list.
        HostSupport.waitUntil(() -> before.adapter != null && before.adapter.getItemCount() == 10);
        // recreate destroys and rebuilds the activity and its fragments. The fields are re-read
        // because the old objects are no longer shown.
        controller.recreate();
        activity = controller.get();
        HomeTabNews news = page(currentTab(), HomeTabNews.class);
        HomeTabPrompt notices = page(currentTab(), HomeTabPrompt.class);
        int total = server.trafficData().getAsJsonArray("news").size();
        HostSupport.waitUntil(() -> news.adapter != null && news.adapter.getItemCount() == 10);
        news.recycler.scrollToPosition(9);
        news.recycler.fling(0, 8000);
        HostSupport.waitUntil(() -> news.adapter.getItemCount() == total);
        HostSupport.waitUntil(() -> notices.adapter != null);
        // After recreation, the notices list holds no null entry.
        assertFalse(notices.noticeList.contains(null));
    }

    @Test
    public void theNoticesTabPagesOnToTheLast() throws Exception {
        Fragment tab = tab(R.id.navigation_call);
        HomeTabPrompt notices = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Keeps the last HomeTabPrompt whose tabType is 1. If none matches, prompt stays null
            // and the wait throws.
            if (f instanceof HomeTabPrompt && ((HomeTabPrompt) f).tabType == 1) notices = (HomeTabPrompt) f;
        }
        HomeTabPrompt prompt = notices;
        int total = server.trafficData().getAsJsonArray("notices").size();
        HostSupport.waitUntil(() -> prompt.adapter != null && prompt.adapter.getItemCount() == 10);
        prompt.recycler.scrollToPosition(9);
        prompt.recycler.fling(0, 8000);
        HostSupport.waitUntil(() -> prompt.adapter.getItemCount() == total);
        // The last notice's detail must equal the last entry in the stub data.
        assertEquals("示例路口信号灯改造，请减速慢行。", prompt.noticeList.get(total - 1).getDetail());
    }

    @Test
    public void theServiceTabHasTheBridgeThatOpensPages() {
        HomeServiceFragment service = (HomeServiceFragment) tab(R.id.navigation_service);
        WebView web = service.webView;
        // The service page's WebView must have the bridge registered under the name
        // BJTrafficService.
        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface("BJTrafficService");
        assertNotNull(bridge);

        // Calls the bridge method as page script would. It must start WebViewActivity with the
        // given URL as web_url.
        bridge.gotoWebView("http://app-service.example:8512/service/flight.html", "航班动态");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://app-service.example:8512/service/flight.html", opened.getStringExtra("web_url"));
    }

    @Test
    public void theMoreTabReportsTheServersNewVersion() throws Exception {
        HomeMoreFragment more = (HomeMoreFragment) tab(R.id.navigation_donate);
        more.getView().findViewById(R.id.check_update).performClick();
        // The version check is asynchronous. The prompt becomes visible when the server reports a
        // newer version.
        HostSupport.waitUntil(() -> more.upgradePrompt.getVisibility() == View.VISIBLE);
        List<String> dialog = HostSupport.visibleTexts(HostSupport.shownDialog().getWindow().getDecorView());
        String title = server.trafficData().getAsJsonObject("version").getAsJsonObject("newest").get("title").getAsString();
        // The dialog's texts are given as the failure message, and they must contain the title of
        // the server's newest version.
        assertTrue(dialog.toString(), dialog.contains(title));
    }

    @Test
    public void theMoreTabClearsTheCacheAndSaysWhenThereIsNone() throws Exception {
        File cached = new File(activity.getCacheDir(), "page.html");
        // 1536 zero bytes are written before the tab opens, which shows as 1536/1024 = 1.50 KB.
        Files.write(cached.toPath(), new byte[1536]);
        HomeMoreFragment more = (HomeMoreFragment) tab(R.id.navigation_donate);
        assertEquals("1.50KB", more.cacheSize.getText().toString());

        more.getView().findViewById(R.id.clear_cache).performClick();
        ((AlertDialog) HostSupport.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("0.00B", more.cacheSize.getText().toString());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        more.getView().findViewById(R.id.clear_cache).performClick();
        // With the cache already empty, a second clear only shows a toast saying there is no
        // cache.
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
    }
}
