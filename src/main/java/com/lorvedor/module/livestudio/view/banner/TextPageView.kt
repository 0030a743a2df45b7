/*
 * A plain text banner page that shows a string over a drawable background. Its show, hide and
 * click hooks do nothing, so it looks the same in every banner state.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.lorvedor.sdk.viewlibrary.databinding.ViewTextPage2Binding

class TextPageView : FrameLayout ,BannerItem{

    private val binding :ViewTextPage2Binding
    @JvmOverloads
    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(context)
        binding = ViewTextPage2Binding.inflate(inflater,this)
    }

    /**
     * The drawable becomes the text view's background, not a separate image, so the text is drawn
     * on top of it.
     */
    fun setImage(@DrawableRes res:Int){
        binding.pageText.setBackgroundResource(res)
    }

    fun setText(text:String){
        binding.pageText.text = text
    }

    override fun getType(): String {
        return ""
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun setBigImageClick(click: OnClickListener) {
    }

    override fun setSmallImageClick(click: OnClickListener) {
    }


}
