/*
 * Reads a string value, returning null instead of empty when the key is absent.
 */
package com.unionpay.mobile.android.utils;

import org.json.JSONObject;

public final class JsonUtils {
    public static String getString(JSONObject json, String key) { return json.optString(key, null); }
}
