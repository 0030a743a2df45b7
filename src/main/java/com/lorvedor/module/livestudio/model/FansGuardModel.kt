/*
 * Holds LiveData for a room's fan club and guard screens and runs the repository calls that fill
 * it. Every method subscribes on the IO scheduler and observes on the main thread, so each result
 * may assign LiveData values directly. A successful emission either writes a LiveData field or
 * goes to a separate observer class that writes back into this model through managerChange or
 * roomManagers. Errors in the inline observers are only printed, so a failed request leaves the
 * matching LiveData unchanged.
 */
package com.lorvedor.module.livestudio.model

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.bean.message.FansList
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.bean.message.LoadMoreList
import com.lorvedor.module.livestudio.bean.message.ManagerObserver
import com.lorvedor.module.livestudio.bean.message.OpenFansSuccess
import com.lorvedor.module.livestudio.bean.message.OpenGuardSuccess
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.Manager
import com.talteren.network.bean.PageBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class FansGuardModel : ViewModel() {
    val guardianOptions = MutableLiveData<GuardianOptionsResponse>()
    val fansOptions = MutableLiveData<FansOptionsResponse>()
    /**
     * guardOpenResult and fansOpenResult are set only after a request answers, and fansOpenResult
     * is only ever set to true.
     */
    val guardOpenResult = MutableLiveData<Boolean>()
    val fansOpenResult = MutableLiveData<Boolean>()
    val fansList = MutableLiveData<FansLoadMoreBean<FansList>>()
    val guardList = MutableLiveData<LoadMoreList<GuardListMember>>()
    /**
     * Written by RoomManagerListObserver with the merged list of regular and user super managers.
     */
    val roomManagers = MutableLiveData<ArrayList<Manager>>()
    /**
     * Posted by the set and delete observers with the row position, plus true after setting a
     * manager or false after deleting one.
     */
    val managerChange = MutableLiveData<ManagerObserver>()

    @SuppressLint("CheckResult")
    fun buyFansGroup(name: String, guardianid: String, vid: String, callBack: () -> Unit = {}) {
        LiveStudioRepository.openFansClub(name, guardianid, vid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<OpenFansSuccess> {
                override fun onNext(t: OpenFansSuccess) {
                    fansOpenResult.value = true
                    callBack()
                }

                override fun onSubscribe(d: Disposable) = Unit

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() = Unit
            })
    }

    @SuppressLint("CheckResult")
    fun openGuard(name: String, guardianid: String, vid: String){
        LiveStudioRepository.openGuard(name, guardianid, vid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<OpenGuardSuccess>> {
                override fun onSubscribe(d: Disposable) = Unit
                override fun onNext(t: BaseResponse<OpenGuardSuccess>) {
                    // Any code other than "ok", including a different letter case, posts false. A
                    // transport error posts nothing.
                    guardOpenResult.value = t.code == "ok"
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() = Unit
            })
    }

    @SuppressLint("CheckResult")
    fun deleteRoomManager(position: Int = -1, name: String?, superManager: Boolean = false, callBack: () -> Unit = {}) {
        LiveStudioRepository.setManagerStatus(name, superManager)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteRoomManagerObserver(position, this, name, callBack))
    }

    @SuppressLint("CheckResult")
    fun loadFansList(name: String, count: Int, page: Int) {
        LiveStudioRepository.fetchFansList(name, count, page)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FansList> {
                // A null memberList makes the comparison false, so more pages are assumed. next =
                // -1 gives false, while next = 2 or a null list gives true. page is echoed back so
                // the screen knows which page arrived.
                override fun onNext(t: FansList) {
                    // more pages follow unless the member list reports next == -1
                    fansList.value = FansLoadMoreBean(page, t, !(t.memberList?.next == -1))
                }

                override fun onSubscribe(d: Disposable) = Unit

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() = Unit
            })
    }

    @SuppressLint("CheckResult")
    fun loadFansOptions(name: String) {
        LiveStudioRepository.fetchFansOptions(name)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FansOptionsResponse> {
                override fun onNext(t: FansOptionsResponse) {
                    fansOptions.value = t
                }

                override fun onSubscribe(d: Disposable) = Unit

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() = Unit
            })
    }

    @SuppressLint("CheckResult")
    fun loadGuardList(name: String, page: Int) {
        // The page size is fixed at 20 here, unlike loadFansList where the caller picks count.
        LiveStudioRepository.fetchGuardList(name, 20, page)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PageBean<GuardListMember>> {
                override fun onNext(t: PageBean<GuardListMember>) {
                    // The third argument is t.next != -1: next = 3 gives true and -1 gives false.
                    // The list and total pass through unchanged.
                    guardList.value = LoadMoreList(page, t.list, t.next != -1, t.total)
                }

                override fun onSubscribe(d: Disposable) = Unit

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() = Unit
            })
    }

    @SuppressLint("CheckResult")
    fun loadGuardianOptions(name: String) {
        LiveStudioRepository.fetchGuardianOptions(name)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GuardianOptionsResponse> {
                override fun onNext(t: GuardianOptionsResponse) {
                    guardianOptions.value = t
                }

                override fun onSubscribe(d: Disposable) = Unit

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() = Unit
            })
    }

    @SuppressLint("CheckResult")
    fun loadRoomManagerList(callBack: (ArrayList<Manager>) -> Unit = {}) {
        LiveStudioRepository.fetchRoomManagers()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RoomManagerListObserver(callBack, this))
    }

    @SuppressLint("CheckResult")
    fun setRoomManager(position: Int = -1, name: String, superManager: Boolean = false, callBack: () -> Unit = {}) {
        // setSuperManager gets both the name and the flag, and SetRoomManagerObserver records the
        // same pair locally on success.
        LiveStudioRepository.setSuperManager(name, superManager)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SetRoomManagerObserver(position, this, name, superManager, callBack))
    }
}
