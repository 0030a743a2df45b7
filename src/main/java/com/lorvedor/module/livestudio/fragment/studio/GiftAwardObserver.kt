/*
 * Observes the reward countdown and dismisses the reward view once it completes.
 */
package com.lorvedor.module.livestudio.fragment.studio

import rx.base.common.observer.callback.CountDownObserver
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView
import io.reactivex.disposables.Disposable

class GiftAwardObserver(private val fragment: LiveStudioFragment, private val view: RewardReceiveView) :
    CountDownObserver<Long>() {

    override fun onComplete() {
        super.onComplete()
        view.dismiss()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Done in onSubscribe, which Rx calls before any tick, so the fragment holds the
        // disposable from the start.
        this.fragment.addDisposable(d)
    }
}
