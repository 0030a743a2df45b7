/*
 * Wraps Glide requests that load a drawable resource, URL, Bitmap or Drawable into an ImageView,
 * with each method using one mix of transformation, placeholder, target size and disk caching.
 * Every request is bound to the view through Glide.with(image), so its lifetime follows the view's
 * host, and into(image) starts it and replaces any earlier request on that view. The object keeps
 * no state of its own, so its methods can be called in any order.
 */
package com.qz.video.mvp.util.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

@Deprecated("统一化")
object GlideImageLoader {
    /** The loader itself, for the Java callers that reach it as an instance. */
    @JvmField
    val instance: GlideImageLoader = this

    /**
     * Only this method is marked for static access from Java, so Java callers reach the other
     * methods through instance.
     */
    @JvmStatic
    fun loadRoundedResource(image: ImageView, radius: Int, resId: Int) {
        // Any exception thrown while the request is built or started is printed and swallowed, so
        // the caller never sees the failure; the same guard wraps the other rounded-corner
        // loaders.
        try {
            Glide.with(image)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(RoundedCornersCrop(radius)))
                .into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadResource(
        image: ImageView,
        @DrawableRes resId: Int,
    ) {
        Glide.with(image)
            .load(resId)
            .into(image)
    }

    fun loadUrl(
        image: ImageView,
        url: String?,
    ) {
        // A null or empty URL returns before any request is made, so the view keeps whatever it
        // already shows; the loaders below that take String? use the same guard.
        if (url.isNullOrEmpty())
            return
        Glide.with(image)
            .load(url)
            .into(image)
    }

    fun loadUrlWithPlaceholder(
        image: ImageView,
        url: String?,
        @DrawableRes placeHolder: Int,
    ) {
        if (url.isNullOrEmpty())
            return
        Glide.with(image)
            .load(url)
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(image)
    }

    fun loadUrlCropped(
        image: ImageView,
        url: String?,
    ) {
        if (url.isNullOrEmpty())
            return
        Glide.with(image)
            .load(url)
            .apply(RequestOptions.centerCropTransform())
            .into(image)
    }

    fun loadUrlCroppedWithPlaceholder(
        image: ImageView,
        url: String?,
        @DrawableRes placeHolder: Int,
    ) {
        if (url.isNullOrEmpty())
            return
        Glide.with(image)
            .load(url)
            .apply(RequestOptions.centerCropTransform())
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(image)
    }

    fun loadResourceFit(
        image: ImageView,
        resId: Int,
    ) {
        // The resource is cropped to a circle by circleCropTransform, the same transformation used
        // by loadDrawable, loadUrlFit and loadUrlFitWithPlaceholder.
        Glide.with(image)
            .load(resId)
            .apply(RequestOptions.circleCropTransform())
            .into(image)
    }

    fun loadDrawable(
        image: ImageView,
        url: Drawable,
    ) {
        Glide.with(image)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(image)
    }

    fun loadUrlFit(
        image: ImageView,
        url: String,
    ) {
        // url is non-null here and has no empty check, so an empty string still starts a request.
        Glide.with(image)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(image)
    }

    fun loadUrlFitWithPlaceholder(
        image: ImageView,
        url: String?,
        @DrawableRes placeHolder: Int,
    ) {
        if (url.isNullOrEmpty())
            return
        Glide.with(image)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(image)
    }

    fun loadRoundedBitmap(
        image: ImageView,
        radius: Int,
        url: Bitmap,
    ) {
        try {
            Glide.with(image)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCornersCrop(radius)))
                .into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadRoundedUrl(
        image: ImageView,
        radius: Int,
        url: String,
    ) {
        try {
            Glide.with(image)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCornersCrop(radius)))
                .into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadRoundedUrlSized(
        image: ImageView,
        radius: Int,
        url: String,
        @DrawableRes placeHolder: Int,
    ) {
        try {
            // The view's width and height are read when this method is called, so the target size
            // depends on whether the view has been laid out by then.
            Glide.with(image)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCornersCrop(radius)))
                .placeholder(placeHolder)
                .error(placeHolder)
                .override(image.width, image.height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
