/*
 * A page whose known-error handler finishes the activity with the result cancel and the order's
 * default error as the message.
 */
package com.unionpay.mobile.android.nocard.views;

import android.content.Context;

import com.unionpay.mobile.android.model.TradeModel;
import com.unionpay.mobile.android.pro.views.BasePaymentView;

public class NoCardBaseView extends BasePaymentView {
    public NoCardBaseView(Context context, TradeModel tradeModel) { super(context, tradeModel); }

    public void handleKnownError() { reportResult(this.payInfo.defaultError, "cancel"); }
}
