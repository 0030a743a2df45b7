/*
 * Shows a banner for a followed user who is currently live: showLiving makes it visible, fills in
 * the name and images and starts the background playback. hide only sets it GONE, and playback
 * stops when the view leaves the window.
 */
package com.lorvedor.module.livestudio.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.view.ImageLoader
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewChatLivingUserBinding

/**
 * 聊天正在直播中的关注用户
 */
class ChatLivingUserView : ConstraintLayout{
    private val binding = ViewChatLivingUserBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    )

    init {
        // The live indicator resource is loaded once, when the view is constructed.
        ImageLoader.loadResource(binding.livingGif, R.drawable.ic_attention_living)
    }

    fun hide() {
        visibility = GONE
    }

    @SuppressLint("SetTextI18n")
    fun showLiving(nickName: String?, headUrl: String?) {
        visibility = VISIBLE

        // The suffix is added to nickName, or stands alone when nickName is null.
        binding.nameTv.text = nickName.orEmpty()+"正在直播中"

        headUrl?.let {
            ImageLoader.loadImage(binding.livingHead,it)
            binding.livingBg.setImageUrl(it)
        }

        // Playback starts even when headUrl is null, in which case no new URL is set first.
        binding.livingBg.startPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // hide() does not stop playback; it is stopped only here, on detach.
        binding.livingBg.stopPlay()
    }

    fun setGoOnClickListener(onClick: OnClickListener) {
        binding.goBt.setOnClickListener(onClick)
    }

}
