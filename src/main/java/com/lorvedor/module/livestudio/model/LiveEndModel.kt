/*
 * Loads the recommendation list for the given vid from LiveRepository, off the main thread, and
 * exposes it as LiveData for the end-of-live screen. Only the success path is handled here.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import app.network.observer.PhoneRegisterObserver
import com.talteren.network.bean.LiveEntTjItemBean
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.LiveRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveEndModel : BaseViewModel() {
    private val recommendList = MutableLiveData<ArrayList<LiveEntTjItemBean>>()

    fun getRecommendList(): MutableLiveData<ArrayList<LiveEntTjItemBean>> {
        return recommendList
    }

    fun loadRecommendations(vid: String?) {
        LiveRepository.getLiveTjItems(vid).
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).
            subscribe(object : PhoneRegisterObserver<ArrayList<LiveEntTjItemBean>,Any>(){
                override fun onSuccess(data: ArrayList<LiveEntTjItemBean>) {
                    // Uses postValue, although this callback already runs on the main thread. Only
                    // success is overridden here, so failure handling is whatever
                    // PhoneRegisterObserver does by default.
                    getRecommendList().postValue(data)
                }
            })
    }
}
