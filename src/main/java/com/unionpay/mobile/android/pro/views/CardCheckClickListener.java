/*
 * Handles a card-check click on a PaymentView. It reads the order status, goes back, and for any
 * status other than DEFAULT resets the status and queries it again.
 */
package com.unionpay.mobile.android.pro.views;

import android.view.View;

import com.unionpay.mobile.android.nocard.utils.OrderStatusUtils;
import com.unionpay.mobile.android.views.order.OrderStatus;

final class CardCheckClickListener implements View.OnClickListener {
    final PaymentView owner;

    CardCheckClickListener(PaymentView paymentView) {
        this.owner = paymentView;
    }

    @Override
    public final void onClick(View view) {
        int status = OrderStatusUtils.getStatus(this.owner.context, this.owner.payInfo);
        if (status == OrderStatus.DEFAULT.intValue()) { this.owner.goBack(); this.owner.goBack(); return; }
        this.owner.goBack();
        // The flag is cleared after its page is popped, so a later click pops only one page unless
        // something sets the flag again.
        if (this.owner.payInfo.hasExtraPage) { this.owner.goBack(); this.owner.payInfo.hasExtraPage = false; }
        // Status is reset to DEFAULT before queryStatus runs.
        this.owner.payInfo.status = OrderStatus.DEFAULT;
        PaymentView.queryStatus(this.owner);
    }
}
