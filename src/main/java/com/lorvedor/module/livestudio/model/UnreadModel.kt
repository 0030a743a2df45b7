package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.NumberUtils
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Unread private-letter count shown as the bottom bars' badge: the sum of the unread counts of
 * the locally stored chat rooms. It only reads the local store, so calling it from an
 * unread-count-changed callback does not start another server refresh.
 */
class UnreadModel : ViewModel() {

    val unreadCount = MutableLiveData<Int>()

    private val disposables = CompositeDisposable()

    fun refreshUnreadMessageCount() {
        disposables.add(Observable.fromCallable {
            ChatRoomRepository.getChatRoomList().sumOf { NumberUtils.toInt(it.unreadCount) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { it.printStackTrace() }, onNext = { unreadCount.value = it }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
