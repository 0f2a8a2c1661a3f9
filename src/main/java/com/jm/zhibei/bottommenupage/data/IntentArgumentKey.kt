package com.jm.zhibei.bottommenupage.data

/**
 * Intent extra keys. Each value equals its own name, so the sender and the receiver must both use
 * these constants.
 */
object IntentArgumentKey {
    val KEY_INTENT_STRING_URL="KEY_INTENT_STRING_URL"
    val KEY_INTENT_LONG_PRODUCT_ID="KEY_INTENT_LONG_PRODUCT_ID"
    val KEY_INTENT_LONG_PRODUCT="KEY_INTENT_LONG_PRODUCT"
    val KEY_INTENT_ENUM_ORDER_TYPE="KEY_INTENT_ENUM_ORDER_TYPE"
    val KEY_INTENT_OBJ_SIGN_UP="KEY_INTENT_OBJ_SIGN_UP"
    //传请求的标题
    val KEY_INTENT_STRING_TITLE="KEY_INTENT_STRING_TITLE"
    val KEY_INTENT_BOOLEAN_FROM_APP="KEY_INTENT_BOOLEAN_FROM_APP"
    val KEY_INTENT_PHONE="KEY_INTENT_PHONE"

    //键值对传product对象
    val INTENT_OBJ_PRODUCT="INTENT_OBJ_PRODUCT"
}
