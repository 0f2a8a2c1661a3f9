/*
 * Checks each edit against the text it would produce, and rejects any result that is not digits
 * with an optional point and at most two decimals.
 */
package com.jy.controller_yghg.Interfaces;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for an amount of money: digits and one decimal point, at most two decimals.
 */
public class CashierInputFilter implements InputFilter {

    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit: the kept prefix, the new characters,
        // then the kept suffix.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?")) {
            // Returning the replaced span undoes the edit. For example, typing a third decimal
            // into "1.25" would give "1.253", so it is refused.
            return dest.subSequence(dstart, dend);
        }
        if (result.startsWith(".")) {
            // A leading point gets a zero in front: typing "." into empty text yields "0.".
            return "0" + source.subSequence(start, end);
        }
        return null;
    }
}
