/*
 * A FrameLayout that holds the state of one gift entry: the current GiftModel, a running gift
 * count, combo values, an index, and the end and hide flags, all read and written by outside
 * callers through the getters and setters. Most getters and the gift setters force-unwrap nullable
 * fields, so they throw unless currentGift, combo or jumpCombo is non-null when called.
 * setHideMode must run before setContainerVisibility, because hideMode starts null.
 */
package com.qz.video.view.gift.anim

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class GiftContainer @JvmOverloads constructor(
        private val context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One callback is shared by both handlers, so messages sent through either one reach the same
     * handleMessage.
     */
    private val callback: Handler.Callback = Handler.Callback { message -> handleMessage(message) }
    private var handler: Handler = Handler(callback)
    private var hideHandler: Handler = Handler(callback)
    private var currentGift: GiftModel? = null
    /**
     * Running total across setGiftCount calls; null means nothing has been added yet and counts as
     * 0.
     */
    private var giftCount: Int? = null
    private var index = 1
    private var jumpCombo: Int? = null
    private var combo: Int? = null
    private var isEnd = true

    companion object {
        private const val DISPLAY_DURATION = 3000.toLong()
        private const val MSG_UPDATE = 1002
        private const val ANIM_DURATION = 200.toLong()
    }

    fun getCombo(): Int {
        return combo!!
    }

    fun getCurrentGiftId(): String {
        return currentGift!!.giftId
    }

    fun getCurrentSendUserId(): String {
        return currentGift!!.senderUserId
    }

    fun getIndex(): Int {
        return index
    }

    fun getJumpCombo(): Int {
        return jumpCombo!!
    }

    fun getSendGiftTime(): Long {
        return currentGift!!.sendGiftTime
    }

    private var currentShowStatus = false

    /**
     * Shows the container only while hide mode is on and there is a gift to show.
     */
    fun setContainerVisibility(hasGift: Boolean) {
        // Throws if setHideMode has not been called yet, since hideMode starts null and is
        // force-unwrapped here.
        if (hideMode!! && hasGift) {
            visibility = View.VISIBLE
        } else {
            visibility = View.INVISIBLE
        }
    }
    fun setCurrentShowStatus(currentShowStatus: Boolean) {
        // Every change of show status resets combo to 0, which also makes getCombo safe to call
        // afterwards.
        combo = 0
        this.currentShowStatus = currentShowStatus
    }

    fun setCurrentStart(currentStart: Boolean) {
        currentGift!!.currentStart = currentStart
    }

    fun setEnd(end: Boolean) {
        isEnd = end
    }

    @Synchronized
    fun setGiftCount(giftCount: Int) {
        // Adds to the total instead of replacing it: calls with 2 and then 3 leave 5 both here and
        // on the current gift; @Synchronized keeps two concurrent adds from losing one.
        this.giftCount = (this.giftCount ?: 0).plus(giftCount)
        currentGift!!.giftCount = this.giftCount!!
    }

    fun setHideMode(openHideMode: Boolean) {
        this.hideMode = openHideMode
    }

    fun setIndex(index: Int) {
        this.index = index
    }


    @Synchronized
    fun setSendGiftTime(sendGiftTime: Long) {
        currentGift!!.sendGiftTime = sendGiftTime
    }


    private var hideMode: Boolean? = null

    /**
     * Returning false tells the Handler that the callback did not consume the message.
     */
    private fun handleMessage(message: Message): Boolean {
        return false
    }

}
