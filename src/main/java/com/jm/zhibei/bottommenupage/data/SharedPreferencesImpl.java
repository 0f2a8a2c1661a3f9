package com.jm.zhibei.bottommenupage.data;

import android.content.Context;

import java.util.Map;

public interface SharedPreferencesImpl {

  void put(Context activity, String key, Object data);

  Object get(Context activity, String key, Object defaultObject);

  void remove(Context activity,String key);

  boolean contains(Context activity,String key);

  Map<String, ?> getAll(Context activity);

  void clear(Context activity);
}
