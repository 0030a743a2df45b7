/*
 * Pages through the user's seek list 20 at a time, sends seek requests to other users and fetches
 * seek info, returning results through LiveData or callbacks. The page field is the cursor shared
 * by refresh and loadMore. refresh resets it to 0, and each successful page replaces it with the
 * server's next value.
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

class MySeekViewModel : BaseViewModel() {

    private var page: Int = 0
    val seekUsersLiveData = MutableLiveData<PageBean<SeekUserBean>>()

    private fun loadSeekUsers(loadMore: Boolean, onFinish: (() -> Unit)? = null) {
        SeekRepository.getSeekUsers(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<PageBean<SeekUserBean>, Any>() {
                override fun onSuccess(t: PageBean<SeekUserBean>) {
                    // Records whether this page came from loadMore or refresh, so the flag travels
                    // with the data to seekUsersLiveData observers.
                    t.loadMore = loadMore
                    // The cursor moves only when a response succeeds, so calling loadMore again
                    // before then requests the same page.
                    page = t.next
                    seekUsersLiveData.postValue(t)
                }

                override fun onFinish() {
                    super.onFinish()
                    onFinish?.invoke()
                }
            })
    }

    fun loadMore() {
        loadSeekUsers(true)
    }

    fun refresh() {
        page = 0
        loadSeekUsers(false)
    }

    fun requestSeek(name: String?, callBack: ((Boolean) -> Unit)?) {
        // A seek aimed at the user's own name is stopped locally with a toast and sends no
        // request; a null name skips this check and is sent as is.
        if (name != null && name == UserSession.getUserName()) {
            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getContext(), "不能觅自己哦~")
            return
        }
        SeekRepository.sendSeekRequest(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<PublicResult, Any>() {
                override fun onSuccess(t: PublicResult) {
                    // The callback receives the result's data value and runs only from onSuccess.
                    callBack?.invoke(t.data)
                }
            })
    }

    fun loadSeekInfo(callBack: ((SeekInfoEntity) -> Unit)?) {
        SeekRepository.getSeekInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<SeekInfoEntity, Any>() {
                override fun onSuccess(t: SeekInfoEntity) {
                    callBack?.invoke(t)
                }
            })
    }
}
