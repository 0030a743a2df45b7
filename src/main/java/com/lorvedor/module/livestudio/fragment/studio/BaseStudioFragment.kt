package com.lorvedor.module.livestudio.fragment.studio

import androidx.fragment.app.Fragment
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.callback.StreamUrlListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A room page hosted by a room activity. The host tells it through [StreamUrlListener] when it
 * becomes the shown page (onPushUrl), when it is swiped away (onPlayUrl) and when the room is
 * left (onCoverUrl).
 */
abstract class BaseStudioFragment : Fragment(), StreamUrlListener {

    private val disposables = CompositeDisposable()

    /** The state of the room shown, or null before it is known. */
    abstract fun getLiveStudioParams(): LiveStudioParams?

    /** Ties a subscription to this page: it is disposed when the page is destroyed. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
