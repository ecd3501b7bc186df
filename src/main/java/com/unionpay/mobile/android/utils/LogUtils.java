/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package com.unionpay.mobile.android.utils;

import android.util.Log;

public final class LogUtils {
    public static void log(String tag, String message) { Log.d(tag, message); }
}
