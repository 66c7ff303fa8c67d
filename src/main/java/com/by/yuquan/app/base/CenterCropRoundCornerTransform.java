/*
 * A Glide bitmap transformation. It first runs the stock center crop to the target size and then
 * rounds the corners of the result. equals, hashCode and updateDiskCacheKey all depend on ID and
 * radius, so Glide's memory and disk caches treat equal radii as the same transform and different
 * radii as different.
 */
package com.by.yuquan.app.base;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Center-crops the image, then rounds its corners by radius pixels. */
public class CenterCropRoundCornerTransform extends CenterCrop {
    private static final String ID = "com.by.yuquan.app.base.CenterCropRoundCornerTransform";
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first so that the rounded corners lie on the final bitmap's edges rather
        // than being cut away.
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A radius of 8 feeds ID + "8" into the key.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
