/*
 * Wraps one private SharedPreferences file, opened from the context that ContextHook.getContext()
 * returns. Every write goes through apply(), so it reaches memory at once and disk later.
 */
package com.jy.midlayer_localdata.Sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jy.contexthook.ContextHook;

/**
 * One named preferences file of the application. Objects are stored as JSON under their class
 * name.
 */
public class SpConnecter {

    private final SharedPreferences preferences;

    public SpConnecter(String name) {
        preferences = ContextHook.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String loadString(String key) {
        // Returns "" when the key is absent.
        return preferences.getString(key, "");
    }

    public void saveObject(Object object) {
        // The key is the runtime class name: a UserInfoData is stored under
        // com.jy.controller_yghg.Model.UserInfoData, and saving again replaces it.
        preferences.edit().putString(object.getClass().getName(), new Gson().toJson(object)).apply();
    }

    public <T> T loadObject(Class<T> clazz) {
        // If nothing has been saved yet, getString yields null and Gson returns null.
        return new Gson().fromJson(preferences.getString(clazz.getName(), null), clazz);
    }

    public void delete() {
        // Clears every key in this file, strings and objects alike.
        preferences.edit().clear().apply();
    }
}
