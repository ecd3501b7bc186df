package com.unionpay.mobile.android.pro.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.mobile.android.hce.ResultDecryptor;

import org.json.JSONObject;

/**
 * Handles messages 2004 and 2006; any other code is ignored and still reported as handled.
 */
final class ResultMessageHandler implements Handler.Callback {
    final BasePaymentView owner;

    ResultMessageHandler(BasePaymentView basePaymentView) {
        this.owner = basePaymentView;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 2004:
                // Pending 2006 messages are removed first, so none is delivered after 2004
                // arrives.
                this.owner.handler.removeMessages(2006);
                Bundle bundle = (Bundle)message.obj;
                // A null bundle ends silently; the success flag picks the decrypt path or
                // showErrorMessage with defaultError.
                if (bundle != null) {
                    if (bundle.getBoolean("success")) {
                        // The result string is decrypted with the session key of hceConnection.
                        String decrypted = ResultDecryptor.decrypt(bundle.getString("result"), this.owner.hceConnection.getSessionKey());
                        JSONObject result;
                        try {
                            result = new JSONObject(decrypted);
                        }
                        catch (Exception e) {
                            // Text that does not parse as JSON reports defaultError through
                            // showErrorMessage and returns false.
                            BasePaymentView.showErrorMessage(this.owner, this.owner.payInfo.defaultError);
                            e.printStackTrace();
                            return false;
                        }
                        // A result rejected by isApproved reports defaultError through
                        // showErrorMessage.
                        if (!BasePaymentView.isApproved(result)) {
                            BasePaymentView.showErrorMessage(this.owner, this.owner.payInfo.defaultError);
                            return false;
                        }
                        // Only here does sendCardPay get the input group text and the value of
                        // getSelectedCard.
                        BasePaymentView.sendCardPay(this.owner, this.owner.inputGroup.getResult().text, BasePaymentView.getSelectedCard(this.owner));
                    } else {
                        BasePaymentView.showErrorMessage(this.owner, this.owner.payInfo.defaultError);
                    }
                }
                break;

            case 2006:
                BasePaymentView.showErrorMessage(this.owner, this.owner.payInfo.defaultError);
                break;
            default:
                break;
        }
        return true;
    }
}
