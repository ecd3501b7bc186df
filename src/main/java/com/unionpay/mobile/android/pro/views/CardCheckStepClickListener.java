/*
 * Handles a card-check click for a BasePaymentView. It always pops two pages, then resets the
 * status and queries it again only when the status read beforehand was not DEFAULT.
 */
package com.unionpay.mobile.android.pro.views;

import android.view.View;

import com.unionpay.mobile.android.nocard.utils.OrderStatusUtils;
import com.unionpay.mobile.android.views.order.OrderStatus;

final class CardCheckStepClickListener implements View.OnClickListener {
    final BasePaymentView owner;

    CardCheckStepClickListener(BasePaymentView basePaymentView) {
        this.owner = basePaymentView;
    }

    @Override
    public final void onClick(View view) {
        // The status is read before goBack runs, so the check below sees the value from before the
        // navigation.
        int status = OrderStatusUtils.getStatus(this.owner.context, this.owner.payInfo);
        this.owner.goBack();
        this.owner.goBack();
        // Only a non-DEFAULT status is reset to DEFAULT and followed by queryStatus.
        if (status == OrderStatus.DEFAULT.intValue()) return;
        this.owner.payInfo.status = OrderStatus.DEFAULT;
        BasePaymentView.queryStatus(this.owner);
    }
}
