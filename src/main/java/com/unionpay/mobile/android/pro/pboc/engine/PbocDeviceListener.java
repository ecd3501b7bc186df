/*
 * Callback that receives the cards found by discovery, possibly none.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import com.unionpay.mobile.android.model.DeviceEntry;

import java.util.ArrayList;

public interface PbocDeviceListener {
    void onDeviceReady(ArrayList<DeviceEntry> devices);
}
