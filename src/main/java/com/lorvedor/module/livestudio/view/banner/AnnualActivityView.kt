/*
 * Banner page for an activity that has a large mode (content plus large image) and a small mode
 * (small image only). Outside code fills the page through applyBinding, and onShow and onHide
 * switch between the two modes.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewAnnualActivity2Binding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged

class AnnualActivityView @JvmOverloads constructor(context: Context):FrameLayout(context), BannerItem {

    val viewBinding = ViewAnnualActivity2Binding.inflate(LayoutInflater.from(context), this, true)

    var removeActivityListener: RemoveActivityListener? = null

    override fun setBigImageClick(click: OnClickListener) {
        viewBinding.changeImage.setOnClickListener(click)
    }

    override fun setSmallImageClick(click: OnClickListener) {
        viewBinding.smallImage.setOnClickListener(click)
    }

    /**
     * The listener is passed as it stands when this is called, so removeActivityListener must be
     * set first or the callback gets null.
     */
    fun applyBinding(callBack:(ViewAnnualActivity2Binding, RemoveActivityListener?) -> Unit) {
        callBack.invoke(viewBinding, removeActivityListener)
    }

    /**
     * Large mode shows the content and the large image and hides the small image; onHide is the
     * exact inverse.
     */
    override fun onShow() {
        viewBinding.activityContent.setVisibilityIfChanged(View.VISIBLE)
        viewBinding.smallImage.setVisibilityIfChanged(View.GONE)
        viewBinding.changeImage.setVisibilityIfChanged(View.VISIBLE)
    }

    override fun onHide() {
        viewBinding.activityContent.setVisibilityIfChanged(View.GONE)
        viewBinding.smallImage.setVisibilityIfChanged(View.VISIBLE)
        viewBinding.changeImage.setVisibilityIfChanged(View.GONE)
    }

    override fun getType() = ""

    interface RemoveActivityListener{
        fun onRemoved()
    }
    
}
