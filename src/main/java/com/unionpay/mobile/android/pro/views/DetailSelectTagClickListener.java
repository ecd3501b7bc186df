package com.unionpay.mobile.android.pro.views;

import android.view.View;

final class DetailSelectTagClickListener implements View.OnClickListener {
    final PaymentDetailView owner;

    DetailSelectTagClickListener(PaymentDetailView paymentDetailView) {
        this.owner = paymentDetailView;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a String card id; it is stored before showLoading, then read with an
        // empty extra.
        String tag = (String)view.getTag();
        this.owner.selectedCard = tag;
        PaymentDetailView.showLoading(this.owner);
        this.owner.readCard(tag, "");
    }
}
