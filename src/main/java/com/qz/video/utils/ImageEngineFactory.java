/*
 * Supplies the media picker's ImageEngine, backed by Glide. create hands out a new engine, and
 * each of its loads goes straight from the url into the given view through Glide.with(context),
 * with the grid and folder loads center-cropped. The long-image load is the exception: it decodes
 * the url to a Bitmap in a CustomTarget, tells the picker's callback when loading starts and ends,
 * and then hands the bitmap to the long-image view.
 */
package com.qz.video.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** The image loader the media picker uses to show pictures: Glide. */
public final class ImageEngineFactory {

    private ImageEngineFactory() {
    }

    /**
     * Returns a new engine on each call; the engine has no fields, so one engine may serve any
     * number of pickers.
     */
    public static ImageEngine create() {
        return new GlideImageEngine();
    }

    private static final class GlideImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The picker calls this for every web image; only a long one shows the long-image view.
            if (longImageView == null || longImageView.getVisibility() != View.VISIBLE) {
                // On this path the callback is never called, so the picker shows no loading
                // indicator for it.
                Glide.with(context).load(url).into(imageView);
                return;
            }
            // A Bitmap target is used because SubsamplingScaleImageView takes an ImageSource
            // rather than acting as a Glide target.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // A null callback only skips the indicator; the load still runs.
                    if (callback != null) {
                        callback.onShowLoading();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // On failure only the indicator is hidden; the long-image view keeps whatever
                    // it showed before.
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // The indicator is hidden first, so it is gone by the time the bitmap appears.
                    longImageView.setImage(ImageSource.bitmap(resource));
                }

                // Left empty: the target keeps no reference to the bitmap of its own, so there is
                // nothing to drop.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // centerCrop fills the cell and cuts off the overflow instead of letterboxing.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
