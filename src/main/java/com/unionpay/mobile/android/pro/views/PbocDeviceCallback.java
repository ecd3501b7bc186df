/*
 * Receives the device list from the PBOC engine, appends the entries to the holder's card list and
 * then has the holder refresh its cards.
 */
package com.unionpay.mobile.android.pro.views;

import com.unionpay.mobile.android.model.DeviceEntry;
import com.unionpay.mobile.android.pro.pboc.engine.PbocDeviceListener;
import com.unionpay.mobile.android.utils.LogUtils;

import java.util.ArrayList;

final class PbocDeviceCallback implements PbocDeviceListener {
    final PbocEngineHolder owner;

    PbocDeviceCallback(PbocEngineHolder engineHolder) {
        this.owner = engineHolder;
    }

    @Override
    public final void onDeviceReady(ArrayList<DeviceEntry> devices) {
        LogUtils.log("uppay", "deviceReady +++");
        if ((devices != null) && (devices.size() > 0)) {
            // The list is created on first use, sized to the first batch. Later batches are
            // appended, so a device reported twice appears twice.
            if (this.owner.cards == null) this.owner.cards = new ArrayList<>(devices.size());
            this.owner.cards.addAll(devices);
        }
        // refreshCards runs even when devices is null or empty.
        this.owner.refreshCards();
        LogUtils.log("uppay", "deviceReady ---");
    }
}
