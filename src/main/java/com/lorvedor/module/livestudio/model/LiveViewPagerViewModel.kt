/*
 * Loads the anchor's weekly gifts once per call and publishes at most one gift of type 1 and one
 * of type 2, each in its own LiveData. A null value in either LiveData means no gift of that type
 * is shown, and a failed response sets both to null. Other errors are only printed, so both
 * LiveData keep their previous values.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.repository.GiftWeeklyRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveViewPagerViewModel : ViewModel() {

    val typeOneGiftLiveData = MutableLiveData<GiftWeeklyEntity?>()

    val typeTwoGiftLiveData = MutableLiveData<GiftWeeklyEntity?>()

    /**
     * A null or empty name returns without a request and leaves both LiveData unchanged.
     */
    fun loadGifts(anchorName: String?) {
        if (anchorName.isNullOrEmpty()) {
            return
        }

        GiftWeeklyRepository.getGiftWeekly(anchorName)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                ResponseObserver<List<GiftWeeklyEntity>, Any>() {
                override fun onSuccess(t: List<GiftWeeklyEntity>) {
                    // 设置礼物一
                    val typeOneGifts = ArrayList<GiftWeeklyEntity>()
                    t.forEach {
                        if (it.type == 1) {
                            typeOneGifts.add(it)
                        }
                    }
                    // Only the first gift of each type is considered. For entries [type 2 shown,
                    // type 1 hidden, type 1 shown], type one gets null even though a later type-1
                    // gift could be shown, and type two gets the first entry.
                    if (typeOneGifts.isNotEmpty() && typeOneGifts[0].isDisplay) {
                        typeOneGiftLiveData.postValue(typeOneGifts[0])
                    } else {
                        typeOneGiftLiveData.postValue(null)
                    }

                    // 设置礼物二
                    val typeTwoGifts = ArrayList<GiftWeeklyEntity>()
                    t.forEach {
                        if (it.type == 2) {
                            typeTwoGifts.add(it)
                        }
                    }
                    if (typeTwoGifts.isNotEmpty() && typeTwoGifts[0].isDisplay) {
                        typeTwoGiftLiveData.postValue(typeTwoGifts[0])
                    } else {
                        typeTwoGiftLiveData.postValue(null)
                    }
                }

                // Clears both slots so that gifts from an earlier load are not left showing.
                override fun onFail(response: FailResponse<Any>) {
                    typeOneGiftLiveData.postValue(null)
                    typeTwoGiftLiveData.postValue(null)
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }
}
