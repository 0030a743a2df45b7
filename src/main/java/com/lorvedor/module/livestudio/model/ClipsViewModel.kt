/*
 * Fetches the details of one short video by id and publishes them through the details LiveData for
 * the screen to observe. loadDetails rejects a null or empty id with a toast before any request is
 * made. Otherwise the repository call runs on the IO scheduler and its result is delivered on the
 * main thread. There the ResponseObserver hooks either store the details or show a toast.
 */
package com.lorvedor.module.livestudio.model

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.ShortVideoDetails
import com.talteren.network.bean.ShortVideoListBean
import com.talteren.network.repository.ClipsRepository
import io.reactivex.disposables.Disposable

class ClipsViewModel: ViewModel() {

    private val clipsPage = MutableLiveData<PageBean<ShortVideoListBean>>()

    /**
     * Set only from loadDetails on the main thread. It keeps its previous value when the request
     * fails.
     */
    val details = MutableLiveData<ShortVideoDetails>()




    @SuppressLint("CheckResult")
    fun loadDetails(clipsId: String?) {
        if (clipsId.isNullOrEmpty()){
            ToastUtil.show(EVBaseNetworkClient.context, "已失效")
            return
        }
        // Results are moved to the main thread because LiveData.value may only be assigned there.
        ClipsRepository.getClipDetails(clipsId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ShortVideoDetails, Any>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtil.show(EVBaseNetworkClient.context, "您没有权限观看此视频")
                }

                // With a null response the string template produces the text "null" for the toast.
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.show(
                        EVBaseNetworkClient.context,
                        """${response?.message}"""
                    )
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.show(EVBaseNetworkClient.context, "您没有权限观看此视频")

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onSuccess(t: ShortVideoDetails?) {
                    details.value = t
                }

            })
    }
}
