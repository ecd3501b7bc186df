/*
 * Title text whose mode sets the colour: 0 gives white text, any other value yellow.
 */
package com.unionpay.mobile.android.upviews;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public final class TitleBar extends TextView {
    public TitleBar(Context context) { super(context); }

    public void setMode(int mode) { setTextColor((mode == 0) ? Color.WHITE : Color.YELLOW); }
}
