/*
 * Click handler for a PaymentDetailView popup that either closes the view or, when built with
 * close false, re-enables clicks and rebuilds the page from contentData.
 */
package com.unionpay.mobile.android.pro.views;

import android.view.View;

final class TabSwitchClickListener implements View.OnClickListener {
    final PaymentDetailView owner;
    final boolean close;

    TabSwitchClickListener(PaymentDetailView paymentDetailView, boolean close) {
        this.owner = paymentDetailView;
        this.close = close;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismissPopup();
        // When close is true, the view is closed and no content is rebuilt.
        if (this.close) { this.owner.closeView(); return; }
        PaymentDetailView.unblockClicks(this.owner);
        // Both layouts are emptied before initContent, so the rebuilt content is not added on top
        // of the old views.
        this.owner.cardLayout.removeAllViews();
        this.owner.inputLayout.removeAllViews();
        this.owner.titleBar.setBackgroundColor(-16686660);
        this.owner.titleBar.setMode(0);
        this.owner.initContent();
        this.owner.showContent(this.owner.contentData);
    }
}
