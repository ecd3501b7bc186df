/*
 * Submits the action stored in a clicked view's JSON tag for a PaymentView, appending a carrier_tp
 * field to the tag's value text. A non-empty errMsg in the tag is shown instead of sending.
 */
package com.unionpay.mobile.android.pro.views;

import android.text.TextUtils;
import android.view.View;

import com.unionpay.mobile.android.utils.JsonUtils;

import org.json.JSONObject;

final class SubmitCarrier10ClickListener implements View.OnClickListener {
    final PaymentView owner;

    SubmitCarrier10ClickListener(PaymentView paymentView) {
        this.owner = paymentView;
    }

    @Override
    public final void onClick(View view) {
        JSONObject tag = (JSONObject)view.getTag();
        String errorMessage = JsonUtils.getString(tag, "errMsg");
        if ((errorMessage != null) && (!TextUtils.isEmpty(errorMessage))) { this.owner.showMessage(errorMessage); return; }
        String action = JsonUtils.getString(tag, "action");
        String value = JsonUtils.getString(tag, "value");
        String carrierType;
        // useAltCarrierType picks 10, otherwise 2. The number is appended unquoted, so "a":1
        // becomes "a":1,"carrier_tp":10.
        if (this.owner.payInfo.useAltCarrierType) carrierType = "10";
        else carrierType = "2";
        PaymentView.sendAction(this.owner, action, value + ",\"carrier_tp\":" + carrierType);
    }
}
