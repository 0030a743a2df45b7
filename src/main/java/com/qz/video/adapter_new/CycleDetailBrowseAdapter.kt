/*
 * Shows full-view image previews whose size depends on each picture's shape. Each URL is loaded
 * with Glide as a bitmap into a BitmapSizeTarget. That target sets the ImageView's layout params
 * from the bitmap's aspect ratio and then shows the bitmap. The target is kept in the view's tag
 * so that a recycled view can cancel its earlier load before starting a new one.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import com.rose.lily.R

class CycleDetailBrowseAdapter(data:List<String>):MyBaseQuickAdapter<String,BaseViewHolder>(R.layout.item_cycle_photoview,data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val imageView = helper.getView<ImageView>(R.id.preview_view)
        val layoutParams = imageView.layoutParams
        (imageView.getTag(R.id.preview_view) as? BitmapSizeTarget)?.let { Glide.with(context).clear(it) }
        val target = BitmapSizeTarget(layoutParams, this, imageView)
        imageView.setTag(R.id.preview_view, target)
        Glide.with(context).asBitmap().load(item).into(target)
    }

    // Tall images fill the view; others keep their aspect ratio at screen width
    private class BitmapSizeTarget(
        private val layoutParams: ViewGroup.LayoutParams,
        private val adapter: CycleDetailBrowseAdapter,
        private val imageView: ImageView
    ) : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
        /**
         * The Int.MIN_VALUE sizes are Glide's original-size value, so the bitmap's width and
         * height here match the source image.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The ratio is height over width; for example, 1000x1500 gives 1.5, which fills the
            // parent in both directions.
            val scale = resource.height.toDouble() / resource.width.toDouble()
            if (scale >= 1.4){
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }else{
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is scaled to the screen width; for example, a 1080 px screen with a
                // 1000x800 bitmap gives 1080*800/1000 = 864 px.
                var height = (ScreenUtils.getScreenWidth(adapter.context) * resource.height).toDouble() / resource.width.toDouble()
                layoutParams.height = height.toInt()
            }
            // The params object is set on the view again so the new width and height take effect
            // before the bitmap is shown.
            imageView.layoutParams = layoutParams
            imageView.setImageBitmap(resource)
        }

    }

}
