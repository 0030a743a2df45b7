/*
 * Turns red-envelope taps from the envelope view into open, time-limit, timing and result dialogs
 * for one room id, and forwards countdown and amount updates to the stored dialogs. After a
 * successful open, each dialog callback dismisses its dialog and calls showResultDialog with the
 * returned user. Countdown ticks for the open dialog are forwarded with no id check. Timing ticks
 * and amount updates are forwarded only when the envelope id matches the stored dialog. Incoming
 * gift envelopes are split by type between the envelope view and the rain container.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.lorvedor.module.livestudio.dialog.envelope.OpenRedEnvelopeDialog
import com.lorvedor.module.livestudio.dialog.envelope.OpenRedEnvelopeResultDialog
import com.lorvedor.module.livestudio.dialog.envelope.TimeLimitRedEnvelopeDialog
import com.lorvedor.module.livestudio.dialog.envelope.TimingRedEnvelopeDialog
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.module.livestudio.view.HotRedEnvelopeInfo
import com.lorvedor.module.livestudio.view.HotRedEnvelopeListener
import com.lorvedor.module.livestudio.view.HotRedEnvelopeStateListener
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer
import com.lorvedor.module.livestudio.view.RedEnvelopeEventListener
import com.lorvedor.module.livestudio.view.RedEnvelopeInfo
import com.lorvedor.module.livestudio.view.RedEnvelopesView
import com.brivatix.commen.util.GiftLogHelper
import com.brivatix.common.util.LogUtils
import com.talteren.network.bean.PopularRedPackUser

/**
 * Registers itself as the click and state listener of the envelope view in init; the rain
 * container opens its own envelopes and only gets the room id. It keeps at most one open, one
 * timing and one result dialog reference, each replaced when a new one is shown.
 */
