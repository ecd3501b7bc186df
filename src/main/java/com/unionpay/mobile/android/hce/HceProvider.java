/*
 * Binds every installed service that answers the pay action and sends pay requests to the wallet
 * bound for a given page handler. bindHandler asks the package manager for matching services,
 * makes an HceServiceConnection for each one, records it in AppConfig.hceServices and binds it.
 * submitPay scans that shared list, so it can find a connection only after bindHandler ran for the
 * same handler and that service has connected.
 */
package com.unionpay.mobile.android.hce;

import android.content.*;
import android.content.pm.ResolveInfo;
import android.os.*;

import com.unionpay.mobile.android.model.*;
import com.unionpay.mobile.android.utils.LogUtils;

public final class HceProvider {
    public static final String ACTION = "com.unionpay.mobile.android.hce.PAY";
    final Context context;

    public HceProvider(Context context) { this.context = context; }

    public void bindHandler(Handler handler) {
        for (ResolveInfo info : this.context.getPackageManager().queryIntentServices(new Intent(ACTION), 0)) {
            // Each matching service gets its own connection, so two wallets give two list entries
            // for one handler.
            HceServiceConnection connection = new HceServiceConnection(handler);
            AppConfig.hceServices.add(connection);
            this.context.bindService(new Intent(ACTION).setClassName(info.serviceInfo.packageName, info.serviceInfo.name), connection, Context.BIND_AUTO_CREATE);
        }
    }

    // The connection whose wallet was asked; null when none is bound for this handler.
    public HceServiceConnection submitPay(Handler handler, String payRequest) {
        for (ServiceHandle service : AppConfig.hceServices) {
            HceServiceConnection connection = (HceServiceConnection)service;
            if ((connection.handler != handler) || (connection.service == null)) continue;
            Message message = Message.obtain();
            // The wallet's reply goes straight to the page's handler.
            message.replyTo = new Messenger(handler);
            message.getData().putString("key", connection.sessionKey);
            message.getData().putString("payRequest", payRequest);
            try {
                connection.service.send(message);
                return connection;
            } catch (RemoteException e) {
                LogUtils.log("uppay", "wallet gone: " + e);
            }
        }
        return null;
    }
}
