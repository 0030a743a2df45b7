/*
 * Avatar widget that inflates a photo image and a VIP badge into itself, then reads the VIP flag,
 * stroke width and stroke color from XML in init and applies them to those views. setPhoto later
 * swaps the image through ImageLoader, and setIsVip toggles the badge while keeping mIsVip in
 * step.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewUserPhotoBinding
import com.brivatix.common.util.LogUtils
import com.brivatix.ui.view.ImageLoader
import kotlin.jvm.JvmOverloads

class UserPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewUserPhotoBinding
    /**
     * 用户头像边框的宽度
     */
    var strokeWidth = 0
        get() = field

    /**
     * 用户头像边框的颜色
     */
    var strokeColor = 0
        get() = field

    var mIsVip = false
    val namespace = "http://schemas.android.com/apk/res/android"

    init {
        binding = ViewUserPhotoBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserPhotoView)
        // Only an integer attribute of exactly 1 counts as VIP; an absent attribute or any other
        // value gives false.
        mIsVip = typedArray.getInt(R.styleable.UserPhotoView_user_vip, 0) == 1
        // Read as a plain integer, then turned into a float stroke width on the image below.
        strokeWidth = typedArray.getInt(R.styleable.UserPhotoView_stroke_width, 0)
        strokeColor = typedArray.getColor(R.styleable.UserPhotoView_stroke_color, resources.getColor(R.color.white))

        // When attrs is null nothing is set; when android:src is absent, the default head drawable
        // is used.
        attrs?.getAttributeResourceValue(namespace, "src", R.drawable.zj_head_n_img)?.let {
            binding.viewUserPhotoHead.setImageResource(it)
        }
        binding.viewUserPhotoHead.strokeWidth = strokeWidth.toFloat()
        binding.viewUserPhotoHead.strokeColor = ColorStateList.valueOf(strokeColor)

        setIsVip(mIsVip)

        // Recycled only after every attribute above has been read.
        typedArray.recycle()
    }

    fun setPhoto(url: String?) {
        ImageLoader.loadImage(binding.viewUserPhotoHead, url, R.drawable.zj_head_n_img)
    }

    fun setIsVip(isVip: Boolean) {
        this.mIsVip = isVip
        binding.viewUserPhotoVip.visibility = if (isVip) VISIBLE else GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.log("onDetachedFromWindow", UserPhotoView::class.java.name)
    }
}
