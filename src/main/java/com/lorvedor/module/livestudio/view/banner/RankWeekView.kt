/*
 * A weekly rank banner page that inflates its layout and hands callers its binding and current
 * remove listener through applyBinding. It switches between a shown state, with content and big
 * image, and a hidden state with only the small image. Every toggle goes through
 * setVisibilityIfChanged.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewRankWeek2Binding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged

class RankWeekView : FrameLayout, BannerItem {

    val dataBinding: ViewRankWeek2Binding

    @JvmOverloads
    constructor(context: Context) : super(context) {

        val inflater = LayoutInflater.from(context)
        dataBinding = ViewRankWeek2Binding.inflate(inflater, this)

    }


    /**
     * Passed to applyBinding's callback as its removeListener; its value is taken when
     * applyBinding is called.
     */
    var removeWeekListener: RankWeekRemoveListener ?= null
    fun applyBinding(callback: (binding: ViewRankWeek2Binding, removeListener: RankWeekRemoveListener?) -> Unit) {
        callback(dataBinding, removeWeekListener)
    }

    override fun getType(): String {
        return ""
    }

    /**
     * Sets all eight rank views, four labels and four numbers, to the same visibility;
     * View.INVISIBLE, for example, hides them but keeps their space.
     */
    fun setRankVisibility(visibility: Int) {

        dataBinding.currentNumberText.setVisibilityIfChanged(visibility)
        dataBinding.fromFirstText.setVisibilityIfChanged(visibility)
        dataBinding.fromPreviousText.setVisibilityIfChanged(visibility)
        dataBinding.toNextText.setVisibilityIfChanged(visibility)

        dataBinding.currentNumber.setVisibilityIfChanged(visibility)
        dataBinding.fromFirst.setVisibilityIfChanged(visibility)
        dataBinding.fromPrevious.setVisibilityIfChanged(visibility)
        dataBinding.toNext.setVisibilityIfChanged(visibility)
    }

    override fun onShow() {
        dataBinding.weekContent.setVisibilityIfChanged(VISIBLE)
        dataBinding.smallImage.setVisibilityIfChanged(GONE)
        dataBinding.changeImage.setVisibilityIfChanged(VISIBLE)
    }

    /**
     * Collapsed state: only the small image stays visible, so only its click listener can be
     * tapped.
     */
    override fun onHide() {
        dataBinding.weekContent.setVisibilityIfChanged(GONE)
        dataBinding.smallImage.setVisibilityIfChanged(VISIBLE)
        dataBinding.changeImage.setVisibilityIfChanged(GONE)
    }

    override fun setBigImageClick(click: OnClickListener) {
        dataBinding.changeImage
            .setOnClickListener(click)
    }

    override fun setSmallImageClick(click: OnClickListener) {
        dataBinding.smallImage
            .setOnClickListener(click)
    }

    interface RankWeekRemoveListener {
        fun onRemove()
    }

}
