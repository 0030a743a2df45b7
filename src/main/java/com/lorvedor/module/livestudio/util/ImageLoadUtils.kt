/*
 * Sizes a target ImageView relative to a reference head ImageView, then puts an image in it. Each
 * source dimension is scaled by head size / 240. loadImage first downloads the bitmap with Glide
 * to learn its pixel size, then resizes the target and asks Glide to load the same URL into it.
 * setScaledResource applies the same formula at once, using dimensions the caller supplies for a
 * drawable. Both read layoutParams rather than measured sizes, so head needs explicit pixel
 * dimensions.
 */
package com.lorvedor.module.livestudio.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brivatix.common.util.LogUtils

object ImageLoadUtils {

    /**
     * 在头像资源已下载完毕后获取原始分辨率宽高
     * 等比例调整layoutParams大小。
     */
    fun loadImage(mContext: Context, target: ImageView?, head: ImageView?, url: String, @DrawableRes placeholder: Int? = 0) {
        if (target == null || head == null) {
            return
        }
        val layp = target.layoutParams
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        // Worked case: a head width of 120 and a bitmap width of 300 give 120 /
                        // 240 * 300 = 150 px.
                        layp.width = (head.layoutParams.width / 240f * resource.width).toInt()
                        layp.height = (head.layoutParams.height / 240f * resource.height).toInt()
                        LogUtils.log("自定义-setImg", "url=$url" +
                                "   head.width=${head.layoutParams.width}" +
                                "   head.height=${head.layoutParams.height}" +
                                "   layp.width:=${layp.width}" +
                                "   layp.height=${layp.height}" +
                                "    resource.getWidth()=${resource.width}" +
                                "    resource.getHeight()=${resource.height}")
                        target.layoutParams = layp
                        // The second request does the actual display into target, after the layout
                        // params are set. A null placeholder becomes 0.
                        Glide.with(mContext).asBitmap().placeholder(placeholder ?: 0).load(url).into(target)
                    }
                })
    }



    /**
     * 按 head 的尺寸等比例调整 target 大小并设置图片资源
     */
    fun setScaledResource(target: ImageView?, head: ImageView?, drawableId:Int, width: Int, height: Int) {
        if (target == null || head == null) {
            return
        }
        val layp = target.layoutParams
        // Same head / 240 scaling as loadImage, using the caller's width and height instead of
        // bitmap pixels.
        layp.width = (head.layoutParams.width / 240f * width).toInt()
        layp.height = (head.layoutParams.height / 240f * height).toInt()
        target.layoutParams = layp
        target.setImageResource(drawableId)
    }
}
