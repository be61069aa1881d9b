/*
 * Robolectric tests for two screens that each show two web tabs. checkTabs starts a screen with
 * one page URL per tab in its intent extras. It checks that the title and both tab labels appear
 * in order and that the first tab loads the first URL. It then clicks the second indicator child
 * and checks that the second URL loads. shownPage reads the loaded URL by polling the fragment
 * manager, because the pages load asynchronously.
 */
package com.draronia.bjtraffic.bjservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draronia.ablib.fragment.BaseWebFragment;
import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Older traffic-violation lookup and transit-card query: two web tabs each. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    /**
     * Polls until a resumed BaseWebFragment with a WebView reports a last loaded URL, then returns
     * that URL. The one-element array carries the value out of the lambda, which can only capture
     * effectively final locals. Fragments that are not resumed are skipped.
     */
    private static String shownPage(FragmentActivity activity) throws Exception {
        String[] url = new String[1];
        HostSupport.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseWebFragment && f.isResumed() && ((BaseWebFragment) f).mWebView != null) {
                    url[0] = shadowOf(((BaseWebFragment) f).mWebView).getLastLoadedUrl();
                    if (url[0] != null) return true;
                }
            }
            return false;
        });
        return url[0];
    }

    private static void checkTabs(Class<? extends FragmentActivity> screen, String title, int indicator,
                                  String[] extras, String[] tabs) throws Exception {
        // extras holds the screen's own extra keys, first tab then second. setClassName gives the
        // intent an explicit component inside the app package.
        Intent intent = new Intent().putExtra(extras[0], "http://app-service.example:8512/service/a.html")
                .putExtra(extras[1], "http://app-service.example:8512/service/b.html");
        FragmentActivity activity = Robolectric.buildActivity(screen, intent.setClassName(
                "com.draronia.bjtraffic", screen.getName())).setup().get();
        List<String> texts = HostSupport.visibleTexts(activity.getWindow().getDecorView());
        // Finds the title among the visible texts and requires the next two texts to be the tab
        // labels, so extra texts before the title don't matter. If the title is missing, indexOf
        // gives -1 and subList throws, so the test fails.
        assertEquals(List.of(title, tabs[0], tabs[1]), texts.subList(texts.indexOf(title), texts.indexOf(title) + 3));
        assertEquals("http://app-service.example:8512/service/a.html", shownPage(activity));
        ((ViewGroup) activity.findViewById(indicator)).getChildAt(1).performClick();
        // The click on the indicator's child at index 1 switches tabs, so the resumed web fragment
        // must now report the second URL.
        assertEquals("http://app-service.example:8512/service/b.html", shownPage(activity));
    }

    @Test
    public void violationTabsLoadTheirPages() throws Exception {
        // The violation screen's extra keys are passed in tab order, vehicle then driver.
        checkTabs(IllegalTrafficActivity.class, "交通违法查询", R.id.activity_illegal_indicator,
                new String[]{IllegalTrafficActivity.VEHICLE_URL, IllegalTrafficActivity.DRIVRR_URL},
                new String[]{"车辆违法查询", "驾驶人计分查询"});
    }

    @Test
    public void transitCardTabsLoadTheirPages() throws Exception {
        // The transit-card screen uses its own indicator id and its own extra keys, card then
        // recharge.
        checkTabs(OneCardQueryActivity.class, "一卡通查询", R.id.fragment_news_indicator,
                new String[]{OneCardQueryActivity.ONECARD_URL, OneCardQueryActivity.RECHARGE_URL},
                new String[]{"卡交易查询", "充值办卡网点查询"});
    }
}
