package com.unionpay.mobile.android.pro.views;

import android.view.View;

final class SelectTagClickListener implements View.OnClickListener {
    final PaymentView owner;

    SelectTagClickListener(PaymentView paymentView) {
        this.owner = paymentView;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a String card id; it is stored in selectedCard before showLoading runs,
        // then read with an empty extra.
        String tag = (String)view.getTag();
        this.owner.selectedCard = tag;
        PaymentView.showLoading(this.owner);
        this.owner.readCard(tag, "");
    }
}
