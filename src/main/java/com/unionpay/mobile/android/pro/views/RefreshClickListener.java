/*
 * Click handler for a PaymentView that closes the open popup and asks the view to reload its cards
 * through refreshCards. It keeps no state beyond its owner.
 */
package com.unionpay.mobile.android.pro.views;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final PaymentView owner;

    RefreshClickListener(PaymentView paymentView) {
        this.owner = paymentView;
    }

    @Override
    public final void onClick(View view) {
        // The popup is dismissed before refreshCards runs.
        this.owner.dismissPopup();
        PaymentView.refreshCards(this.owner);
    }
}
