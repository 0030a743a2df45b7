package common.core.base.observer

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An Observer whose callbacks do nothing, for subscribers that handle only some of them. An
 * error is printed, so it does not go unnoticed.
 */
open class BaseObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: T) {}
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
    override fun onComplete() {}
}
