package com.lorvedor.sdk.viewlibrary.extension

import android.app.Activity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 创建适当的加载选项
 */
private fun createOptions(
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int
): RequestOptions {
    return RequestOptions().apply {
        // A resource id of 0 means none was given, so that option is left unset.
        if (placeholderRes != 0) {
            placeholder(placeholderRes)
        }
        if (errorRes != 0) {
            error(errorRes)
        }
    }
}

/**
 * Glide.with throws for a finishing or destroyed Activity. Contexts that are not an Activity are
 * treated as alive and pass unchecked.
 */
private fun ImageView.isViewAlive(): Boolean {
    return if (this.context is Activity) {
        !(this.context as Activity).isFinishing && !(this.context as Activity).isDestroyed
    } else {
        true
    }
}

/**
 * Returns without loading when the view's Activity is gone. Unlike loadImageWithOptions, the
 * options go through circleCrop() before they are applied.
 */
fun ImageView.loadImage(
    sourceUrl: Any?,
    @DrawableRes placeholderRes: Int = 0,
    @DrawableRes errorRes: Int = 0
) {
    if (!this.isViewAlive()) return
    
    Glide.with(this.context)
        .load(sourceUrl)
        .apply(createOptions(
            placeholderRes = placeholderRes,
            errorRes = errorRes
        ).circleCrop())
        .into(this)
}

fun ImageView.loadImageWithOptions(
    sourceUrl: Any,
    @DrawableRes placeholderRes: Int = 0,
    @DrawableRes errorRes: Int = 0
) {
    if (!this.isViewAlive()) return
    
    Glide.with(this.context)
        .load(sourceUrl)
        .apply(createOptions(
            placeholderRes = placeholderRes,
            errorRes = errorRes
        ))
        .into(this)
}

fun ImageView.loadImageUrl(
    url: String?,
    @DrawableRes placeholderRes: Int = 0,
    @DrawableRes errorRes: Int = 0
) {
    // A null url shows the error image, or nothing when none is given.
    loadImageWithOptions(url ?: errorRes, placeholderRes, errorRes)
}

fun ImageView.loadImageWithPlaceholder(
    url: String?,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int
) = loadImageUrl(url, placeholderRes, errorRes)

fun ImageView.loadImageRes(@DrawableRes res: Int) {
    if (!this.isViewAlive()) return
    Glide.with(this.context).load(res).into(this)
}

/** Sets a drawable resource directly; 0 clears the image. */
fun ImageView.loadResource(@DrawableRes res: Int) = setImageResource(res)

/** A decoration frame drawn over an avatar. */
fun ImageView.loadFrame(@DrawableRes res: Int) = loadImageRes(res)
