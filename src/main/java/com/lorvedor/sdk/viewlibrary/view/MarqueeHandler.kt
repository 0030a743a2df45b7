/*
 * On the given looper, a message whose what equals SurfaceMarqueeView.getInitialSpeed(marqueeView)
 * stops that view's marquee, then notifies its listener, if set, that the marquee finished.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class MarqueeHandler(private val marqueeView: SurfaceMarqueeView, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == SurfaceMarqueeView.getInitialSpeed(marqueeView)) {
            marqueeView.stopMarquee()
            marqueeView.onMarqueeListener?.onMarqueeFinish()
        }
    }
}
