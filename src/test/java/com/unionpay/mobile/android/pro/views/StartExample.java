/*
 * Launches PayActivity against a local payment server, with two cards and a wallet service
 * registered through Robolectric's shadows, and then prints what the first screen shows. start
 * must run before page(), because page() reads the static activity that start sets. start returns
 * once the payment view has built its input group. run() walks that view with each() and prints
 * each text view's class and its hint or text.
 */
package com.unionpay.mobile.android.pro.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.unionpay.mobile.android.hce.HceProvider;
import com.unionpay.tsmservice.CardService;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.function.*;

import server.PaymentServer;
import wallet.WalletService;

// The host's part: the server on 127.0.0.1, two cards, the wallet registered, PayActivity launched.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    static PaymentServer server;
    static PayActivity activity;

    static void start(String tn) throws Exception {
        server = new PaymentServer();
        CardService.cards.put("6222020000000001", "Debit card 0001");
        CardService.cards.put("6222030000000002", "Credit card 0002");
        ComponentName wallet = new ComponentName("wallet", WalletService.class.getName());
        Application app = RuntimeEnvironment.getApplication();
        // The wallet is listed with a filter for HceProvider.ACTION so that action resolves to it,
        // and a bindService call for it receives the binder of a Robolectric-built WalletService.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(wallet);
        shadowOf(app.getPackageManager()).addIntentFilterForService(wallet, new IntentFilter(HceProvider.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(wallet, Robolectric.setupService(WalletService.class).onBind(null));
        activity = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("tn", tn).putExtra("server", server.address())).setup().get();
        until(() -> page().inputGroup != null);
    }

    static BasePaymentView page() {
        return (BasePaymentView)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // The server answers on other threads.
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep and a main-looper idle, about 10 s in all, so replies
        // from server threads are delivered before assertTrue fails.
        for (int i = 0; (i < 1000) && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void run() throws Exception {
        start("1001");
        // An EditText is a TextView, so input fields print their hint and labels print their text.
        each(page(), view -> System.out.println(view.getClass().getSimpleName() + ": " + ((view instanceof EditText) ? view.getHint() : view.getText())));
    }

    static void each(View view, Consumer<TextView> action) {
        if (view instanceof TextView) action.accept((TextView)view);
        for (int i = 0; (view instanceof ViewGroup) && (i < ((ViewGroup)view).getChildCount()); i++) each(((ViewGroup)view).getChildAt(i), action);
    }
}
