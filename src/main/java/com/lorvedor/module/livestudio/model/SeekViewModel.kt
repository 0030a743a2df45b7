/*
 * Keeps a paged list of seek users, plus two one-off requests: sending a seek request to a user
 * and loading seek info. Paging uses one cursor, nextPage. refresh resets it to 0, and each
 * successful page replaces it with the next value returned by the server, which the following
 * loadMore sends. Pages of 20 are fetched off the main thread and posted to seekUsers. The other
 * two calls report only through their callbacks.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData

import app.network.observer.PhoneRegisterObserver
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.PublicResult
import com.talteren.network.bean.SeekInfoEntity
import com.talteren.network.bean.SeekUserBean
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.content.SeekRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeekViewModel : BaseViewModel() {
    val seekUsers = MutableLiveData<PageBean<SeekUserBean>>()

    /**
     * The paging cursor sent with each request. It is reset only by refresh and advanced only when
     * a page loads successfully.
     */
    private var nextPage = 0

    private fun loadSeekUsers(isLoadMore: Boolean, onFinish: (() -> Unit)? = null) {
        SeekRepository.getSeekUsersPage(nextPage, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<PageBean<SeekUserBean>, Any>() {
                override fun onSuccess(t: PageBean<SeekUserBean>) {
                    // The page records which call produced it, so observers of seekUsers can tell
                    // a load-more result from a refresh.
                    t.isLoadMore = isLoadMore
                    // The cursor is advanced before posting, so a loadMore triggered by an
                    // observer of this page asks for the next one.
                    nextPage = t.next
                    seekUsers.postValue(t)
                }

                override fun onFinish() {
                    super.onFinish()
                    onFinish?.let {
                        it()
                    }
                }
            })
    }

    fun loadMore() {
        loadSeekUsers(true)
    }

    fun refresh() {
        nextPage = 0
        loadSeekUsers(false)
    }

    fun followUser(name: String?, callBack: ((Boolean) -> Unit)?) {
        // The check applies only to a non-null name that equals the session user's name. In that
        // case a short toast is shown and no request is sent. A null name goes to the repository.
        if (name != null && name == UserSession.getUserName()) {
            ToastUtil.showShort(EVBaseNetworkClient.getContext(), "不能觅自己哦~")
            return
        }
        SeekRepository.sendSeekRequest(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<PublicResult, Any>() {
                override fun onSuccess(t: PublicResult) {
                    callBack?.let {
                        // The callback receives the result's data field and runs only from
                        // onSuccess.
                        it(t.data)
                    }
                }
            })
    }

    /**
     * No LiveData is involved here: the entity goes only to the callback, and only on success.
     */
    fun loadSeekInfo(callBack: ((SeekInfoEntity) -> Unit)?) {
        SeekRepository.getSeekInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<SeekInfoEntity, Any>() {
                override fun onSuccess(t: SeekInfoEntity) {
                    callBack?.let {
                        it(t)
                    }
                }
            })
    }
}
