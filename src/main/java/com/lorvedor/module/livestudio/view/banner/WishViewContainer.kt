/*
 * Banner page for a timed wish. setWish stores the wish state and broadcasts its progress; for an
 * active wish it runs a once-per-second countdown to the expiry time. The anchor keeps an entry
 * button and, when time runs out, stops the wish on the server. For a viewer, the page asks its
 * listener to add it when a wish starts and to remove it when the wish ends. The countingDown and
 * timerStarted flags stop repeated setWish calls from restarting the timer, and stopWish clears
 * both.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.module.livestudio.databinding.LayoutMakeAWish2Binding
import com.lorvedor.module.livestudio.fragment.wish.WishDialogContainer
import com.lorvedor.module.livestudio.manager.LiveRoomHttpRequestManager
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.WishInfo
import io.reactivex.disposables.Disposable
import rx.base.common.observer.callback.CountDownObserver
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class WishViewContainer : ConstraintLayout, BannerItem {
    var removeWishListener: RemoveWishListener? = null
    interface RemoveWishListener {
        fun onRemoved()
        fun onStarted()
    }
    private var wishInfo: WishInfo? = null
    /**
     * Whole seconds to expiry, taken at the first active setWish of a run; each tick is subtracted
     * from it.
     */
    private var remainingSeconds = 0L

    private val binding: LayoutMakeAWish2Binding
    private var isAnchor = false

    fun setIsAnchor(isAnchor: Boolean) {
        this.isAnchor = isAnchor
        if (isAnchor) {
            binding.makeAWish.visibility = View.VISIBLE
        } else {
            binding.makeAWish.visibility = View.GONE
        }
    }

    private var wishStarted = false

    fun setWishStarted(wishStarted: Boolean) {
        this.wishStarted = wishStarted
    }

    /**
     * getContext() must be a FragmentActivity or the cast throws; that activity shows the dialog
     * and scopes the reset observer.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutMakeAWish2Binding.inflate(LayoutInflater.from(context), this)
        activity = getContext() as FragmentActivity
        bindClicks()
        observeWishStatus()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutMakeAWish2Binding.inflate(LayoutInflater.from(context), this)
        activity = getContext() as FragmentActivity
        bindClicks()
        observeWishStatus()
    }

    private var countingDown = false

    private var timerStarted = false

    private var disposable: Disposable? = null

    private fun showWishTypes() {
        binding.makeAWish.visibility = View.GONE
        binding.llWishTypeContainer.visibility = View.VISIBLE
    }

    /**
     * Runs on the reset broadcast and on setWish(null): a viewer's page asks to be removed, then
     * the entry state is shown and the timer stopped.
     */
    private fun resetWish() {
        if (!isAnchor) {
            removeWishListener?.onRemoved()
        }
        showWishEntry()
        stopWish()
    }

    private lateinit var activity: FragmentActivity

    private fun startCountdown() {
        if (countingDown) {
            return
        }
        countingDown = true
        setWishStarted(true)
        DelaySchedulerUtil.interval(1L, TimeUnit.SECONDS, object : CountDownObserver<Long>() {
            override fun onNext(l: Long) {
                super.onNext(l)
                // Seconds left is remainingSeconds minus the tick value, e.g. 12 at tick 5 gives
                // 7. A negative value ends the wish: the timer stops, the anchor sees a toast with
                // the current count, finished is broadcast, the anchor's wish is stopped on the
                // server, and the page returns to the entry state.
                val countDown = (remainingSeconds - l).toInt()
                if (countDown < 0) {
                    stopWish()
                    if (isAnchor) {
                        wishInfo?.let {
                            ToastUtil.showToast(context,
                                context.getString(R.string.anchor_wish_not_reach).format(it.currentNum)
                            )
                        }
                    }
                    LiveDataBusX.getInstance().with("key_wish_finished", Any::class.java).value = 1
                    if (isAnchor) {
                        wishInfo?.let {
                            LiveRoomHttpRequestManager.stopWish(it.wishId.toString())
                        }
                    }
                    showWishEntry()
                    if (!isAnchor) {
                        removeWishListener?.onRemoved()
                    }
                } else {
                    LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Int::class.java)
                        .value = countDown
                    updateCountDown(countDown)
                }
            }
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }
        })
    }

    private fun bindClicks() {
        binding.makeAWish.setOnClickListener(ClickDebounceListener {
            if (redirectIfGuest(context)) {
                return@ClickDebounceListener
            }
            // The entry button opens the dialog with no wish info, while the running-wish area
            // passes the current info.
            WishDialogContainer.newInstance(isAnchor, wishStarted, null).show(activity.supportFragmentManager, "wish")
        })
        binding.llWishTypeContainer.setOnClickListener(ClickDebounceListener {
            if (redirectIfGuest(context)) {
                return@ClickDebounceListener
            }
            WishDialogContainer.newInstance(isAnchor, wishStarted, wishInfo).show(activity.supportFragmentManager, "wish")
        })
    }

    private fun setWishIconAndTotalPrice(wishInfo: WishInfo) {
        wishInfo.giftPic?.let {
            binding.ivWishIcon.loadImage(it)
        }
        // Shows progress as current over total, e.g. 3/10.
        binding.tvWishGiftName.text = "${wishInfo.currentNum}/${wishInfo.totalNum}"
    }

    private fun setWishInfo(wishInfo: WishInfo) {
        this.wishInfo = wishInfo
        if (wishInfo.active) {
            setWishIconAndTotalPrice(wishInfo)
        } else {
            showWishEntry()
        }
        // Progress is broadcast for both active and inactive wishes.
        LiveDataBusX.getInstance().with("key_wish_progress", WishInfo::class.java).value = wishInfo
    }

    private lateinit var wishObserver: Observer<Int>

    private fun observeWishStatus() {
        // Any value posted on the reset key resets the wish; the observer is bound to the
        // activity's lifecycle.
        wishObserver = Observer {
            resetWish()
        }
        LiveDataBusX.getInstance()
            .with("key_reset_wish_status", Int::class.java)
            .observe(activity, wishObserver)
    }

    fun release() {
        stopWish()
        LiveDataBusX.getInstance().with("key_reset_wish_status", Int::class.java).removeObserver(wishObserver)
    }

    override fun setBigImageClick(click: OnClickListener) {
    }

    override fun setSmallImageClick(click: OnClickListener) {
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun getType(): String {
        return ""
    }

    fun updateCountDown(countDown: Int) {
        showWishTypes()
        // The countdown area appears only in the last ten seconds, e.g. 11 left keeps it hidden
        // and 10 shows "10S".
        if (countDown <= 10) {
            if (binding.layoutCountDownContainer.visibility != View.VISIBLE) {
                binding.layoutCountDownContainer.visibility = View.VISIBLE
            }
        }
        if (countDown <= 10) {
            binding.tvCountDown.text = "${countDown}S"
        }
    }

    fun showWishEntry() {
        if (isAnchor) {
            binding.makeAWish.visibility = View.VISIBLE
        }
        binding.llWishTypeContainer.visibility = View.GONE
        binding.layoutCountDownContainer.visibility = View.GONE
    }

    fun stopWish() {
        setWishStarted(false)
        countingDown = false
        timerStarted = false
        // Only a live subscription is disposed; the field keeps the disposed object, so this check
        // still passes safely later.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    fun setWish(wishInfo: WishInfo?) {
        if (wishInfo != null) {
            setWishInfo(wishInfo)
            if (wishInfo.active) {
                // remainingSeconds is set only once per run, so later active updates do not reset
                // the tick subtraction. For example, expireAt 12,500 ms ahead gives 12, and an
                // expiry 2,500 ms in the past gives -3, which ends the wish on the first tick.
                if (!timerStarted) {
                    timerStarted = true
                    val expireTime = wishInfo.expireAt
                    // Whole seconds left until the wish expires
                    this.remainingSeconds = floor((expireTime - System.currentTimeMillis()).toDouble() / 1000).toLong()
                }

                startCountdown()


                // A viewer asks to be added on each active update; the pager's onStarted ignores
                // the request when the page is already there.
                if(!isAnchor){
                    removeWishListener?.onStarted()
                }

            } else {
                // An inactive wish stops the timer; the anchor keeps the entry state, a viewer's
                // page asks to be removed, and finished is broadcast.
                stopWish()
                if (isAnchor) {
                    showWishEntry()
                }else{
                    removeWishListener?.onRemoved()
                }
                LiveDataBusX.getInstance().with("key_wish_finished", Any::class.java).value = 1
            }
        } else {
            resetWish()
        }

    }

}
