/*
 * Handles the pay button of a PaymentDetailView. After the click-block guard it ends input editing
 * and checks the primary field, then the secondary field. It then validates the whole input group
 * and, if that passes, shows a loading dialog, blocks clicks and submits the input text. The first
 * failing check shows its error text and stops, and nothing is sent when payInfo has no
 * payRequest.
 */
package com.unionpay.mobile.android.pro.views;

import android.view.View;

import com.unionpay.mobile.android.languages.LanguageStrings;
import com.unionpay.mobile.android.upviews.InputGroup;

final class DualPayClickListener implements View.OnClickListener {
    final PaymentDetailView owner;

    DualPayClickListener(PaymentDetailView paymentDetailView) {
        this.owner = paymentDetailView;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.isClickBlocked()) {
            return;
        }
        // Editing is finished first so the validity checks and the group result below see the
        // latest typed text.
        this.owner.inputGroup.finishEditing();
        if ((this.owner.primaryField != null) && (!this.owner.primaryField.isValid())) {
            this.owner.showMessage(this.owner.primaryField.getErrorText());
            return;
        }
        if ((this.owner.secondaryField != null) && (!this.owner.secondaryField.isValid())) {
            this.owner.showMessage(this.owner.secondaryField.getErrorText());
            return;
        }
        if (this.owner.payInfo.payRequest != null) {
            InputGroup.Result result = this.owner.inputGroup.getResult();
            if (result.isValid()) {
                PaymentDetailView.trackEvent(this.owner.context, this.owner.pageName + "_apply");
                this.owner.progressDialog.show(LanguageStrings.instance.loadingText);
                // Blocking before the send lets the guard at the top of onClick drop repeat taps
                // while the request is pending.
                PaymentDetailView.blockClicks(this.owner);
                // isPbocMode tells sendPayInMode which mode the input text is submitted under.
                PaymentDetailView.sendPayInMode(this.owner, this.owner.inputGroup.getResult().text, this.owner.isPbocMode());
            } else {
                this.owner.showMessage(result.text);
            }
        }
    }
}
