/*
 * Declares a two-method callback interface; neither method takes arguments nor returns a value.
 */
package com.jm.zhibei.bottommenupage.Views;

public interface ActionBarClickListener {

    void onLeftClick();

    void onRightClick();
}
