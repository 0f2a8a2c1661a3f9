package com.jy.controller_yghg.Utils;

import android.content.Context;
import android.os.Environment;

public class CacheUtils {
    /**
     * 获取缓存目录路径
     *
     * @param context
     * @return
     */
    public static String getCacheDirPath(Context context) {
        String cachePath;
        // Uses the external cache whenever storage is mounted or not removable and its directory
        // is there. Otherwise falls back to the internal cache directory.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }
}
