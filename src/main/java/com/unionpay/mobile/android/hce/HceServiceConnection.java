/*
 * Tracks one bound wallet service: the page handler it serves, a random session key, and a
 * Messenger that exists only while connected, which submitPay checks before sending.
 */
package com.unionpay.mobile.android.hce;

import android.content.*;
import android.os.*;

import com.unionpay.mobile.android.model.ServiceHandle;

import java.security.SecureRandom;

public final class HceServiceConnection extends ServiceHandle implements ServiceConnection {
    final Handler handler;
    /**
     * A random long printed as 16 hex digits, which gives the 16-byte AES key ResultDecryptor
     * uses.
     */
    final String sessionKey = String.format("%016x", new SecureRandom().nextLong());
    Messenger service;

    HceServiceConnection(Handler handler) {
        this.handler = handler;
    }

    public ServiceConnection getServiceConnection() { return this; }

    public String getSessionKey() { return this.sessionKey; }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) { this.service = new Messenger(binder); }

    @Override
    public void onServiceDisconnected(ComponentName name) { this.service = null; }
}
