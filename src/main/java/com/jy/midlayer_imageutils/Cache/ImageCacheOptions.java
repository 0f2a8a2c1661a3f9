/*
 * Sets Glide's disk cache to an LRU cache of at most 200 MB in an imageCache folder under the best
 * available cache directory. applyOptions gets the path through getImageCacheDirPath, which
 * appends to getCacheDirPath, and hands the builder a DiskLruCacheFactory. registerComponents
 * registers nothing.
 */
package com.jy.midlayer_imageutils.Cache;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class ImageCacheOptions implements GlideModule {

    public static String getImageCacheDirPath(Context context)
    {
        // If getCacheDirPath returns /x/cache, the result is /x/cache/imageCache; this method does
        // not create the folder.
        return getCacheDirPath(context) + "/imageCache";
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 200 * 1024 * 1024 = 209715200 bytes, which still fits in an int.
        int diskCacheSize = 200 * 1024 * 1024; //最多可以缓存多少字节的数据
        DiskCache.Factory diskCacheFactory = new DiskLruCacheFactory(getImageCacheDirPath(context), diskCacheSize);
        builder.setDiskCache(diskCacheFactory);
    }

    /**
     * 这个方法可以获取一个最佳的缓存地址
     */
    public static String getCacheDirPath(Context context)
    {
        // External cache is used when storage is mounted or not removable and its directory is
        // there; otherwise the app's internal cache directory is used.
        String cachePath;

        //判断外部存储是否已经准备好了
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null)
        {
            //外部存储已经准备好了(SD卡可能没有取出)
            cachePath = context.getExternalCacheDir().getPath();
        }else {
            //外部存储没有准备好(SD卡被取出了)
            cachePath = context.getCacheDir().getPath();
        }

        return cachePath;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        //当希望替换Glide中的组件是使用
    }
}
