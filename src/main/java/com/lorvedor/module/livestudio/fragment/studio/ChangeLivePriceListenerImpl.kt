/*
 * Handles the price-change dialog's callbacks for a live room by acting on the owning fragment,
 * its dialog and its host activity. Paying passes the vid to verifyPayment with a
 * PayButtonClickAction, which closes the dialog, and then re-enters the room as a watcher.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceDialog
import com.lorvedor.module.livestudio.util.pay
import com.lorvedor.module.livestudio.util.verifyPayment

class ChangeLivePriceListenerImpl(
    private val fragment: LiveStudioFragment,
    private val price: VideoModifyPrice?
) : ChangeLivePriceDialog.ChangeLivePriceListener {

    /**
     * When the countdown ends, the countdown is hidden and the player is paused, but the dialog
     * stays open.
     */
    override fun onCountDownFinish() {
        this.fragment.changeLivePriceDialog?.hideCountDown()
        this.fragment.binding?.evMediaPlayerView?.pause()
    }

    override fun onReturnToList() {
        fragment.activity?.finish()
    }

    override fun onPay() {
        fragment.activity?.let {
            verifyPayment(it, price?.vid, PayButtonClickAction(fragment))
            val roomActivity = it as BaseRoomActivity
            if (price != null) {
                try {
                    // Runs only when both the price message and its vid are non-null.
                    price.vid?.let { vid -> LiveStudioManager.enterWatcherRoom(roomActivity, vid) }
                } catch (e: Exception) {
                    // failures to enter the room are ignored
                }
            }
        }
    }

    override fun onRecharge() {
        fragment.activity?.let {
            pay(it)
        }
    }
}
