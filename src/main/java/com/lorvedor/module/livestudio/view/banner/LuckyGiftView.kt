/*
 * A lucky-gift banner page with two states: onShow shows the content and big image and hides the
 * small one, and onHide does the reverse. Callers configure the exposed binding directly or
 * through applyBinding. Click listeners go to whichever image each state leaves visible.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewLuckyGift2Binding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged

class LuckyGiftView : FrameLayout, BannerItem {
    val dataBinding: ViewLuckyGift2Binding
    @JvmOverloads
    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(context)
        dataBinding = ViewLuckyGift2Binding.inflate(inflater, this)
    }

    /**
     * true hides the consecutive-send icon with GONE, so it takes no layout space; false shows it.
     */
    fun setConsecutiveSendHidden(hidden: Boolean) {
        dataBinding.ivConsecutiveSend.setVisibilityIfChanged(
            if (hidden) View.GONE else View.VISIBLE
        )

    }

    fun applyBinding(callback: ((dataBinding: ViewLuckyGift2Binding) -> Unit)) {
        callback(dataBinding)
    }

    fun startHotDegreeAnimation() {
        dataBinding.ivHotDegreeProgress.startAnimation()
    }

    override fun onShow() {
        dataBinding.luckyGiftContent.setVisibilityIfChanged(VISIBLE)
        dataBinding.smallImage.setVisibilityIfChanged(GONE)
        dataBinding.changeImage.setVisibilityIfChanged(VISIBLE)
    }

    override fun onHide() {
        dataBinding.luckyGiftContent.setVisibilityIfChanged(GONE)
        dataBinding.smallImage.setVisibilityIfChanged(VISIBLE)
        dataBinding.changeImage.setVisibilityIfChanged(GONE)
    }

    override fun getType(): String {
        return ""
    }

    /**
     * The big image is visible only after onShow, so this click can be reached only in the shown
     * state; the small image's click serves the hidden state.
     */
    override fun setBigImageClick(click: OnClickListener) {
        dataBinding.changeImage
            .setOnClickListener(click)
    }

    override fun setSmallImageClick(click: OnClickListener) {
        dataBinding.smallImage
            .setOnClickListener(click)
    }


}
