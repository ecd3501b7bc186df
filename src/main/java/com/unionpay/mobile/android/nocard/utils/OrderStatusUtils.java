/*
 * Returns the order status as its enum ordinal; the context is not used.
 */
package com.unionpay.mobile.android.nocard.utils;

import android.content.Context;

import com.unionpay.mobile.android.model.TradeModel;

public final class OrderStatusUtils {
    public static int getStatus(Context context, TradeModel payInfo) { return payInfo.status.intValue(); }
}
