/*
 * One shared instance holding the loading text and the default payment error shown to users.
 */
package com.unionpay.mobile.android.languages;

public final class LanguageStrings {
    public static final LanguageStrings instance = new LanguageStrings();

    public final String loadingText = "Loading...";
    public final String defaultError = "Payment failed, please try again";
}
