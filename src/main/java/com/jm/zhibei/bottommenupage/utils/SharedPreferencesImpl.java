/*
 * Declares preference operations keyed only by context and key; unlike SharedPreferenceUtils, no
 * method takes a preferences file name.
 */
package com.jm.zhibei.bottommenupage.utils;

import android.content.Context;

import java.util.Map;

public interface SharedPreferencesImpl {

    void put(Context context, String key, Object object);

    Object get(Context context, String key, Object defaultObject);

    void remove(Context context, String key);

    void clear(Context context);

    boolean contains(Context context, String key);

    Map<String, ?> getAll(Context context);

}
