/*
 * Builder for an image request, tied to one host: a Context, an Activity or a Fragment. Static
 * load methods create it, and a null config falls back to a newly built default. The url, res and
 * file setters choose one image source and clear the other two, so the last one called wins, and
 * they return this for chaining.
 */
package com.jy.midlayer_imageutils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.jy.midlayer_imageutils.Config.ImageLoaderConfig;

import java.io.File;

/**
 * @description: 图片加载器
 */
public class ImageLoader {

    /**
     * Each constructor sets only one of these three host fields; the other two stay null.
     */
    private Context context;
    private Activity activity;
    private Fragment fragment;
    private String url;
    /**
     * Stays 0 until a source setter runs; then -1 means no resource is chosen.
     */
    private int resId;
    private ImageLoaderConfig imageLoaderConfig;
    private File file;

    public ImageLoader(@NonNull Context context, ImageLoaderConfig imageLoaderConfig) {
        this.context = context;
        this.imageLoaderConfig = imageLoaderConfig;
        // Every constructor applies the same fallback, so imageLoaderConfig is never null
        // afterward.
        if (this.imageLoaderConfig == null) {
            this.imageLoaderConfig = getDefaultConfig();
        }
    }

    public ImageLoader(@NonNull Activity activity) {
        this(activity, null);
    }

    public ImageLoader(@NonNull Activity activity, ImageLoaderConfig imageLoaderConfig) {
        this.activity = activity;
        this.imageLoaderConfig = imageLoaderConfig;
        if (this.imageLoaderConfig == null) {
            this.imageLoaderConfig = getDefaultConfig();
        }
    }

    public ImageLoader(@NonNull Fragment fragment) {
        this(fragment, null);
    }

    public ImageLoader(@NonNull Fragment fragment, ImageLoaderConfig imageLoaderConfig) {
        this.fragment = fragment;
        this.imageLoaderConfig = imageLoaderConfig;
        if (this.imageLoaderConfig == null) {
            this.imageLoaderConfig = getDefaultConfig();
        }
    }

    private ImageLoaderConfig getDefaultConfig() {
        // Builds a new default config on each call, passing null to the factory.
        return ImageLoaderConfig.ImageLoaderConfigFactory.newDefaultConfigBuilder(null).build();
    }


    /**
     * Each load overload returns a new instance, so no state is shared between loads.
     */
    public static ImageLoader load(Context context) {
        return load(context, null);
    }

    public static ImageLoader load(Context context, ImageLoaderConfig imageLoaderConfig) {
        return new ImageLoader(context, imageLoaderConfig);
    }


    public static ImageLoader load(Activity activity) {
        return load(activity, null);
    }

    public static ImageLoader load(Activity activity, ImageLoaderConfig imageLoaderConfig) {
        return new ImageLoader(activity, imageLoaderConfig);
    }

    public static ImageLoader load(Fragment fragment) {
        return load(fragment, null);
    }

    public static ImageLoader load(Fragment fragment, ImageLoaderConfig imageLoaderConfig) {
        return new ImageLoader(fragment, imageLoaderConfig);
    }

    /**
     * Example: res(5).url("a") leaves url "a", resId -1 and file null.
     */
    public ImageLoader url(String url) {
        this.url = url;
        this.resId = -1;
        this.file = null;
        return this;
    }

    public ImageLoader res(int resId) {
        this.url = null;
        this.resId = resId;
        this.file = null;
        return this;
    }

    public ImageLoader file(File file) {
        this.url = null;
        this.resId = -1;
        this.file = file;
        return this;
    }

    public static void init(Context appContext) {

    }

}
