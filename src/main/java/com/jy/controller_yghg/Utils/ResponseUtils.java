package com.jy.controller_yghg.Utils;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * Reduces a response to its status flag: true when isStatus() is true, false otherwise. A null
 * response throws NullPointerException.
 */
public class ResponseUtils {

    public static boolean handleCybeDexResponse(CybeDexResponseImp response) {
        if (response.isStatus()) {
            return true;
        }else {

            if (!response.isStatus()) {
            }
            return false;
        }
    }
}
