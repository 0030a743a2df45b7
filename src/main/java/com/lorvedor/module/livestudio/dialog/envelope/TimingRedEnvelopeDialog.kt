/*
 * Shows a centered dialog with a sender avatar, a coin amount and a countdown ring, and lets the
 * user open the red envelope once the countdown ends. The dialog runs no timer of its own: the
 * caller passes the starting countdown and then calls updateCountdown repeatedly. When that
 * reaches zero or below, the open button replaces the countdown text. Tapping open checks for a
 * guest user, throttles repeat taps and fetches the envelope result. On success it dismisses the
 * dialog and hands the result to openListener; on failure it shows a toast.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.databinding.DialogTimingRedEnvelopeBinding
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

class TimingRedEnvelopeDialog(
    fragmentManager: FragmentManager,
    private val vid: String?,
    private val avatar: String?,
    val envelopeId: String?,
    private val amount: String?,
    val openListener: ((dialog: TimingRedEnvelopeDialog, envelope: PopularRedPackUser) -> Unit)?,
    countdownTime: Long,
) : BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogTimingRedEnvelopeBinding
    private var lastClickTime: Long = 0 // 记录上次点击的时间
    private val clickIntervalMillis = 1500L
    /**
     * Read only in onShown to choose the first visible state; updateCountdown does not change it.
     */
    private var countdownTime = countdownTime
    /**
     * Starts at -1 so the first positive countdown always differs, because ceil of any time above
     * zero is at least 1.
     */
    private var lastShownSeconds: Long = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mViewBinding = DialogTimingRedEnvelopeBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.ivClose.setOnClickListener {
            onCloseClick()
        }

        mViewBinding.ivAvatar.loadImage(avatar.orEmpty(), R.drawable.somebody)

        setAmountText(amount.orEmpty())

        mViewBinding.tvOpen.setOnClickListener {
            onOpenClick()
        }

        // Fills the ring completely before the first updateCountdown call sets the real max and
        // progress.
        mViewBinding.roundPr.setProgress(mViewBinding.roundPr.getMax())
    }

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

    private fun onCloseClick() {
        dismiss()
    }

    private fun onOpenClick() {
        if (redirectIfGuest(context)) {
            return
        }
        openEnvelope()
    }

    // Requests are throttled so repeated taps within the interval are ignored
    private fun openEnvelope() {
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strict, so a tap at 1000 ms followed by one at 2500 ms is ignored. The
        // stamp is set before the request, so even a failed request blocks taps for the interval.
        if (currentTimeMillis - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTimeMillis
            LiveStudioRepository.fetchPopularRedPackUser(vid, envelopeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<PopularRedPackUser, Any>() {
                    override fun onSuccess(t: PopularRedPackUser) {
                        dismiss()
                        openListener?.invoke(this@TimingRedEnvelopeDialog, t)
                    }

                    // A server-reported failure closes the dialog, while onOtherError below leaves
                    // it open so the user can tap again.
                    override fun onFail(response: FailResponse<Any>?) {
                        dismiss()
                        ToastUtil.show(EVBaseNetworkClient.getContext(), response?.message)
                    }

                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil.show(EVBaseNetworkClient.getContext(), "开红包异常")
                    }
                })
        }
    }

    private fun setAmountText(amount: String) {
        mViewBinding.tvAmount.text = String.format("%s金币", amount)
    }

    fun updateCountdown(maxTime: Long, time: Long) {
        LogUtils.log("lytest", "updateCountdownTime = $time")
        try {
            mViewBinding.roundPr.max = maxTime.toInt()
            // Progress is the elapsed time, e.g. max 60000 and time 15000 give progress 45000.
            mViewBinding.roundPr.progress = (maxTime - time).toInt()
            if (time <= 0) {
                mViewBinding.tvOpen.visibility = View.VISIBLE
                mViewBinding.tvCountdownTime.visibility = View.GONE
            } else {
                // Rounds up so the text never shows zero while time remains, e.g. 1200 ms gives 2
                // seconds and 1000 ms gives 1.
                val roundUpSeconds = ceil((time / 1000f)).toLong()
                // Only the text is skipped when the second has not changed; the ring progress
                // above still updates on every call.
                if (roundUpSeconds == lastShownSeconds) {
                    return
                }
                lastShownSeconds = roundUpSeconds
                val dhms = BirthdayUtils.splitSeconds(roundUpSeconds)
                val minutes = dhms[1]
                val seconds = dhms[2]
                val stringBuilder = StringBuilder()
                // The minutes part is left out when it is zero. If the split yields 1 and 5, the
                // text is "01分05秒" followed by a new line and "后可抢". With 0 and 5, only "05秒"
                // starts the text.
                if (minutes != 0L) {
                    if (minutes < 10) stringBuilder.append("0")
                    stringBuilder.append(minutes).append("分")
                }
                if (seconds < 10) stringBuilder.append("0")
                stringBuilder.append(seconds).append("秒")
                    .append("\n")
                    .append("后可抢")

                mViewBinding.tvCountdownTime.text = stringBuilder
            }
        } catch (e: Exception) {
            // This also catches the uninitialized-property error that occurs if updateCountdown
            // runs before onCreateView has set mViewBinding.
            e.printStackTrace()
        }
    }
}
