/*
 * Robolectric tests that drive the payment pages end to end through StartExample's start, page,
 * until and each helpers. They edit CardService.cards and the order to steer card reads and server
 * answers. Small helpers click by text, pick cards, fill inputs and wait for toasts, and the
 * to-helpers walk from the payment page to the detail page and the PBOC page.
 */
package com.unionpay.mobile.android.pro.views;

import static com.unionpay.mobile.android.pro.views.StartExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;
import android.os.*;
import android.widget.TextView;

import com.unionpay.mobile.android.model.AppConfig;
import com.unionpay.mobile.android.views.order.OrderStatus;
import com.unionpay.tsmservice.CardService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

import wallet.WalletService;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Must match LanguageStrings.defaultError.
     */
    static final String ERROR = "Payment failed, please try again";

    @Before
    public void setUp() throws Exception {
        start("1001");
    }

    static void click(String text) {
        BasePaymentView page = page();
        // Every TextView with exactly this text is clicked, including the buttons inside an open
        // popup.
        Consumer<TextView> click = view -> { if (text.contentEquals(view.getText())) view.performClick(); };
        each(page, click);
        if (page.popup != null) each(page.popup.getWindow().getDecorView(), click);
    }

    static void card(int index) {
        page().cardLayout.getChildAt(index).performClick();
    }

    static void fill(String... values) {
        // Sets the inputs in order; fields beyond the given values keep their text.
        for (int i = 0; i < values.length; i++) ((TextView)page().inputGroup.getChildAt(i)).setText(values[i]);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void untilToasts(int count) throws Exception {
        // Waits for an exact total count, not just for one more toast.
        until(() -> ShadowToast.shownToastCount() == count);
    }

    static void toDetail() throws Exception {
        card(0);
        // Waits for the detail page's init answer, which builds its input group.
        until(() -> (page() instanceof PaymentDetailView) && (page().inputGroup != null));
    }

    static void toPboc() throws Exception {
        toDetail();
        card(0);
        // The card read on the PBOC page ends in one more toast.
        untilToasts(ShadowToast.shownToastCount() + 1);
    }

    static void pay() throws Exception {
        // These values pass both field checks; waiting for pendingQuery means the server answered
        // PENDING.
        fill("123456", "123");
        click("Pay");
        until(() -> page().pendingQuery);
    }

    @Test
    public void startShowsThePaymentView() {
        assertEquals(2, page().cardLayout.getChildCount());
        // One input group, two action buttons, Pay and Back: 1 + 2 + 2 = 5.
        assertEquals(5, page().inputLayout.getChildCount());
    }

    // Jobs 2 and 14: the cards come from the card service in a Parcel.
    @Test
    public void discoveryDrawsCards() {
        assertEquals("6222020000000001", page().cardLayout.getChildAt(0).getTag());
        // With no cards, discovery draws nothing and sets the global pbocUnavailable.
        CardService.cards.clear();
        PaymentView.refreshCards((PaymentView)page());
        assertEquals(0, page().cardLayout.getChildCount());
        assertTrue(AppConfig.pbocUnavailable);
    }

    @Test
    public void cardOnPaymentView() {
        card(1);
        // The detail page inherited the loading dialog the payment page was showing.
        assertTrue(page().progressDialog.isShowing());
        assertEquals("6222030000000002", ((PaymentDetailView)page()).selectedCard);
    }

    @Test
    public void cardOnDetailView() throws Exception {
        toDetail();
        card(1);
        until(() -> (page() instanceof PbocPayView) && "Card 6222030000000002 read for order 1001".equals(toast()));
    }

    @Test
    public void cardOnPbocPayView() throws Exception {
        toPboc();
        card(1);
        until(() -> "Card 6222030000000002 read for order 1001".equals(toast()));
        AppConfig.pbocUnavailable = true;
        // With pbocUnavailable set, a card click ends in the default error.
        card(0);
        assertEquals(ERROR, toast());
        AppConfig.pbocUnavailable = false;
        // 1003100020 (the card left the phone) shows nothing without reportFailure.
        CardService.cards.clear();
        card(0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());
        CardService.cards.put("6222020000000001", "");
        // The tests expect the server to answer order 0000 with an error.
        page().payInfo.tn = "0000";
        card(0);
        untilToasts(4);
        assertEquals(ERROR, toast());
    }

    @Test
    public void payClick() throws Exception {
        click("Pay");
        // Empty inputs fail the first field's check before any request is sent.
        assertEquals("PIN must be 6 digits", toast());
        pay();
        click("Pay");
        until(() -> page().payInfo.status == OrderStatus.PAID);
    }

    @Test
    public void walletAnswer() throws Exception {
        toPboc();
        pay();
        assertEquals("Pay 1 for order 1001 is pending", toast());
        Bundle notJson = new Bundle();
        notJson.putBoolean("success", true);
        Bundle refused = (Bundle)notJson.clone();
        // The session key of the connection that took the request encrypts an empty JSON object.
        refused.putString("result", WalletService.encrypt("{}", page().hceConnection.getSessionKey()));
        // The answers are an empty Bundle, success without a result, an encrypted {}, and null for
        // the delayed 2006 message; each must end in the default error.
        for (Object answer : new Object[] {new Bundle(), notJson, refused, null}) {
            page().handler.dispatchMessage(Message.obtain(null, (answer == null) ? 2006 : 2004, answer));
            assertEquals(ERROR, toast());
            // Reset so that the next assertion cannot pass on an old toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void dualPayClick() throws Exception {
        toDetail();
        fill("1", "");
        click("Pay");
        assertEquals("PIN must be 6 digits", toast());
        // Only the first field changes, so the second field now fails.
        fill("123456");
        click("Pay");
        assertEquals("CVN2 must be 3 digits", toast());
        pay();
        assertTrue(page().lastRequest.contains("pboc"));
        // The same Pay switches from pboc to plain mode once cards count as unavailable.
        AppConfig.pbocUnavailable = true;
        click("Pay");
        assertTrue(page().lastRequest.contains("plain"));
    }

    @Test
    public void actionSubmits() throws Exception {
        click("Use coupon");
        assertEquals("No coupon for this order", toast());
        click("Send SMS code");
        // Each page's action listener ends the request differently, so the check is made page by
        // page.
        assertTrue(page().lastRequest.endsWith(":2}"));
        toPboc();
        click("Send SMS code");
        assertTrue(page().lastRequest.endsWith("\"9\"}"));
        click("Back");
        toDetail();
        click("Send SMS code");
        assertTrue(page().lastRequest.endsWith("\"7\"}"));
        start("1002");
        click("Send SMS code");
        assertTrue(page().lastRequest.endsWith(":10}"));
    }

    @Test
    public void cardCheck() throws Exception {
        toPboc();
        pay();
        click("Back");
        until(() -> page().payInfo.status == OrderStatus.PAID);
        // The extra page PbocPayView left goes too, and the flag is cleared.
        toDetail();
        click("Back");
        assertTrue(activity.isFinishing());
        assertFalse(page().payInfo.hasExtraPage);
        start("1001");
        toDetail();
        // A PAID order makes Back from the detail page return to the payment page instead of
        // finishing.
        page().payInfo.status = OrderStatus.PAID;
        click("Back");
        assertTrue(page() instanceof PaymentView);
        click("Back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshAndReload() throws Exception {
        // Stopping the server makes the next request fail and open the error popup.
        server.http.stop(0);
        click("Send SMS code");
        until(() -> page().popup != null);
        CardService.cards.clear();
        click("Refresh");
        assertEquals(0, page().cardLayout.getChildCount());
        click("Reload");
        // Reload starts a request whose failure later hides the loading dialog.
        assertTrue(page().progressDialog.isShowing());
        until(() -> !page().progressDialog.isShowing());
    }

    @Test
    public void closeOrRetry() throws Exception {
        toDetail();
        // After Retry and then Close, the payment page is on top.
        page().payInfo.tn = "0000";
        for (String choice : new String[] {"Retry", "Close"}) {
            fill("123456", "123");
            click("Pay");
            until(() -> (page().popup != null) && page().popup.isShowing());
            click(choice);
        }
        assertTrue(page() instanceof PaymentView);
    }

    @Test
    public void pageCloseUnbindsWallets() throws Exception {
        toPboc();
        List<ServiceConnection> bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections();
        // The PBOC page binds one wallet, and leaving the page unbinds it.
        assertEquals(1, bound.size());
        click("Back");
        assertTrue(bound.isEmpty());
    }

    @Test
    public void resultToTheCaller() throws Exception {
        for (String result : new String[] {"fail", "cancel"}) {
            start("1002");
            toPboc();
            page().payInfo.tn = "0000";
            // With cards the error result is fail; without them it is cancel.
            if (result.equals("cancel")) CardService.cards.clear();
            card(0);
            until(() -> activity.isFinishing());
            assertEquals(result, shadowOf(activity).getResultIntent().getStringExtra("pay_result"));
        }
    }
}
