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
        // The loading dialog is shown first; access$2100 then receives the result of access$500
        // for the same owner.
        this.owner.progressDialog.show(LanguageStrings.instance.loadingText);
        PaymentView.access$2100(this.owner, PaymentView.access$500(this.owner));
    }
}
