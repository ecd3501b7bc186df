/*
 * Holds one order's state, shared by every page, and builds the JSON request text that each call
 * sends.
 */
package com.unionpay.mobile.android.model;

import com.unionpay.mobile.android.languages.LanguageStrings;
import com.unionpay.mobile.android.views.order.OrderStatus;

import org.json.JSONObject;

public final class TradeModel {
    public String tn;
    public String server;
    public String payRequest;
    public String defaultError = LanguageStrings.instance.defaultError;
    public boolean hasExtraPage;
    public boolean useAltCarrierType;
    public OrderStatus status = OrderStatus.DEFAULT;

    // fields: a JSON fragment such as "k":"v", or empty.
    public String request(String action, String fields) {
        // Example: tn 1001, action query and no fields give {"tn":"1001","action":"query"}; fields
        // must not be null.
        return "{\"tn\":" + JSONObject.quote(this.tn) + ",\"action\":" + JSONObject.quote(action) + (fields.isEmpty() ? "" : "," + fields) + "}";
    }
}
