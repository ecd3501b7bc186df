/*
 * Lists cards from the card service and runs a card transaction on a worker thread, reporting the
 * outcome to a handler.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.*;

import com.unionpay.mobile.android.model.*;
import com.unionpay.tsmservice.CardService;
import com.unionpay.tsmservice.data.PhysicalCardInfo;

import org.json.JSONObject;

import java.util.ArrayList;

public final class PbocEngine {
    final TradeModel order;

    public PbocEngine(TradeModel order) { this.order = order; }

    public void discover(PbocDeviceListener listener) {
        ArrayList<DeviceEntry> devices = new ArrayList<>();
        Parcel parcel = CardService.listCards();
        // The Parcel starts with a count followed by that many cards; a count of zero or less
        // yields an empty list.
        for (int i = parcel.readInt(); i > 0; i--) devices.add(PhysicalCardInfo.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        // isPbocMode reads this global flag, so an empty discovery affects all pages.
        AppConfig.pbocUnavailable = devices.isEmpty();
        // The listener runs on the caller's thread before discover returns.
        listener.onDeviceReady(devices);
    }

    // 2000 with the server's answer, or 2001 with the card service's or the server's error code.
    public void startTransaction(Handler handler, String cardId, String extra) {
        new Thread(() -> {
            String card;
            try {
                card = CardService.readCard(cardId);
            } catch (IllegalStateException e) {
                handler.obtainMessage(2001, e.getMessage()).sendToTarget();
                return;
            }
            ServerResponse response = ServerResponse.send(this.order.server, this.order.request("pboc", "\"card\":" + JSONObject.quote(card) + ",\"extra\":" + JSONObject.quote(extra)));
            // An unreachable server also goes out as 2000, with a null object.
            if ((response == null) || "00".equals(response.resp)) handler.obtainMessage(2000, response).sendToTarget();
            else handler.obtainMessage(2001, response.resp).sendToTarget();
        }).start();
    }
}
