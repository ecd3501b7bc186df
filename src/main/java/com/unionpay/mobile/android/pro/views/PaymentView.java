/*
 * First page shown: picking a card opens the detail page, and an error offers Refresh or Reload in
 * a popup.
 */
package com.unionpay.mobile.android.pro.views;

import android.content.Context;

import com.unionpay.mobile.android.model.TradeModel;

public final class PaymentView extends BasePaymentView {
    public PaymentView(Context context, TradeModel tradeModel) {
        super(context, tradeModel);
        this.cardListener = new SelectTagClickListener(this);
        this.actionListener = new SubmitCarrier10ClickListener(this);
        this.backListener = new CardCheckClickListener(this);
    }

    /**
     * Reruns card discovery without touching the inputs.
     */
    static void refreshCards(PaymentView view) { view.initContent(); }

    static String getLastRequest(PaymentView view) { return view.lastRequest; }

    /**
     * Posting the value from getLastRequest repeats the last call exactly.
     */
    static void sendRequest(PaymentView view, String request) { view.post(request); }

    @Override
    protected void readCard(String cardId, String extra) {
        // Unlike the base page, no card is read here and hasExtraPage stays unchanged.
        open(new PaymentDetailView(this.context, this.payInfo), cardId);
    }

    @Override
    protected void showError(String message, boolean close) {
        // Clicks are unblocked before the popup appears.
        this.clickBlocked = false;
        showPopup(message, "Refresh", new RefreshClickListener(this), "Reload", new ReloadClickListener(this));
    }
}
