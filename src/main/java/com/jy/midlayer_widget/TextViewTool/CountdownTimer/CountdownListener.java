/*
 * Callbacks a countdown fires on the TextView it drives, once at start and once at finish.
 */
package com.jy.midlayer_widget.TextViewTool.CountdownTimer;

import android.widget.TextView;

public interface CountdownListener {

    void onCountdownStart(TextView textView);

    void onCountdownFinish(TextView textView);
}
