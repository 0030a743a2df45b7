/*
 * Banner page that only shows one image loaded into its inflated layout. Every BannerItem hook
 * here is empty, so immersion clicks and show or hide calls have no effect on it.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewImagePageBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage

class ImagePageView : FrameLayout, BannerItem {

    var url : String? = null

    var title: String? = null

    val mDataBinding : ViewImagePageBinding = ViewImagePageBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Takes Any, so any source the loadImage extension accepts can be passed; the url field is not
     * updated by this.
     */
    fun setImageUrl(url: Any) {
        mDataBinding.pageImage.loadImage(url)
    }

    override fun onShow() {

    }

    override fun onHide() {

    }

    override fun getType() = ""

    override fun setBigImageClick(click: OnClickListener) {
    }

    override fun setSmallImageClick(click: OnClickListener) {
    }

}
