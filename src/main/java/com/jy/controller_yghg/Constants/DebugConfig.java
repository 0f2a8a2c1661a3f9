package com.jy.controller_yghg.Constants;

/**
 * Switch for debug logging (LogUtils, request parameters, ARouter's log). Off in this build;
 * the server choice is NetConstants.IS_DEBUG, a separate switch.
 */
public class DebugConfig {

    private static final boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }
}
