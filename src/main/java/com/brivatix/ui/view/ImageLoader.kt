package com.brivatix.ui.view

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageLoader {

    @JvmStatic
    fun loadImage(iv: ImageView, url: String?) {
        // Null or empty url returns early, leaving whatever image the view already shows.
        if (url.isNullOrEmpty()) {
            return
        }
        Glide.with(iv).load(url).into(iv)
    }

    /** The placeholder shows while loading and when the url is missing or fails. */
    @JvmStatic
    fun loadImage(iv: ImageView, url: String?, placeholder: Int) {
        Glide.with(iv).load(url).placeholder(placeholder).error(placeholder).into(iv)
    }

    @JvmStatic
    fun loadImage(context: Context?, iv: ImageView, url: String?) = loadImage(iv, url)

    @JvmStatic
    fun loadImage(context: Context?, iv: ImageView, url: String?, placeholder: Int) = loadImage(iv, url, placeholder)

    /** Cropped to fill the view, with corners of [radius] pixels. */
    @JvmStatic
    fun loadImage(iv: ImageView, radius: Int, url: String?) {
        Glide.with(iv).load(url).transform(CenterCrop(), RoundedCorners(maxOf(1, radius))).into(iv)
    }

    @JvmStatic
    fun loadRoundedImage(iv: ImageView, radius: Int, url: String?) = loadImage(iv, radius, url)

    /** A soft, blurred version for backgrounds: loaded at 1/[blur] of its size and scaled up. */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, iv: ImageView, blur: Int) {
        Glide.with(iv).load(url).sizeMultiplier(1f / maxOf(1, blur)).centerCrop().into(iv)
    }

    /** A round avatar. */
    @JvmStatic
    fun loadAvatar(iv: ImageView, url: String?) {
        Glide.with(iv).load(url).circleCrop().into(iv)
    }

    @JvmStatic
    fun loadImageWithOptions(iv: ImageView, url: String?) {
        Glide.with(iv).load(url)
            .centerInside()
            .into(iv)
    }

    @JvmStatic
    fun loadResource(iv: ImageView, drawable: Int) {
        Glide.with(iv).asGif().load(drawable).into(iv)
    }

}
