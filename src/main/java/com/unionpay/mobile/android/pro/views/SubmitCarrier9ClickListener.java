/*
 * For a BasePaymentView, sends the action from a clicked view's JSON tag with carrier_tp 9 added
 * to the tag's value, unless the tag holds a non-empty errMsg, which is shown instead.
 */
package com.unionpay.mobile.android.pro.views;

import android.text.TextUtils;
import android.view.View;

import com.unionpay.mobile.android.utils.JsonUtils;

import org.json.JSONObject;

final class SubmitCarrier9ClickListener implements View.OnClickListener {
    final BasePaymentView owner;

    SubmitCarrier9ClickListener(BasePaymentView basePaymentView) {
        this.owner = basePaymentView;
    }

    @Override
    public final void onClick(View view) {
        JSONObject tag = (JSONObject)view.getTag();
        String errorMessage = JsonUtils.getString(tag, "errMsg");
        if ((errorMessage != null) && (!TextUtils.isEmpty(errorMessage))) { this.owner.showMessage(errorMessage); return; }
        String action = JsonUtils.getString(tag, "action");
        String value = JsonUtils.getString(tag, "value");
        // The carrier type is appended quoted, so a value of "a":1 is sent as
        // "a":1,"carrier_tp":"9".
        BasePaymentView.sendAction(this.owner, action, value + ",\"carrier_tp\":\"9\"");
    }
}
