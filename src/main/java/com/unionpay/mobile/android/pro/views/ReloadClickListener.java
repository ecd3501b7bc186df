package com.unionpay.mobile.android.pro.views;

import android.view.View;

import com.unionpay.mobile.android.languages.LanguageStrings;

final class ReloadClickListener implements View.OnClickListener {
    final PaymentView owner;

    ReloadClickListener(PaymentView paymentView) {
        this.owner = paymentView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismissPopup();
        // The loading dialog is shown first; sendRequest then receives the result of getLastRequest
        // for the same owner.
        this.owner.progressDialog.show(LanguageStrings.instance.loadingText);
        PaymentView.sendRequest(this.owner, PaymentView.getLastRequest(this.owner));
    }
}
