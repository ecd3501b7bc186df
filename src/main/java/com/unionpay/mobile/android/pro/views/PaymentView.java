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

    static void access$100(PaymentView view) { view.initContent(); }

    static String access$500(PaymentView view) { return view.lastRequest; }

    static void access$2100(PaymentView view, String request) { view.post(request); }

    static void access$3500(PaymentView view) { view.send("query", ""); }

    @Override
    protected void readCard(String cardId, String extra) {
        open(new PaymentDetailView(this.context, this.payInfo), cardId);
    }

    @Override
    protected void showError(String message, boolean close) {
        this.clickBlocked = false;
        showPopup(message, "Refresh", new RefreshClickListener(this), "Reload", new ReloadClickListener(this));
    }
}
