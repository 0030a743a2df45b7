/*
 * Tip popup that copies tipText into its name view each time it is shown and dismisses itself
 * after a 3-second delay. tipText is read only in onShowing, so it must be set before showing;
 * changing it while the popup is visible has no effect. dismiss disposes the interval, so only its
 * first tick acts.
 */
package com.lorvedor.module.livestudio.view

import android.app.Dialog
import android.widget.TextView
import com.brivatix.common.util.DelaySchedulerUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow

class UserInfoDialogRemindPopup protected constructor() :
    BasePopupWindow(null as? Dialog) {

    /**
     * The initializer object defers findViewById until onShowing first reads the view.
     */
    private val nameTv: TextView by lazy(UserInfoDialogRemindPopupNameTv(this))
    var tipText: String? = null

    private var countDownDisposable: Disposable? = null

    private fun disposeCountDown() {
        countDownDisposable?.dispose()
    }

    // Dismisses the popup 3 seconds after it is shown
    private fun startRenderCountDown() {
        disposeCountDown()
        countDownDisposable = DelaySchedulerUtil.applySchedulers(Observable.interval(3, TimeUnit.SECONDS))
            .subscribeBy(
                onError = { },
                onComplete = { },
                onNext = {
                    dismiss()
                }
            )
    }

    override fun dismiss() {
        super.dismiss()
        disposeCountDown()
    }

    override fun onShowing() {
        super.onShowing()
        nameTv.text = tipText
        startRenderCountDown()
    }

}
