package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.brivatix.resources.R
import com.bumptech.glide.Glide
import com.brivatix.resources.databinding.AnimationModuleViewSlideInOutBinding
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

/**
 * The "<who> sent <gift>" banner outside rooms (user centre, short videos, private chat). Gifts
 * wait in a queue and slide in one at a time: each slides in, stays two seconds and slides out;
 * [SlideInOutCallback] marks the banner busy meanwhile and starts the next one at the end.
 */
class SlideInOutView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    interface SlideInOutListener {
        fun onShowStart()
        fun onHideEnd()
    }

    private class GiftItem(val ls: Boolean, val avatar: String?, val nickname: String?, val giftId: Int, val count: Int)

    private val binding = AnimationModuleViewSlideInOutBinding.inflate(LayoutInflater.from(context), this, true)
    private val queue = LinkedList<GiftItem>()
    private val listener: SlideInOutListener = SlideInOutCallback(this)

    @Volatile
    private var showing = false

    init {
        visibility = INVISIBLE
    }

    /** Queues a gift sent by the given user (ls: shown as the mystery man) and shows it in turn. */
    fun showGiftItem(ls: Boolean, avatar: String?, nickname: String?, giftId: Int, count: Int) {
        queue.add(GiftItem(ls, avatar, nickname, giftId, count))
        if (!showing) showNext()
    }

    private fun showNext() {
        val item = queue.poll() ?: return
        listener.onShowStart()
        Observable.fromCallable { DBResourcesGiftRepository.getGiftById(item.giftId) ?: DBResourcesGiftEntity() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ gift -> slide(item, gift) }, {
                it.printStackTrace()
                listener.onHideEnd()
            })
    }

    private fun slide(item: GiftItem, gift: DBResourcesGiftEntity) {
        if (item.ls) {
            binding.avatarIv.setImageResource(R.drawable.ic_mystery_man)
            binding.nameTv.text = "神秘人"
        } else {
            Glide.with(context).load(item.avatar).into(binding.avatarIv)
            binding.nameTv.text = item.nickname
        }
        if (!gift.pic.isNullOrEmpty()) {
            Glide.with(context).load(gift.pic).into(binding.giftIv as android.widget.ImageView)
        }
        binding.tvGift.text = if (item.count > 1) String.format("送出%s x%d", gift.name ?: "", item.count)
        else String.format("送出%s", gift.name ?: "")
        visibility = VISIBLE
        translationX = -width.toFloat()
        animate().translationX(0f).setStartDelay(0).setDuration(300).withEndAction {
            animate().translationX(-width.toFloat()).setStartDelay(2000).setDuration(300)
                .withEndAction { listener.onHideEnd() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
        showing = false
        queue.clear()
    }

    companion object {
        @JvmStatic
        fun setShowing(view: SlideInOutView2, showing: Boolean) {
            view.showing = showing
        }

        /** The banner has slid out: hide it and show the next queued gift, if any. */
        @JvmStatic
        fun handleHideEnd(view: SlideInOutView2) {
            view.visibility = INVISIBLE
            view.showNext()
        }
    }
}
