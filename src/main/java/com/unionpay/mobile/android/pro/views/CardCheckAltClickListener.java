/*
 * Handles a click on a card-check control in a PaymentDetailView. It reads the order status, pops
 * back through the view stack and, for any status other than DEFAULT, resets the status and starts
 * a new status query.
 */
package com.unionpay.mobile.android.pro.views;

import android.view.View;

import com.unionpay.mobile.android.nocard.utils.OrderStatusUtils;
import com.unionpay.mobile.android.views.order.OrderStatus;

final class CardCheckAltClickListener implements View.OnClickListener {
    final PaymentDetailView owner;

    CardCheckAltClickListener(PaymentDetailView paymentDetailView) {
        this.owner = paymentDetailView;
    }

    @Override
    public final void onClick(View view) {
        int status = OrderStatusUtils.getStatus(this.owner.context, this.owner.payInfo);
        // With status DEFAULT two pages are popped and no query runs.
        if (status == OrderStatus.DEFAULT.intValue()) { this.owner.goBack(); this.owner.goBack(); return; }
        this.owner.goBack();
        // Otherwise one page is popped, plus a second only when hasExtraPage is set.
        if (this.owner.payInfo.hasExtraPage) { this.owner.goBack(); this.owner.payInfo.hasExtraPage = false; }
        // Status is reset to DEFAULT before queryStatus runs.
        this.owner.payInfo.status = OrderStatus.DEFAULT;
        PaymentDetailView.queryStatus(this.owner);
    }
}
