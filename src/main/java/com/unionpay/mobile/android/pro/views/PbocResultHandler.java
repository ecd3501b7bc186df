/*
 * Handles messages from a PBOC transaction for a PbocPayView: 2001 reports a failure and 2000
 * carries a ServerResponse. Every message returns true, whether or not it is handled.
 */
package com.unionpay.mobile.android.pro.views;

import android.os.Handler;
import android.os.Message;

import com.unionpay.mobile.android.model.AppConfig;
import com.unionpay.mobile.android.model.ServerResponse;

final class PbocResultHandler implements Handler.Callback {
    final PbocPayView owner;

    PbocResultHandler(PbocPayView pbocPayView) {
        this.owner = pbocPayView;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 2001:
                // This specific error code gets handleKnownError when failure reporting is on, and
                // is otherwise dropped without showing anything.
                if ("1003100020".equalsIgnoreCase((String)message.obj)) {
                    if (AppConfig.reportFailure) this.owner.handleKnownError();
                    return true;
                }
                // Any other failure is reported as a fail result with the default error when
                // reporting is on, or shown as an error otherwise.
                if (AppConfig.reportFailure) {
                    this.owner.reportResult(this.owner.payInfo.defaultError, "fail");
                    return true;
                }
                PbocPayView.showErrorMessage(this.owner, this.owner.payInfo.defaultError);
                return true;
            case 2000:
                if (message.obj == null) {
                    PbocPayView.showErrorMessage(this.owner, this.owner.payInfo.defaultError);
                    return true;
                }
                ServerResponse response = (ServerResponse)message.obj;
                if (response != null)
                    this.owner.handleResponse(response);
        }
        return true;
    }
}
