/*
 * Loads the main tab configuration once per call, on the io scheduler, and posts it to
 * tabEntryLiveData on the main thread. Both server failures and other errors post a freshly
 * constructed default MainTabFragmentEntry, so observers always receive a value after each call.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.MainTabFragmentEntry
import com.talteren.network.repository.MainTabRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainTabModel : ViewModel() {

    val tabEntryLiveData = MutableLiveData<MainTabFragmentEntry>()

    fun loadTabEntry() {
        MainTabRepository.getMainTab()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<MainTabFragmentEntry, Any>() {
                override fun onSuccess(t: MainTabFragmentEntry) {
                    tabEntryLiveData.postValue(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    tabEntryLiveData.postValue(MainTabFragmentEntry())
                }

                override fun onOtherError(e: Throwable) {
                    tabEntryLiveData.postValue(MainTabFragmentEntry())
                }

            })
    }

}
