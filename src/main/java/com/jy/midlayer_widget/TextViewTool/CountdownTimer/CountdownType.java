/*
 * The three layouts the default formatter supports, from hours down to seconds only.
 */
package com.jy.midlayer_widget.TextViewTool.CountdownTimer;

public enum  CountdownType {
    HH_MM_SS, MM_SS, SS
}
