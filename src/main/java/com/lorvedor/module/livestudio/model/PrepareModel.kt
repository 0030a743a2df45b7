/*
 * Runs the preparation step before going live: loads the prepare info and topic titles into
 * LiveData, and starts or cancels the live session through StudioRepository. Every request
 * subscribes on the io scheduler and delivers on the main thread, so observers set LiveData values
 * directly. Start and cancel results do not reach this model's LiveData; their observers update
 * LiveStudioConfig.isChatEnabled and publish on LiveDataBusX channels for another screen to react
 * to. A failure while loading prepare info becomes a LotusError, while other errors are ignored or
 * only printed.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.api.LiveRoomApi
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.module.livestudio.bean.message.LotusError
import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.module.livestudio.studio.StudioRepository
import com.lorvedor.module.livestudio.util.LiveStudioConfig
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastHelper
import com.talteren.bridge.livedata.LiveDataBusX
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class PrepareModel : ViewModel() {
    val prepareLive = MutableLiveData<PrepareLiveEntity>()
    val topicTitles = MutableLiveData<ArrayList<TopicTitle>>()
    val lotusError = MutableLiveData<LotusError>()
    fun cancelMl(vid: String) {
        StudioRepository.cancelLive(vid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MlCancelObserver())
    }

    fun startMl(vid: String, price: String) {
        StudioRepository.startLive(vid, price).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MlStartObserver())
    }

    fun loadPrepareInfo() {
        LiveRoomApi.prepareLive(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PrepareLiveEntity, Any>(){
                override fun onSuccess(t: PrepareLiveEntity) {
                    // Assigning value directly is allowed because observeOn delivers this callback
                    // on the main thread.
                    prepareLive.value = t
                }

                override fun onFail(response: FailResponse<Any>?) {
                    // Falls back to code -1 and an empty message when the response, its code or
                    // its message is missing.
                    lotusError.value = LotusError(response?.code?.toInt() ?: -1, response?.message ?: "")
                }

                override fun onOtherError(e: Throwable) {

                }

            })
    }

    fun loadTopicTitles() {
        StudioRepository.fetchTopicList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<TopicTitle>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: ArrayList<TopicTitle>) {
                    // Only onNext updates the titles; on error the LiveData keeps its previous
                    // value.
                    topicTitles.value = t
                }

                override fun onComplete() {
                }

            })
    }

    internal class MlStartObserver : ResponseObserver<MlStartResponse, Any>() {
        override fun onSuccess(t: MlStartResponse) {
            // Chat is enabled only on success; a failure shows the message in a toast and leaves
            // the flag unchanged.
            LiveStudioConfig.isChatEnabled = true
            // The listener must use the same key and the MlStartResponse type to receive this
            // value.
            LiveDataBusX.getInstance().with("prepare_to_home_start_ml", MlStartResponse::class.java)
                .setValue(t)
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastHelper.show(EVBaseNetworkClient.ContextProvider.getContext(), response?.message)
        }

        override fun onOtherError(e: Throwable) {
        }

    }

    internal class MlCancelObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Error and success are handled the same way: chat is disabled and false is published, so
         * a failed cancel request still counts as cancelled.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            LiveStudioConfig.isChatEnabled = false
            LiveDataBusX.getInstance().with("prepare_to_home_cancel_ml", Boolean::class.java).value = false
        }

        override fun onNext(t: Any) {
            LiveStudioConfig.isChatEnabled = false
            LiveDataBusX.getInstance().with("prepare_to_home_cancel_ml", Boolean::class.java).value = false
        }

        override fun onComplete() {
        }

    }
}
