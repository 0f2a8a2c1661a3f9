/*
 * A Glide transformation that rounds corners by a fixed radius. The radius takes part in the cache
 * key, equals and hashCode, so instances differ exactly when their radii do.
 */
package com.jy.midlayer_imageutils.Config;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the image's corners by the given radius in pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final int corner;

    public GlideRoundTransform(int corner) {
        this.corner = corner;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight go unused; the corners are rounded on the bitmap at whatever size
        // it arrives.
        return TransformationUtils.roundedCorners(pool, toTransform, corner);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is appended to the key, e.g. radius 12 writes "…GlideRoundTransform12", so
        // different radii never share a disk cache entry.
        messageDigest.update(("com.jy.midlayer_imageutils.Config.GlideRoundTransform" + corner).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).corner == corner;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, as equals requires.
        return GlideRoundTransform.class.hashCode() + corner;
    }
}
