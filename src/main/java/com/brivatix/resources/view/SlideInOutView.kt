package com.brivatix.resources.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.brivatix.resources.ResourceIds
import com.qz.video.bean.socket.ChatGiftEntity
import com.brivatix.resources.databinding.AnimationModuleViewSlideInOutBinding
import java.util.concurrent.LinkedBlockingQueue

/**
 * Deprecated without a replacement message.
 */
@Deprecated("")
class SlideInOutView : RelativeLayout {

    private val binding: AnimationModuleViewSlideInOutBinding
    private val giftQueue: GiftQueue

    /**
     * Volatile so a state written on one thread is visible to others without locking.
     */
    @Volatile
    private var animationState = 1

    @Volatile
    private var displayState = 1

    var onAnimationListener: OnAnimationListener? = null

    interface OnAnimationListener {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = AnimationModuleViewSlideInOutBinding.inflate(LayoutInflater.from(context), this, true)
        giftQueue = GiftQueue()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = AnimationModuleViewSlideInOutBinding.inflate(LayoutInflater.from(context), this, true)
        giftQueue = GiftQueue()
    }

    private fun setViewData(chatGiftEntity: ChatGiftEntity) {
        // When ls is set, ulg and nk are not shown; a fixed placeholder avatar and name are used
        // instead.
        if (chatGiftEntity.ls) {
            binding.avatarIv.setImageResource(ResourceIds.ic_mystery_man)
            binding.nameTv.text = "神秘人"
        } else {
            Glide.with(context)
                .load(chatGiftEntity.ulg)
                .into(binding.avatarIv)
            binding.nameTv.text = chatGiftEntity.nk
        }
        // With an empty goodsPicUrl, giftIv keeps its previous image.
        if (!TextUtils.isEmpty(chatGiftEntity.goodsPicUrl)) {
            Glide.with(context)
                .load(chatGiftEntity.goodsPicUrl)
                .into(binding.giftIv)
        }
        binding.tvGift.text = String.format("送出%s", chatGiftEntity.gnm)
    }

    inner class GiftQueue {
        /**
         * Bounded to 300 entries; once full, offer fails and put blocks.
         */
        private var queue: LinkedBlockingQueue<ChatGiftEntity> = LinkedBlockingQueue(300)
        @Volatile
        private var nameCache: SparseArray<String> = SparseArray(50)

        @Volatile
        private var ready: Boolean = true
    }
}
