/*
 * Detail page that keeps its first two input fields and can pay in pboc or plain mode; an error
 * turns the title red and opens a Close or Retry popup.
 */
package com.unionpay.mobile.android.pro.views;

import android.content.Context;
import android.graphics.Color;

import com.unionpay.mobile.android.model.TradeModel;
import com.unionpay.mobile.android.upviews.InputGroup;

import org.json.JSONObject;

public final class PaymentDetailView extends BasePaymentView {
    InputGroup.Field primaryField;
    InputGroup.Field secondaryField;

    public PaymentDetailView(Context context, TradeModel tradeModel) {
        super(context, tradeModel);
        this.cardListener = new DetailSelectTagClickListener(this);
        this.actionListener = new SubmitCarrier7ClickListener(this);
        this.payListener = new DualPayClickListener(this);
        this.backListener = new CardCheckAltClickListener(this);
    }

    static void unblockClicks(PaymentDetailView view) { view.clickBlocked = false; }

    static void sendPayInMode(PaymentDetailView view, String text, boolean pboc) {
        // Example: text "a":"1" with pboc true sends "a":"1","mode":"pboc".
        view.sendPay(text, "\"mode\":" + (pboc ? "\"pboc\"" : "\"plain\""));
    }

    @Override
    void showContent(JSONObject content) {
        super.showContent(content);
        // getChildAt gives null when there are fewer than two inputs, which leaves the field null.
        this.primaryField = (InputGroup.Field)this.inputGroup.getChildAt(0);
        this.secondaryField = (InputGroup.Field)this.inputGroup.getChildAt(1);
    }

    @Override
    protected void showError(String message, boolean close) {
        // The close flag is ignored, and clickBlocked is not reset here; the popup buttons decide
        // what follows.
        this.titleBar.setBackgroundColor(Color.RED);
        this.titleBar.setMode(1);
        showPopup(message, "Close", new TabSwitchClickListener(this, true), "Retry", new TabSwitchClickListener(this, false));
    }
}
