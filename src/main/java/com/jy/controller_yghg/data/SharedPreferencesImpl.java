/*
 * Contract for Context-based key-value storage, covering put, get with a default, remove, clear, a
 * membership test and all entries.
 */
package com.jy.controller_yghg.data;

import android.content.Context;

import java.util.Map;

/**
 * @description: SP接口
 */

public interface SharedPreferencesImpl {

    void put(Context context, String key, Object object);

    Object get(Context context, String key, Object defaultObject);

    void remove(Context context, String key);

    void clear(Context context);

    boolean contains(Context context, String key);

    Map<String, ?> getAll(Context context);

}
