package com.unionpay.mobile.android.pro.views;

import android.view.View;

final class SelectTagClickListener implements View.OnClickListener {
    final PaymentView owner;

    SelectTagClickListener(PaymentView paymentView) {
        this.owner = paymentView;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a String card id; it is stored in selectedCard before access$2900 runs,
        // then read with an empty extra.
        String tag = (String)view.getTag();
        this.owner.selectedCard = tag;
        PaymentView.access$2900(this.owner);
        this.owner.readCard(tag, "");
    }
}
