package com.lorvedor.module.livestudio.click

import android.view.View
import com.brivatix.commen.util.ClickThrottle

/**
 * Forwards a click to [clickListener] unless the click throttle is still active.
 */
class ClickDebounceListener : View.OnClickListener {
    private val clickListener: View.OnClickListener
    constructor(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    override fun onClick(v: View) {
        // A click that arrives while the shared throttle is active is dropped, not deferred.
        if (ClickThrottle.isFastClick()) {
            return
        }
        clickListener.onClick(v)
    }
}
