/*
 * Glide bitmap transformation that hands each decoded bitmap to ImageUtils.rotateToDegrees with
 * one fixed angle. The angle goes into the disk cache key, equals and hashCode, so Glide treats
 * transformations with the same angle as one and caches different angles apart.
 */
package com.drarotix.caseapplication.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rotates the picture clockwise by the given degrees.
 */
public class RotateTransformation extends BitmapTransformation {

    private static final String ID = "com.drarotix.caseapplication.utils.RotateTransformation";

    private final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return ImageUtils.rotateToDegrees(toTransform, degrees);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the angle, so 90 and 180 hash different bytes and get
        // separate cache entries.
        messageDigest.update((ID + degrees).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + degrees;
    }
}
