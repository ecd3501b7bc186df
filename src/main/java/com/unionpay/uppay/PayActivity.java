/*
 * Hosts the payment pages: it builds the order, registers one card engine and one wallet provider
 * that pages fetch with lookup, and keeps a stack of the pages shown.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.unionpay.mobile.android.hce.HceProvider;
import com.unionpay.mobile.android.model.TradeModel;
import com.unionpay.mobile.android.pro.pboc.engine.PbocEngine;
import com.unionpay.mobile.android.pro.views.PaymentView;

import java.util.*;

// The start: pays the order given by the extras tn and server (the payment server's address).
public final class PayActivity extends Activity {
    final HashMap<String, Object> registry = new HashMap<>();
    final ArrayList<View> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TradeModel order = new TradeModel();
        order.tn = getIntent().getStringExtra("tn");
        order.server = getIntent().getStringExtra("server");
        // Keys are the class's toString, "class " plus the full name, so lookups must use the same
        // form.
        this.registry.put(PbocEngine.class.toString(), new PbocEngine(order));
        this.registry.put(HceProvider.class.toString(), new HceProvider(this));
        // The engine and the first page share this TradeModel, so every page sees the same order.
        showPage(new PaymentView(this, order));
    }

    public Object lookup(String key) { return this.registry.get(key); }

    public void showPage(View page) {
        this.pages.add(page);
        setContentView(page);
    }

    public void goBack() {
        if (this.pages.isEmpty()) return;
        this.pages.remove(this.pages.size() - 1);
        // Emptying the stack ends the activity; otherwise the previous page is shown again and
        // reattached.
        if (this.pages.isEmpty()) finish();
        else setContentView(this.pages.get(this.pages.size() - 1));
    }
}
