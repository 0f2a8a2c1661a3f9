/*
 * A listener that also builds the shown text from the remaining milliseconds.
 */
package com.jy.midlayer_widget.TextViewTool.CountdownTimer;

public interface CustomerFormatCountdownListener extends CountdownListener{

    String formatTimestampString(long timestamp);
}
