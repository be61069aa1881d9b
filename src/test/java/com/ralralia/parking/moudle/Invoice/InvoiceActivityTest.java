/*
 * Walks the e-invoice flow under Robolectric against a stub server whose stored invoices, titles
 * and sent e-mails ParkingServicesApi exposes, so each step is checked both on screen and in
 * server state. The main test ticks the single waiting ¥ 120.0 trade and adds a company title
 * through the title list. It then confirms the invoice, opens the issued invoice, downloads its
 * PDF over HTTP and resends it to a new mailbox. A second test leaves and re-enters the invoice
 * screen to check that a tick made before the reload drops out of both the count and the next
 * step. The third checks the add-title form's three refusals and that nothing is stored.
 */
package com.ralralia.parking.moudle.Invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draronia.bjtraffic.HostSupport;
import com.google.gson.JsonObject;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.parkpay.ParkingUser;
import com.ralralia.parking.moudle.rise.AddRiseActivity;
import com.ralralia.parking.moudle.rise.RiseListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.ParkingServicesApi;

/** E-invoices — add a title, request an invoice for one of the paid trades with it, open its PDF, resend it by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    /**
     * An 18-character credit code that the form accepts; the validation test drops its last
     * character to get a 17-character one that is refused.
     */
    private static final String CREDIT_CODE = "91110000MA01ABCD3X";
    private ParkingUser user;
    private ParkingServicesApi services;

    @Before
    public void setUp() throws Exception {
        // Every test here starts from an account that already has a car bound; services reads the
        // same stub server the user talks to.
        user = ParkingUser.loggedIn(ParkingUser.CAR);
        services = ParkingServicesApi.of(user.server);
    }

    @After
    public void tearDown() {
        user.close();
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** On the waiting tab, ticks the ¥ 120.0 trade: the count shows 1. */
    private static void tickTheWaitingTrade(InvoiceActivity invoices) throws Exception {
        ParkingUser.tap(screen(invoices), "待开票据");
        HostSupport.waitUntil(() -> ParkingUser.find(screen(invoices), "¥ 120.0") != null);
        // The match is the price text. Climbing through its parents reaches the row that holds
        // ll_invoice, whose click toggles the tick. The loop has no stop condition, so it relies
        // on some ancestor of the price text holding ll_invoice.
        View row = ParkingUser.find(screen(invoices), "¥ 120.0");
        while (row.findViewById(R.id.ll_invoice) == null) row = (View) row.getParent();
        row.findViewById(R.id.ll_invoice).performClick();
        // A count of 1 proves exactly one trade is ticked before the caller moves on.
        assertEquals("1", ((TextView) invoices.findViewById(R.id.tv_pay_num)).getText().toString());
    }

    private JsonObject invoiceOf(String phone) {
        // Takes the first stored invoice whose phone matches; Optional.get throws
        // NoSuchElementException if the server holds none for that phone.
        return services.invoices().stream().filter(i -> i.get("phone").getAsString().equals(phone)).findFirst().get();
    }

    @Test
    public void aNewTitleIsChosenForTheInvoiceOfThePaidTradesWhichIsThenResentByEmail() throws Exception {
        ParkHomeActivity home = user.tapHomeCell("电子票据");
        InvoiceActivity invoices = user.follow(home, InvoiceActivity.class);
        tickTheWaitingTrade(invoices);
        invoices.findViewById(R.id.tv_next).performClick();
        ConfirmInvoiceActivity confirm = user.follow(invoices, ConfirmInvoiceActivity.class);
        // The fresh account has no title yet, so the confirm screen first shows the prompt to add
        // one.
        HostSupport.waitUntil(() -> ParkingUser.find(screen(confirm), "您还没有抬头信息，请您先添加抬头") != null);

        confirm.findViewById(R.id.rl_invoice).performClick();
        RiseListActivity titles = user.follow(confirm, RiseListActivity.class);
        ParkingUser.tap(screen(titles), "添加");
        AddRiseActivity add = user.follow(titles, AddRiseActivity.class);
        type(add, R.id.et_rise_head, "示例科技有限公司");
        type(add, R.id.et_code, CREDIT_CODE);
        type(add, R.id.et_email_front, "billing");
        type(add, R.id.et_email_after, "example.com");
        add.findViewById(R.id.tv_add).performClick();
        // Saving finishes AddRiseActivity, and the list must then draw the new title. Waiting for
        // both keeps the next tap from hitting a row that is not there yet.
        HostSupport.waitUntil(() -> add.isFinishing() && ParkingUser.find(screen(titles), "示例科技有限公司") != null);
        ParkingUser.tap(screen(titles), "示例科技有限公司");
        // Tapping a title picks it and finishes the list, handing the choice back to the confirm
        // screen, whose type label then reads 抬头类型：公司.
        assertTrue(titles.isFinishing());
        assertEquals("抬头类型：公司", ParkingUser.find(screen(confirm), "抬头类型：公司").getText().toString());

        confirm.findViewById(R.id.tv_next).performClick();
        // Once the next activity has been started, the invoice request has completed, so the
        // server holds the invoice checked below.
        HostSupport.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        JsonObject invoice = invoiceOf(user.phone);
        // The invoice must reference the only stored title (index 0) and cover exactly one trade,
        // the one ticked earlier.
        assertEquals(services.titlesOf(user.phone).get(0).get("id").getAsString(), invoice.get("titleId").getAsString());
        assertEquals(1, invoice.get("relatedTradeNumbers").getAsInt());
        InvoiceSuccessActivity done = user.follow(confirm, InvoiceSuccessActivity.class);

        done.findViewById(R.id.tv_back).performClick();
        InvoiceActivity issued = user.follow(done, InvoiceActivity.class);
        HostSupport.waitUntil(() -> ParkingUser.find(screen(issued), "示例科技有限公司") != null);
        ParkingUser.clickable(ParkingUser.find(screen(issued), "示例科技有限公司")).performClick();
        InvoiceDetailsActivity details = user.follow(issued, InvoiceDetailsActivity.class);
        HostSupport.waitUntil(() -> ParkingUser.find(screen(details), CREDIT_CODE) != null);
        details.findViewById(R.id.tv_seach).performClick();
        // tv_seach starts an activity whose data is the PDF URL. The test fetches that URL itself
        // and expects HTTP 200.
        HttpURLConnection pdf = (HttpURLConnection) new URL(shadowOf(details).getNextStartedActivity().getDataString()).openConnection();
        assertEquals(200, pdf.getResponseCode());
        // ISO-8859-1 maps each byte to one char, so the binary body decodes without errors before
        // the %PDF header check.
        assertTrue(new String(pdf.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        details.findViewById(R.id.tv_send).performClick();
        View dialog = HostSupport.shownDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_start)).setText("finance");
        dialog.findViewById(R.id.tv_sure).performClick();
        String id = invoice.get("invoiceId").getAsString();
        // The count reaching 2 after a single resend means one e-mail for this invoice already
        // existed. The newest e-mail must go to the typed prefix joined with the title's
        // example.com domain.
        HostSupport.waitUntil(() -> services.emails().stream().filter(m -> m.get("invoiceId").getAsString().equals(id)).count() == 2);
        assertEquals("finance@example.com", services.emails().get(services.emails().size() - 1).get("email").getAsString());
    }

    @Test
    public void aTradeTickedBeforeTheWaitingListReloadsIsNeitherCountedNorSent() throws Exception {
        // Built directly rather than through the home, so the controller can drive pause, stop and
        // restart by hand.
        ActivityController<InvoiceActivity> controller = Robolectric.buildActivity(InvoiceActivity.class).setup();
        InvoiceActivity invoices = controller.get();
        tickTheWaitingTrade(invoices);

        // the screen is left and come back to: page 1 is fetched again and its rows show unticked
        controller.pause().stop();
        controller.restart().start().resume();
        // Waits until the ¥ 120.0 row is redrawn with the iv_invoice_default drawable, that is,
        // unticked. The null checks let the lambda return false while the list is still reloading.
        HostSupport.waitUntil(() -> {
            View r = ParkingUser.find(screen(invoices), "¥ 120.0");
            while (r != null && r.findViewById(R.id.iv_is_select) == null) r = (View) r.getParent();
            return r != null && shadowOf(((ImageView) r.findViewById(R.id.iv_is_select)).getDrawable())
                    .getCreatedFromResId() == R.mipmap.iv_invoice_default;
        });
        // The count, the amount and the next button are all found under the parent of tv_pay_num,
        // so all three come from the same bar.
        View bar = (View) invoices.findViewById(R.id.tv_pay_num).getParent();
        assertEquals("0", ((TextView) bar.findViewById(R.id.tv_pay_num)).getText().toString());
        assertEquals("¥0.00", ((TextView) bar.findViewById(R.id.tv_pay_amount)).getText().toString());
        bar.findViewById(R.id.tv_next).performClick();
        // With nothing counted, tv_next only shows a toast and starts no activity.
        assertEquals("请先选择需要开票的票据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invoices).peekNextStartedActivity());
        // This test owns the controller, so it destroys the activity itself; tearDown still closes
        // the user.
        controller.pause().stop().destroy();
    }

    @Test
    public void aTitleWithABadNameCreditCodeOrEmailIsRefused() throws Exception {
        AddRiseActivity add = user.start(AddRiseActivity.class, new Intent());
        // The refusals come in order: a name with angle brackets, then a 17-character code, then
        // an e-mail without its domain part. Before each check the earlier fields are made valid,
        // so the next rule is the one reached.
        type(add, R.id.et_rise_head, "示例<公司>");
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("请填写正确的抬头", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_rise_head, "示例科技有限公司");
        type(add, R.id.et_code, "91110000MA01ABCD3");
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("请填写正确的社会统一信用代码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_code, CREDIT_CODE);
        type(add, R.id.et_email_front, "billing");
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("请输入正确的邮箱账号", ShadowToast.getTextOfLatestToast());
        // After all three refusals no title has reached the server, and the form stays open.
        List<JsonObject> stored = services.titlesOf(user.phone);
        assertTrue(stored.isEmpty());
        assertTrue(!add.isFinishing());
    }
}
