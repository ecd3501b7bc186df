/*
 * Process-wide flags and the list of bound wallet connections, shared by all pages.
 */
package com.unionpay.mobile.android.model;

import java.util.*;

public final class AppConfig {
    public static boolean pbocUnavailable;
    public static boolean reportFailure;
    public static final List<ServiceHandle> hceServices = new ArrayList<>();
}
