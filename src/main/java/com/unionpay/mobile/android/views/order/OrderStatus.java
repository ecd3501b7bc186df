/*
 * Order states; intValue follows declaration order: DEFAULT 0, PENDING 1, PAID 2.
 */
package com.unionpay.mobile.android.views.order;

public enum OrderStatus {
    DEFAULT, PENDING, PAID;

    public int intValue() { return ordinal(); }
}
