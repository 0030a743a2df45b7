/*
 * A weekly luxury-rank banner page that inflates its layout and hands callers its binding and
 * current remove listener through applyBinding. It toggles between an expanded state, with content
 * and big image, and a collapsed state with only the small image. Visibility here is assigned
 * directly to each view.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewLuxuryRankWeekBinding

class LuxuryRankWeekView : FrameLayout, BannerItem {

    val dataBinding: ViewLuxuryRankWeekBinding

    @JvmOverloads
    constructor(context: Context) : super(context) {

        val inflater = LayoutInflater.from(context)
        dataBinding = ViewLuxuryRankWeekBinding.inflate(inflater, this)

    }


    /**
     * Read when applyBinding runs, so a listener set afterwards is not seen by that callback.
     */
    var removeListener: LuxuryRemoveListener ?= null
    fun applyBinding(callback: (binding: ViewLuxuryRankWeekBinding, removeListener: LuxuryRemoveListener?) -> Unit) {
        callback(dataBinding, removeListener)
    }

    override fun getType(): String {
        return ""
    }

    /**
     * Applies one value to all four labels and all four values; passing View.GONE, for example,
     * hides all eight and frees their space.
     */
    fun setLuxuryVisibility(visibility: Int) {

        dataBinding.luxuryCurrentNumberText.visibility = visibility
        dataBinding.luxuryFromFirstText.visibility = visibility
        dataBinding.luxuryFromPreviousText.visibility = visibility
        dataBinding.luxuryToNextText.visibility = visibility

        dataBinding.luxuryCurrentNumber.visibility = visibility
        dataBinding.luxuryFromFirst.visibility = visibility
        dataBinding.luxuryFromPrevious.visibility = visibility
        dataBinding.luxuryToNext.visibility = visibility
    }

    override fun onShow() {
        dataBinding.luxuryWeekContent.visibility = VISIBLE
        dataBinding.luxurySmallImage.visibility = GONE
        dataBinding.luxuryChangeImage.visibility = VISIBLE
    }

    override fun onHide() {
        dataBinding.luxuryWeekContent.visibility = GONE
        dataBinding.luxurySmallImage.visibility = VISIBLE
        dataBinding.luxuryChangeImage.visibility = GONE
    }

    /**
     * Bound to the big image, which only onShow makes visible; setSmallImageClick covers the
     * collapsed state.
     */
    override fun setBigImageClick(click: OnClickListener) {
        dataBinding.luxuryChangeImage
            .setOnClickListener(click)
    }

    override fun setSmallImageClick(click: OnClickListener) {
        dataBinding.luxurySmallImage
            .setOnClickListener(click)
    }

    interface LuxuryRemoveListener {
        fun onRemove()
    }

}