class LiveStudioRedEnvelopeManager(
    private val fragmentManager: FragmentManager,
    private val vid: String?,
    private val redEnvelopesView: RedEnvelopesView,
    private val rainyEnvelopView: RainyEnvelopViewContainer,
    private val context: Context?
) : HotRedEnvelopeListener, HotRedEnvelopeStateListener,
    RedEnvelopeEventListener {

    /**
     * 红包结果窗口
     */
    private var resultDialog: OpenRedEnvelopeResultDialog? = null
    /**
     * Stored so that a repeat tap on a timing envelope whose dialog is showing is ignored, and so
     * that countdown ticks can be matched by envelope id.
     */
    private var timingDialog: TimingRedEnvelopeDialog? = null

    /**
     * 红包开奖
     */
    private var openDialog: OpenRedEnvelopeDialog? = null

    init {
        redEnvelopesView.setOnAnchorRedEnvelopeClickListener(this)
        redEnvelopesView.setTimeLimitRedEnvelopeClickListener(this)
        redEnvelopesView.setCountDownRedEnvelopeClickListener(this)
        redEnvelopesView.setHotRedEnvelopeClickListener(this)
        rainyEnvelopView.vid = vid
    }

    private fun showResultDialog(user: PopularRedPackUser) {
        // The previous result dialog is not dismissed here, only dropped. onStateChanged
        // is the one that dismisses it.
        resultDialog = OpenRedEnvelopeResultDialog(fragmentManager, user)
        resultDialog?.showDialog()
    }

    /**
     * 热门下雨 倒计时红包 爆炸
     * @param clickIntervalMillis Long
     */
    override fun onEnvelopeReceived(
        resultEnvelopInfo: HotRedEnvelopeInfo,
        clickIntervalMillis: Long
    ) {
        LogUtils.log("lytest", "onHotRedRedEnvelopeClick" + GiftLogHelper.format(resultEnvelopInfo))
        // guestCoupon is true when the tapped code equals the stored open dialog's id; if that
        // dialog is also showing, the tap returns, so a second tap on the same envelope does not
        // stack a second dialog.
        val guestCoupon = openDialog?.redEnvelopeId == resultEnvelopInfo.code
        if (guestCoupon && openDialog?.isDialogShowing() == true) return
        // The dialog's avatar argument is filled from LiveStudioParams2.roomTitle, and it falls
        // back to "" when that is null.
        val avatar = LiveStudioParams2.roomTitle ?: ""
        // A showing dialog for a different envelope is only replaced in this field, not dismissed
        // here; a null coin is shown as "0".
        openDialog = OpenRedEnvelopeDialog(
            fragmentManager,
            vid,
            avatar,
            resultEnvelopInfo.code,
            (resultEnvelopInfo.coin ?: 0).toString(),//红包数量
            { _, popularRedPackUser ->
                openDialog?.dismiss()
                showResultDialog(popularRedPackUser)
            },
            clickIntervalMillis
        )
        // The !! holds because openDialog was assigned on the line just above.
        openDialog!!.showDialog()
    }

    /**
     * 限时红包点击
     * @param redEnvelopeInfo HotRedEnvelopeInfo
     */
    override fun onEnvelope(redEnvelopeInfo: HotRedEnvelopeInfo) {
        // When redirectIfGuest returns true, the method ends without building a dialog.
        if (redirectIfGuest(context)) return
        // This dialog is kept only in a local variable, so the countdown and amount callbacks
        // never reach it.
        val dialog = TimeLimitRedEnvelopeDialog(
            fragmentManager,
            vid,
            redEnvelopeInfo.logoUrl,
            redEnvelopeInfo.code,
            redEnvelopeInfo.coin.toString(),//红包数量
            { dialog, popularRedPackUser ->
                dialog.dismiss()
                // Both callbacks remove the envelope from the view, so after either one the same
                // envelope cannot be tapped again.
                redEnvelopesView.removeTimeLimitEnvelope(redEnvelopeInfo)
                showResultDialog(popularRedPackUser)
            },
            { _, _ ->
                redEnvelopesView.removeTimeLimitEnvelope(redEnvelopeInfo)
            }
        )
        dialog.showDialog()

    }


    override fun onCountChanged(millisUntilFinished: Long, allTime: Long) {
        // Any tick goes to whichever open dialog is stored, whether it is showing or not and
        // whatever envelope it belongs to.
        openDialog?.updateCountdown(millisUntilFinished, allTime)
    }

    /**
     * 红包数量更新
     * @param resultEnvelopInfo HotRedEnvelopeInfo
     */
    override fun onEnvelopeOpened(resultEnvelopInfo: HotRedEnvelopeInfo) {
        openDialog?.apply {
            // Both conditions are needed: an amount for another envelope, or for a dismissed
            // dialog, is dropped.
            if (redEnvelopeId == resultEnvelopInfo.code && dialog?.isShowing == true) {
                updateAmount((resultEnvelopInfo.coin ?: 0).toString())
            }
        }
    }

    /**
     * 定时红包倒计时 check
     * @param envelopeId String?
     * @param millisUntilFinished Long
     * @param allTime Long
     */
    override fun onCountdown(
        envelopeId: String?,
        millisUntilFinished: Long,
        allTime: Long
    ) {
        timingDialog?.let {
            // A null envelopeId never matches, even when the stored dialog's id is also null.
            if (envelopeId != null && envelopeId == it.envelopeId) {
                it.updateCountdown(millisUntilFinished, allTime)
            }
        }
    }

    /**
     * 悬浮定时红包点击
     * @param giftRedEnvelopeInfo HotRedEnvelopeInfo
     */
    override fun onStateChanged(
        giftRedEnvelopeInfo: HotRedEnvelopeInfo,
        clickIntervalMillis: Long
    ) {
        // The dialog is rebuilt unless the same code's dialog is already showing. For example, a
        // second tap on a showing code "X" is ignored, while a tap on code "Y" first dismisses the
        // old timing dialog and any result dialog.
        if (timingDialog?.envelopeId?.equals(giftRedEnvelopeInfo.code) != true || timingDialog?.isDialogShowing() != true) {
            timingDialog?.dismiss()
            resultDialog?.dismiss()

            timingDialog = TimingRedEnvelopeDialog(
                fragmentManager,
                vid,
                giftRedEnvelopeInfo.logoUrl,
                giftRedEnvelopeInfo.code,
                giftRedEnvelopeInfo.coin.toString(),
                { _, popularRedPackUser ->
                    timingDialog?.dismiss()
                    showResultDialog(popularRedPackUser)
                },
                clickIntervalMillis
            )
            timingDialog?.showDialog()
        }
    }

    /**
     * 礼物红包
     * @param hotRedEnvelopeInfo HotRedEnvelopeInfo
     */
    fun showRedEnvelope(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        // Type 8 goes to the rain container, and every other value goes to the envelope view as a
        // gift envelope.
        if (hotRedEnvelopeInfo.type != 8) {
            redEnvelopesView.setGiftRedEnvelope(hotRedEnvelopeInfo)
        } else {
            rainyEnvelopView.addEnvelop(hotRedEnvelopeInfo)
        }

    }

    /**
     * 热门下雨红包
     * @param hotRedEnvelopeInfo HotRedEnvelopeInfo
     */
    fun showHotRedEnvelope(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        // Unlike showRedEnvelope, this has no type check and always goes to the envelope view.
        redEnvelopesView.setHotRedEnvelopeInfo(hotRedEnvelopeInfo)
    }

    /**
     * anchor redEnvelope list
     * @param redEnvelopeInfoList ArrayList<RedEnvelopeInfo>
     */
    fun showRedEnvelopeList(redEnvelopeInfoList: ArrayList<RedEnvelopeInfo>) {

    }
}
