/*
 * Holds the options for loading one image: a loading placeholder and an error placeholder, both
 * drawable resource ids, plus an optional bitmap transformation for a circle or rounded corners. A
 * Builder, obtainable only through ImageLoaderConfigFactory, collects the values, and build()
 * copies them into an instance that has no setters. A holder id of 0 means unset, and the getters
 * then fall back to R.mipmap.no_image.
 */
package com.jy.midlayer_imageutils.Config;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jy.midlayer_imageutils.R;

public class ImageLoaderConfig {
    private int loadingHolder;
    private int errorHolder;

    private BitmapTransformation bitmapTransformation;
    
    public static class ImageLoaderConfigFactory
    {
        public static Builder newBuilder(Context context)
        {
            return new Builder(context);
        }

        public static Builder newDefaultConfigBuilder(Context context)
        {
            // Gives the same result as newBuilder, because int fields already start at 0, so both
            // holders fall back to the default image.
            return new Builder(context, 0, 0);
        }
    }
    
    private ImageLoaderConfig(Builder builder)
    {
        this.loadingHolder = builder.loadingHolder;
        this.errorHolder = builder.errorHolder;
        this.bitmapTransformation = builder.bitmapTransformation;
    }

    public int getLoadingHolder() {
        // A builder that never called setLoadingHolder leaves 0 here, so R.mipmap.no_image is
        // returned.
        return loadingHolder == 0 ? R.mipmap.no_image : loadingHolder;
    }

    public int getErrorHolder() {
        return errorHolder == 0 ? R.mipmap.no_image : errorHolder;
    }

    public BitmapTransformation getBitmapTransformation() {
        // Null when neither circle nor round was called on the builder.
        return bitmapTransformation;
    }

    //建造者模式
    public static class Builder
    {
        private Context context;

        private int loadingHolder;
        private int errorHolder;
        private BitmapTransformation bitmapTransformation;

        private Builder(Context context) {
            this.context = context;
        }

        private Builder(Context context, int loadingHolder, int errorHolder) {
            this.context = context;
            this.loadingHolder = loadingHolder;
            this.errorHolder = errorHolder;
        }

        public Builder setLoadingHolder(int loadingHolder) {
            this.loadingHolder = loadingHolder;
            return this;
        }

        public Builder setErrorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        public Builder circle(){
            // circle and round write the same field, so whichever is called last wins.
            bitmapTransformation = new GlideCircleTransform();
            return this;
        }

        public Builder round(int corner){
            bitmapTransformation = new GlideRoundTransform(corner);
            return this;
        }

        public ImageLoaderConfig build()
        {
            return new ImageLoaderConfig(this);
        }
    }
}
