package com.jy.controller_yghg.Constants;

/**
 * Server addresses. IS_DEBUG and DEBUG_URL are set by WelcomeActivity and LoginActivity from the
 * FLAG_FILE preferences; while IS_DEBUG is on, requests go to DEBUG_URL instead of the release host.
 */
public class NetConstants {

    public static boolean IS_DEBUG = false;
    public static String DEBUG_URL = "";

    private static final String RELEASE_HOST = "http://apiv1.shop.example";
    private static final String CHAT_PATH = "/chat";

    public static String getHost() {
        return IS_DEBUG ? DEBUG_URL : RELEASE_HOST;
    }

    /**
     * The chat WebSocket on the same server: ws:// (wss://) in place of http:// (https://).
     */
    public static String getChatHost() {
        return getHost().replaceFirst("^http", "ws") + CHAT_PATH;
    }
}
