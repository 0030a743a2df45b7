/*
 * Shows a one-line gift notice, with the sender's avatar and name plus the gift's picture and
 * name. The notice slides in from the left over 300 ms, holds for 2000 ms, slides back out over
 * 300 ms and then goes invisible. show builds the notice from a sender and a gift id, looking the
 * gift up on an IO thread and animating on the main thread. showGift takes a ready ChatGiftEntity
 * and also tells onAnimationListener when the slide starts and ends. Both fill the views through
 * setViewData, and release stops the slide.
 */
package com.brivatix.resources.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.brivatix.resources.R
import com.bumptech.glide.Glide
import com.qz.video.bean.socket.ChatGiftEntity
import com.brivatix.resources.databinding.AnimationModuleViewSlideInOutBinding
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue

@Deprecated("")
class SlideInOutView : RelativeLayout {

    private val binding: AnimationModuleViewSlideInOutBinding
    private val giftQueue: GiftQueue

    @Volatile
    private var animationState = 1

    @Volatile
    private var displayState = 1

    var onAnimationListener: OnAnimationListener? = null

    interface OnAnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = AnimationModuleViewSlideInOutBinding.inflate(LayoutInflater.from(context), this, true)
        giftQueue = GiftQueue()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = AnimationModuleViewSlideInOutBinding.inflate(LayoutInflater.from(context), this, true)
        giftQueue = GiftQueue()
    }

    /**
     * When ls is set, the mystery-man drawable and a fixed name replace the avatar and name, and
     * ulg and nk are ignored. An empty goodsPicUrl leaves giftIv showing whatever picture it had
     * before.
     */
    private fun setViewData(chatGiftEntity: ChatGiftEntity) {
        if (chatGiftEntity.ls) {
            binding.avatarIv.setImageResource(R.drawable.ic_mystery_man)
            binding.nameTv.text = "神秘人"
        } else {
            Glide.with(context)
                .load(chatGiftEntity.ulg)
                .into(binding.avatarIv)
            binding.nameTv.text = chatGiftEntity.nk
        }
        if (!TextUtils.isEmpty(chatGiftEntity.goodsPicUrl)) {
            Glide.with(context)
                .load(chatGiftEntity.goodsPicUrl)
                .into(binding.giftIv as ImageView)
        }
        binding.tvGift.text = String.format("送出%s", chatGiftEntity.gnm)
    }

    /**
     * Slides in "<who> sent <gift>" for a gift sent in the room and slides it out again after two
     * seconds. The gift's name and picture come from the stored resource list.
     */
    fun show(ls: Boolean, avatar: String?, nickname: String?, giftId: Int, count: Int) {
        // A missing gift falls back to an empty DBResourcesGiftEntity, so the notice still shows
        // with that entity's name and pic. An exception during the lookup only prints its stack
        // trace and shows nothing.
        Observable.fromCallable { DBResourcesGiftRepository.getGiftById(giftId) ?: DBResourcesGiftEntity() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ gift ->
                val entity = ChatGiftEntity().apply {
                    gdid = giftId
                    gcnt = count
                    this.ls = ls
                    ulg = avatar
                    nk = nickname
                    gnm = gift.name
                    goodsPicUrl = gift.pic
                }
                setViewData(entity)
                visibility = VISIBLE
                // Starting one full width to the left puts the view just off its own left edge:
                // with width 600 it slides from -600 to 0 and back to -600.
                translationX = -width.toFloat()
                animate().translationX(0f).setStartDelay(0).setDuration(300).withEndAction {
                    // Chained inside the first end action, so the 2000 ms delay counts from the
                    // moment the slide-in finishes, giving 2600 ms in all.
                    animate().translationX(-width.toFloat()).setStartDelay(2000).setDuration(300)
                        .withEndAction { visibility = INVISIBLE }
                }
            }, { it.printStackTrace() })
    }

    /**
     * Slides the given gift in, holds it two seconds and slides it out; the animation listener
     * hears the start and the end.
     */
    fun showGift(entity: ChatGiftEntity) {
        setViewData(entity)
        visibility = VISIBLE
        translationX = -width.toFloat()
        onAnimationListener?.onAnimationStart()
        animate().translationX(0f).setStartDelay(0).setDuration(300).withEndAction {
            animate().translationX(-width.toFloat()).setStartDelay(2000).setDuration(300)
                .withEndAction {
                    visibility = INVISIBLE
                    // Runs only when the slide-out ends normally; after release cancels the
                    // animation, the listener gets no onAnimationEnd.
                    onAnimationListener?.onAnimationEnd()
                }
        }
    }

    /** Stops a running slide and hides the view. */
    fun release() {
        animate().cancel()
        visibility = INVISIBLE
    }

    /**
     * Holds a queue bounded to 300 gift entities and a name cache created with an initial capacity
     * of 50.
     */
    inner class GiftQueue {
        private var queue: LinkedBlockingQueue<ChatGiftEntity> = LinkedBlockingQueue(300)
        @Volatile
        private var nameCache: SparseArray<String> = SparseArray(50)

        @Volatile
        private var ready: Boolean = true
    }
}
