/*
 * A NoCardBaseView for PBOC card payments that gets its engine and HCE provider from the hosting
 * PayActivity by looking them up under their class names. readCard starts a PBOC transaction whose
 * results come back through a PbocResultHandler, and isPbocMode reports true. unbindServices
 * releases each HCE service connection listed in AppConfig. The context must be a PayActivity, or
 * the casts fail.
 */
package com.unionpay.mobile.android.pro.views;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import com.unionpay.mobile.android.hce.HceProvider;
import com.unionpay.mobile.android.hce.HceServiceConnection;
import com.unionpay.mobile.android.model.AppConfig;
import com.unionpay.mobile.android.model.ServiceHandle;
import com.unionpay.mobile.android.model.TradeModel;
import com.unionpay.mobile.android.nocard.views.NoCardBaseView;
import com.unionpay.mobile.android.pro.pboc.engine.PbocEngine;
import com.unionpay.uppay.PayActivity;

public final class PbocPayView extends NoCardBaseView {
    public PbocPayView(Context context, TradeModel tradeModel) {
        super(context, tradeModel);
    }

    // Used by PbocResultHandler to show an error
    static void showErrorMessage(PbocPayView view, String message) {
        view.showError(message, false);
    }

    @Override
    protected final void bindHceHandler(Handler handler) {
        // A missing provider leaves the handler unbound without any error.
        HceProvider provider = (HceProvider)((PayActivity)this.context).lookup(HceProvider.class.toString());
        if (provider != null) { provider.bindHandler(handler); return; }
    }

    @Override
    protected final void readCard(String cardId, String extra) {
        // When PBOC is flagged unavailable, the default error is shown and no engine lookup
        // happens.
        if (AppConfig.pbocUnavailable) { showError(this.payInfo.defaultError, false); return; }
        PbocEngine engine = (PbocEngine)((PayActivity)this.context).lookup(PbocEngine.class.toString());
        if (engine != null) { engine.startTransaction(new Handler(new PbocResultHandler(this)), cardId, extra); return; }
    }

    @Override
    protected final boolean isPbocMode() {
        return true;
    }

    @Override
    protected final void unbindServices() {
        if (AppConfig.hceServices != null) {
            for (ServiceHandle service : AppConfig.hceServices) {
                ServiceConnection connection = ((HceServiceConnection)service).getServiceConnection();
                try {
                    // Each connection is unbound on its own, so a failure on one does not stop the
                    // loop and the remaining services are still unbound.
                    this.context.unbindService(connection);
                } catch (IllegalArgumentException ignored) {
                    // Service was not bound
                }
            }
        }
    }
}
