/*
 * Progress dialog that sets its message and shows itself in one call.
 */
package com.unionpay.mobile.android.upviews;

import android.app.ProgressDialog;
import android.content.Context;

public final class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) { super(context); }

    public void show(String text) {
        setMessage(text);
        show();
    }
}
