package com.brivatix.ui.view

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {

    fun loadImage(iv: ImageView, url: String?) {
        // Null or empty url returns early, leaving whatever image the view already shows.
        if (url.isNullOrEmpty()) {
            return
        }
        Glide.with(iv).load(url).into(iv)
    }

    fun loadImageWithOptions(iv: ImageView, url: String?) {
        Glide.with(iv).load(url)
            .d()
            .into(iv)
    }

    fun loadResource(iv: ImageView, drawable: Int) {
        Glide.with(iv).l().M0(drawable).into(iv)
    }

}
