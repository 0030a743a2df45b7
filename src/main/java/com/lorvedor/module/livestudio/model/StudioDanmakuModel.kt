package com.lorvedor.module.livestudio.model

import androidx.lifecycle.ViewModel
import com.talteren.network.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Sends barrage (flying) comments of a room; a barrage costs coins, so it may be refused. */
class StudioDanmakuModel : ViewModel() {

    private val disposables = CompositeDisposable()

    fun sendBarrage(content: String, vid: String, onSent: () -> Unit, onFailed: (String?) -> Unit) {
        disposables.add(UserRepository.postComment(content, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSent() }, { onFailed(it.message) }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
