package com.qz.video.livedata.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.NumberUtils
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import com.talteren.network.bean.MessageItemEntityArray
import com.talteren.network.repository.MessageCenterRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The message center: the unread private-letter count (the sum over the locally stored chat
 * rooms) for the home badges, and the pages of a message group (such as the secretary's).
 */
class MessageCenterModel : ViewModel() {

    val unreadCountLiveData = MutableLiveData<Int>()

    /** A page of the group's messages. */
    val messageListLiveData = MutableLiveData<MessageItemEntityArray>()

    /** "success" or "fail" after each page request. */
    val statusLiveData = MutableLiveData<String>()

    private val disposables = CompositeDisposable()

    fun refreshUnreadMessageCount() {
        disposables.add(Observable.fromCallable {
            ChatRoomRepository.getChatRoomList().sumOf { NumberUtils.toInt(it.unreadCount) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { it.printStackTrace() }, onNext = { unreadCountLiveData.value = it }))
    }

    /** Loads the page of group [groupId] that starts at [cursor]. */
    fun loadMessages(groupId: String, cursor: Int) {
        disposables.add(MessageCenterRepository.getMessageItems(groupId, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { statusLiveData.value = "fail" }, onNext = {
                messageListLiveData.value = it
                statusLiveData.value = "success"
            }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
