/*
 * Runs card discovery for a page and redraws that page's card buttons from the stored cards.
 */
package com.unionpay.mobile.android.pro.views;

import com.unionpay.mobile.android.model.DeviceEntry;
import com.unionpay.mobile.android.pro.pboc.engine.PbocEngine;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;

final class PbocEngineHolder {
    final BasePaymentView owner;
    ArrayList<DeviceEntry> cards;

    PbocEngineHolder(BasePaymentView basePaymentView) {
        this.owner = basePaymentView;
        ((PbocEngine)((PayActivity)this.owner.context).lookup(PbocEngine.class.toString())).discover(new PbocDeviceCallback(this));
    }

    void refreshCards() {
        this.owner.cardLayout.removeAllViews();
        if (this.cards == null) return;
        // Uses the owner's current card listener, so a subclass listener applies; each button is
        // tagged with its card id.
        for (DeviceEntry card : this.cards) this.owner.addButton(this.owner.cardLayout, card.name, this.owner.cardListener).setTag(card.id);
    }
}
