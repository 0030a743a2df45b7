/*
 * Displays a blurred copy of an image. Each setBlurryImage overload has Glide decode the source as
 * a 500 by 500 bitmap into a custom target. Blurry then blurs that bitmap off the main thread and
 * sets the result on this view. The constructor starts with the placeholder drawable, and a
 * cleared load turns a tap on the view into a retry of the same source.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brivatix.ui.R
import jp.wasabeef.blurry.Blurry

class BlurryImageView(context: Context, attrs: AttributeSet?) :
  AppCompatImageView(context, attrs) {

  init {
    // Skipped in the layout editor preview, where Glide and the async blur are not run.
    if (isInEditMode.not()) {
      setBlurryImage(R.drawable.ic_avatar_placeholder)
    }
  }

  fun setBlurryImage(url: String?) {
    // The fixed 500 by 500 size asks Glide for that bitmap size instead of the view's measured
    // size, so the load can start before layout.
    Glide.with(this)
      .asBitmap()
      .load(url)
      .transition(BitmapTransitionOptions.withCrossFade())
      .override(500, 500)
      .into(
        object : CustomTarget<Bitmap>() {
          override fun onLoadCleared(placeholder: Drawable?) {
            // Registers a click that reloads the same url; it replaces any click listener set from
            // outside.
            setOnClickListener { setBlurryImage(url) }
          }

          // The bitmap goes to Blurry rather than straight to the view, so the sharp image is
          // never shown.
          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The blurred drawable replaces this view's image when the background blur is done.
            Blurry.with(context)
              .radius(10)
              .async()
              .sampling(5)
              .from(resource)
              .into(this@BlurryImageView)
          }
        }
      )
  }

  /**
   * Same flow as the url overload, for a drawable resource.
   */
  fun setBlurryImage(@DrawableRes resId: Int) {
    Glide.with(this)
      .asBitmap()
      .load(resId)
      .transition(BitmapTransitionOptions.withCrossFade())
      .override(500, 500)
      .into(
        object : CustomTarget<Bitmap>() {
          override fun onLoadCleared(placeholder: Drawable?) {
            setOnClickListener { setBlurryImage(resId) }
          }

          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            Blurry.with(context)
              .radius(10)
              .async()
              .sampling(5)
              .from(resource)
              .into(this@BlurryImageView)
          }
        }
      )
  }
}
