/*
 * Glide bitmap transformation that center-crops the image to the target size and then rounds its
 * corners. Its disk cache key is built from the class name and the radius.
 */
package com.jm.zhibei.bottommenupage.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to the view's size and rounds its corners by radius
 * pixels.
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;

    public CornerTransform(float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The radius is truncated to whole pixels here, so 7.8 becomes 7.
        return TransformationUtils.roundedCorners(pool, cropped, (int) radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CornerTransform.class.getName().getBytes(Charset.forName("UTF-8")));
        // The key differs per radius so that images cached with one radius are not reused for
        // another; the float's four bytes follow the class name.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
