package com.jy.controller_yghg.Utils;

/**
 * Holds four private action-name string constants and declares no methods.
 */
public class ActionUtils {

    private static final String ACTION_URL = "url";
    private static final String ACTION_SHOP = "shop";
    private static final String ACTION_GOODS = "goods";
    private static final String ACTION_CATEGORY = "category";


}
