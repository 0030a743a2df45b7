/*
 * Shows a tip only when SPUtils.getAndSetBoolean for its key returns false, then hides it after
 * 5000 ms through hideRunnable. Closing by hand or detaching removes the pending hideRunnable so
 * it cannot fire later.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.databinding.LayoutGuardTip1Binding
import com.lorvedor.sdk.viewlibrary.util.SPUtils

class GuideTipView
constructor(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = LayoutGuardTip1Binding.inflate(LayoutInflater.from(context), this)

    // One kept instance, so removeCallbacks can find the exact Runnable that postDelayed queued.
    private val hideRunnable = Runnable { hideTip() }

    init {
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        visibility = View.GONE
        // Cancels the pending auto-hide, since the tip is already gone.
        removeCallbacks(hideRunnable)
    }

    private fun hideTip() {
        visibility = View.GONE
    }

    fun showHint() {
        val isShown = SPUtils.instance.getAndSetBoolean("key_has_show_watcher_live_solo_hint", false, true)
        if (!isShown) {
            visibility = View.VISIBLE
            postDelayed(hideRunnable, 5000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }
}
