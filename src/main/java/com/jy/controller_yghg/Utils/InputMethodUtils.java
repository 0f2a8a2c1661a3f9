/*
 * Both methods fetch the InputMethodManager from the activity; show works through the view's
 * focus, hide works through its window.
 */
package com.jy.controller_yghg.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a field.
 */
public class InputMethodUtils {

    public static void show(Activity activity, View view) {
        // showSoftInput acts on the focused view, so focus is moved to it first.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hide(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is enough, so any attached view of the window closes the keyboard,
        // whether it has focus or not.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
