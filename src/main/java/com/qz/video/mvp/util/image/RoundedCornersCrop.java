/*
 * A Glide bitmap transformation that centre-crops an image to the target size and then rounds its
 * corners with a fixed radius. Its cache key, equals and hashCode all depend only on the radius,
 * so Glide can treat instances with equal radii as the same transformation.
 */
package com.qz.video.mvp.util.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersCrop extends BitmapTransformation {
    private static final byte[] ID =
            "com.bumptech.glide.load.resource.bitmap.GlideRoundedCornersAndCenterCrop".getBytes(CHARSET);

    private final int radius;

    /**
     * @param roundingRadius 圆角的弧度
     */
    public RoundedCornersCrop(int roundingRadius) {
        // A radius of zero or less is rejected when the object is constructed.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.radius = roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);

        // The radius is written as four big-endian bytes; for example, a radius of 12 gives 00 00
        // 00 0C. This gives each radius its own disk cache entry.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded at the final output size, so the crop
        // cannot cut the rounded corners away.
        Bitmap transform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        return TransformationUtils.roundedCorners(pool, transform, radius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersCrop) {
            RoundedCornersCrop other = (RoundedCornersCrop) o;
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(1026359503, Util.hashCode(radius));
    }
}
