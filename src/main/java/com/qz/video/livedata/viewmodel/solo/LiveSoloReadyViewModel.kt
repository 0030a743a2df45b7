/*
 * Loads a paged list of solo entries from one of two endpoints and publishes each page to
 * soloListData, and separately fetches a one-to-one match into oneToOneData. readyType picks the
 * endpoint, and page holds the cursor the server returned last. Call setReadyType before reload()
 * or refresh(). reload() starts again from page 0, while refresh() asks for the page after the
 * last one loaded. Every failure path posts an empty list or null, so observers always get a value
 * once a request ends.
 */
package com.qz.video.livedata.viewmodel.solo

import androidx.lifecycle.MutableLiveData

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SoloEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.appgw.AppgwRepository as CertificationRepository
import com.qz.video.app.YZBApplication
import com.talteren.network.bean.OneToOneArrayEntity
import com.qz.video.bean.solo2.SoloArrayEntity
import com.rose.lily.R

import app.chat.service.AppgwRepository
import app.chat.service.LotusApi

class LiveSoloReadyViewModel : BaseViewModel() {

    val soloListData = MutableLiveData<List<SoloEntity>>()
    val hasMoreData = MutableLiveData<Boolean>()

    val oneToOneData = MutableLiveData<OneToOneEntity>()

    /**
     * Set from the response's next field. A negative value means the server has no further pages.
     */
    private var page = 0
    private var readyType: LiveSoloReadyType = LiveSoloReadyType.ALL

    private fun loadAllList() {
        // Requests up to 20 entries starting at the stored cursor.
        DelaySchedulerUtil.applySchedulers(LotusApi.getSoloList(page, 20, "1"))
            .subscribe(object : ResponseObserver<SoloArrayEntity, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.showToast(
                        YZBApplication.getInstance(),
                        response?.message ?: YZBApplication.getInstance()
                            .getString(R.string.msg_network_bad_check_retry)
                    )
                    // An empty list is still a value, so the UI can end its loading state even
                    // though nothing arrived.
                    soloListData.value = emptyList()
                }

                override fun onSuccess(t: SoloArrayEntity) {
                    // For example, next = 20 makes the following refresh() request cursor 20. next
                    // = -1 marks the end and sets hasMoreData to false.
                    page = t.next
                    soloListData.value = t.list
                    // hasMoreData is only ever set to false in this class, never to true.
                    if (page < 0) {
                        hasMoreData.value = false
                    }
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.showToast(
                        YZBApplication.getInstance(),
                        R.string.msg_network_bad_check_retry
                    )
                    soloListData.value = emptyList()
                }
            })
    }

    private fun loadAttentionList() {
        AppgwRepository.getFriendSolo(page, 20)
            .subscribe(object : NetworkObserver<OneToOneArrayEntity>() {
                override fun onFail(response: BaseResponse<OneToOneArrayEntity>?) {
                    ToastUtil.showToast(
                        YZBApplication.getInstance(),
                        response?.message ?: YZBApplication.getInstance()
                            .getString(R.string.msg_network_bad_check_retry)
                    )
                    soloListData.value = emptyList()
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.showToast(
                        YZBApplication.getInstance(),
                        R.string.msg_network_bad_check_retry
                    )
                    soloListData.value = emptyList()
                }

                override fun onSuccess(t: OneToOneArrayEntity?) {
                    t?.let { oneToOneArrayEntity ->
                        page = oneToOneArrayEntity.next
                        // Attention results wrap solo entries, so each one is unwrapped to its
                        // soloEntity so that both list types feed the same LiveData.
                        val soloList = oneToOneArrayEntity.list?.map {
                            it.soloEntity
                        }?.toMutableList()
                        // A null list from the server becomes an empty list rather than null.
                        soloListData.value = soloList ?: arrayListOf()
                        if (page < 0) {
                            hasMoreData.value = false
                        }
                    } ?: kotlin.run {
                        soloListData.value = emptyList()
                        ToastUtil.showToast(
                            YZBApplication.getInstance(),
                            R.string.msg_network_bad_check_retry
                        )
                    }
                }
            })
    }

    private fun loadByType() {
        // The branch is chosen by readyType as it is at call time, so a type change takes effect
        // on the next load.
        when (readyType) {
            LiveSoloReadyType.ATTENTION -> {
                loadAttentionList()
            }
            LiveSoloReadyType.ALL -> {
                loadAllList()
            }
        }
    }

    fun refresh() {
        loadByType()
    }

    fun loadOneToOneInfo() {
        CertificationRepository.getSoloMatch().subscribe(object : NetworkObserver<OneToOneEntity>() {
            override fun onFail(response: BaseResponse<OneToOneEntity>?) {
                ToastUtil.showToast(
                    EVBaseNetworkClient.ContextProvider.getContext(),
                    response?.message ?: EVBaseNetworkClient.ContextProvider.getContext()
                        .getString(R.string.Network_error)
                )
                // On failure, observers receive null and must handle it. The success path below
                // sets the value directly instead of posting it.
                oneToOneData.postValue(null)
            }

            override fun onOtherError(e: Throwable) {
                ToastUtil.showToast(
                    EVBaseNetworkClient.ContextProvider.getContext(),
                    R.string.Network_error
                )
                oneToOneData.postValue(null)
            }

            override fun onSuccess(t: OneToOneEntity?) {
                oneToOneData.value = t
            }
        })
    }

    fun reload() {
        // Resets the cursor so that the first page is requested again.
        page = 0
        loadByType()

    }

    fun setReadyType(soloReadyType: LiveSoloReadyType) {
        // Only stores the type. It neither reloads nor resets page, so call reload() afterwards to
        // start the new list from the beginning.
        this.readyType = soloReadyType
    }

}
