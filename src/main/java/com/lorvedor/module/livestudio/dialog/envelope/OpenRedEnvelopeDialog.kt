/*
 * Displays a red-envelope dialog with the sender avatar, the amount and a circular countdown, and
 * lets a non-guest user open it once the countdown ends. Callers drive the countdown by calling
 * updateCountdown repeatedly, and each call moves the progress ring. When the remaining time
 * reaches zero, the countdown text is swapped for the open button. Opening fetches a
 * PopularRedPackUser through LiveStudioRepository and passes it, with this dialog, to
 * openListener. Every view access goes through mViewBinding, so onCreateView must run before
 * onShown, updateAmount or updateCountdown.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.databinding.DialogOpenRedEnvelopeBinding
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.brivatix.common.util.BirthdayUtils
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.network.bean.PopularRedPackUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.ceil

internal class OpenRedEnvelopeDialog(
    fragmentManager: FragmentManager,
    private val vid: String?,
    private val avatar: String?,
    val redEnvelopeId: String?,
    private val amount: String?,
    val openListener: ((OpenRedEnvelopeDialog, PopularRedPackUser) -> Unit)?,
    private var countdownTime: Long
) : BaseCenterDialog(fragmentManager) {

    /**
     * Assigned only in onCreateView. Reading it earlier throws, which inside updateCountdown is
     * caught by its try block.
     */
    private lateinit var mViewBinding: DialogOpenRedEnvelopeBinding

    //上一次点击Open button的时间戳
    private var lastClickTime: Long = 0L

    //点击Open button的时间间隔，在此间隔内的点击都不回调
    private val clickIntervalMillis = 1500L

    //定位已经显示了的上一个数，避免UI刷新，数字未变化，但也在刷新
    private var lastCountdownSeconds = -1L

    /**
     * Sets the starting state from the constructor countdownTime: exactly 0 shows the open button,
     * and any other value shows the countdown text.
     */
    override fun onShown() {
        super.onShown()
        if (0L == countdownTime) {
            mViewBinding.tvOpen.visibility = View.VISIBLE
            mViewBinding.tvCountdownTime.visibility = View.GONE
        } else {
            mViewBinding.tvOpen.visibility = View.GONE
            mViewBinding.tvCountdownTime.visibility = View.VISIBLE
        }
    }

    fun updateAmount(amount: String) {
        LogUtils.debug("lytest", "updateCoinNum amount= $amount")
        mViewBinding.tvAmount.text = String.format("%s金币", amount)
    }

    /**
     * Both times are in milliseconds, and the ring shows elapsed time. For maxTime 60000 and time
     * 15000, max is 60000 and progress is 45000.
     */
    fun updateCountdown(maxTime: Long, time: Long) {
        //设置进度条进度由倒计时时间决定
        try {
            mViewBinding.roundPr.max = maxTime.toInt()
            mViewBinding.roundPr.progress = (maxTime - time).toInt()

            if (time <= 0) {
                mViewBinding.tvOpen.visibility = View.VISIBLE
                mViewBinding.tvCountdownTime.visibility = View.GONE
                return
            }
            //向上取整为秒数
            val curSeconds = ceil(time / 1000f).toLong()
            // Calls arriving within the same displayed second skip rebuilding the text.
            if (curSeconds == lastCountdownSeconds) return
            lastCountdownSeconds = curSeconds

            // 转成倒时计时
            val result = BirthdayUtils.toTimeParts(curSeconds)
            // Indexes 1 and 2 of the returned parts are used as minutes and seconds. The minute
            // part is left out when it is zero, and each shown part is zero-padded to two digits,
            // so min 1 and sec 5 give "01分05秒".
            val min = result[1]
            val sec = result[2]
            val timer = StringBuilder()
            if (min != 0L) {
                if (10 > min) {
                    timer.append("0")
                }
                timer.append(min).append("分")
            }
            if (10 > sec) {
                timer.append("0")
            }
            timer.append(sec).append("秒").append("\n").append("后可抢")
            mViewBinding.tvCountdownTime.text = timer
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogOpenRedEnvelopeBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.ivClose.setOnClickListener { onCloseClick(it) }
        mViewBinding.ivAvatar.loadImage(
            avatar ?: "",
            R.drawable.somebody
        )
        LogUtils.debug("lytest", "onViewCreated  amount= " + amount)
        updateAmount(amount ?: "")
        mViewBinding.tvOpen.setOnClickListener { onOpenClick(it) }

        // The ring starts full, and the first updateCountdown call resets it from the real times.
        mViewBinding.roundPr.progress = mViewBinding.roundPr.max

    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onOpenClick(view: View?) {
        // Guests are redirected and no request is made.
        if (redirectIfGuest(context)) return
        requestOpen()
    }

    private fun requestOpen() {
        val currentTime = System.currentTimeMillis()
        // Clicks within 1500 ms of the last accepted click are dropped. lastClickTime changes only
        // when a click is accepted, so for a click at time t, a click at t+1000 is ignored and one
        // at t+1600 sends a new request.
        if (currentTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTime
            LiveStudioRepository.fetchPopularRedPackUser(vid, redEnvelopeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<PopularRedPackUser, Any>() {
                    override fun onSuccess(t: PopularRedPackUser) {
                        // The dialog is dismissed before the listener runs, and the listener gets
                        // this instance so it can read redEnvelopeId.
                        dismiss()
                        openListener?.invoke(this@OpenRedEnvelopeDialog, t)
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        dismiss()
                        // The toast uses the application context from EVBaseNetworkClient rather
                        // than this dialog's context, which is being dismissed on the line above.
                        ToastUtil.showMessage(
                            EVBaseNetworkClient.appContext,
                            response?.message
                        )
                    }

                    // Unlike onFail, this path keeps the dialog open, so the user can tap open
                    // again after the click interval.
                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil.showMessage(EVBaseNetworkClient.appContext, "开红包异常")
                    }
                })
        }
    }

}
