package com.unionpay.mobile.android.pro.views;

import android.view.View;

final class SelectTagAltClickListener implements View.OnClickListener {
    final BasePaymentView owner;

    SelectTagAltClickListener(BasePaymentView basePaymentView) {
        this.owner = basePaymentView;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a String card id; it is stored before showLoading, then read with an
        // empty extra.
        String tag = (String)view.getTag();
        this.owner.selectedCard = tag;
        BasePaymentView.showLoading(this.owner);
        this.owner.readCard(tag, "");
    }
}
