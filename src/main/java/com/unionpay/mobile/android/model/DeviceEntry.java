/*
 * Plain card record: an id used as the button tag, and a label.
 */
package com.unionpay.mobile.android.model;

public class DeviceEntry {
    public String id;
    public String name;
}
