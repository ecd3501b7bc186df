/*
 * Handles the pay button of a BasePaymentView. Once past the click-block guard and with editing
 * finished, a pending query takes priority and re-runs queryStatus instead of paying. Otherwise,
 * when a payRequest is present, a valid input group leads to tracking, a loading dialog, blocked
 * clicks and submitPay, and an invalid one shows its message.
 */
package com.unionpay.mobile.android.pro.views;

import android.view.View;

import com.unionpay.mobile.android.languages.LanguageStrings;
import com.unionpay.mobile.android.upviews.InputGroup;

final class PayClickListener implements View.OnClickListener {
    final BasePaymentView owner;

    PayClickListener(BasePaymentView basePaymentView) {
        this.owner = basePaymentView;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.isClickBlocked()) {
            return;
        }
        this.owner.inputGroup.finishEditing();
        if (this.owner.pendingQuery) {
            BasePaymentView.queryStatus(this.owner);
        } else if (this.owner.payInfo.payRequest != null) {
            InputGroup.Result result = this.owner.inputGroup.getResult();
            if (result.isValid()) {
                BasePaymentView.trackEvent(this.owner.context, this.owner.pageName + "_apply");
                this.owner.progressDialog.show(LanguageStrings.instance.loadingText);
                BasePaymentView.blockClicks(this.owner);
                this.owner.submitPay(this.owner.payInfo.payRequest);
            } else {
                this.owner.showMessage(result.text);
            }
        }
    }
}
