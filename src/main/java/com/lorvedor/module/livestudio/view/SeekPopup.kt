/*
 * Transparent popup placed on the top-end side of an anchor view; it shows one of two labels and
 * closes itself after a delay. setAnchor must be called before showing, because onShowing reads
 * the flag once to choose the label text. Each show restarts a 3-second interval whose first tick
 * calls dismiss. dismiss disposes the subscription, so showing the popup again never leaves an
 * older timer running.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.brivatix.common.util.DelaySchedulerUtil
import com.lorvedor.module.livestudio.R
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow

class SeekPopup(context: Context) : BasePopupWindow(context) {
    /**
     * Resolved on first access in onShowing, after init has set the content view, so the lookup
     * finds name_tv.
     */
    private val nameTv: TextView by lazy { findViewById(R.id.name_tv) }
    private var disposable: Disposable? = null


    init {
        setContentView(R.layout.popup_seek)
        setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        setPopupGravity(Gravity.END or Gravity.TOP)
        setTouchable(true)
        setFitSize(false)
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun disposeCountDown() {
        disposable?.dispose()
    }

    // Dismisses the popup 3 seconds after it is shown
    private fun startRenderCountDown() {
        // Disposing first keeps a single timer alive when the popup is shown again before the
        // previous timer fires.
        disposeCountDown()
        disposable = DelaySchedulerUtil.applySchedulers(Observable.interval(3, TimeUnit.SECONDS))
            .subscribeBy(
                onError = { },
                onComplete = { },
                onNext = {
                    dismiss()
                }
            )
    }

    private var isAnchor: Boolean = false

    fun setAnchor(anchor:Boolean):SeekPopup {
        isAnchor = anchor
        return this
    }

    override fun dismiss() {
        super.dismiss()
        disposeCountDown()
    }

    override fun onShowing() {
        super.onShowing()
        if (isAnchor){
            nameTv.text = context.getString(R.string.seek_pop_anchor)
        }else{
            nameTv.text = context.getString(R.string.seek_pop)
        }
        startRenderCountDown()
    }
}
