/*
 * Sends red envelopes and coin transfers for the IM chat, reporting results through two LiveData
 * fields and showing toasts for failures. sendRedEnvelope maps a successful response to
 * RedEnvelopeResult, filling missing fields with empty or zero defaults, and toasts the server
 * message otherwise. transferCoin first checks the local coin balance and calls the transfer
 * endpoint only when the balance covers the amount. On success, it posts a TransferResult and
 * refreshes the chat room list for the group.
 */
package com.lorvedor.module.immodule.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.module.im.chat.data.repository.ChatSurroundingRepository
import com.lorvedor.module.immodule.bean.SendEnvelopeResponse
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.AccountTransferEntity
import com.talteren.network.repository.ImRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 发送红包ViewModel
 */
class SendRedEnvelopeModel : ViewModel() {
    private val tag = SendRedEnvelopeModel::class.java.simpleName
    val redEnvelopeLiveData = MutableLiveData<RedEnvelopeResult>()
    val transferLiveData = MutableLiveData<TransferResult?>()

    /**
     * All three arguments are passed to the repository as strings, without parsing.
     */
    fun sendRedEnvelope(ecoin: String, count: String, title: String) {
        val observable: Observable<BaseResponse<SendEnvelopeResponse>> =
            ChatSurroundingRepository.sendRedEnvelope(ecoin, count, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val onNext: (BaseResponse<SendEnvelopeResponse>) -> Unit = { response: BaseResponse<SendEnvelopeResponse> ->
            if (response.isSuccess) {
                LogUtils.info(tag, "SendRedEnvelopeModel ChatSurroundingRepository.sendRedEnvelope ===")
                // Null data or null fields fall back to empty strings and 0. For example, null
                // data yields RedEnvelopeResult("", 0, 0, "").
                redEnvelopeLiveData.postValue(
                    RedEnvelopeResult(
                        response.data?.code ?: "", response.data?.value ?: 0,
                        response.data?.count ?: 0, response.data?.name ?: ""
                    )
                )
            } else {
                ToastUtil.show(EVBaseNetworkClient.context, response.message)
            }
        }

        val onError: (Throwable) -> Unit = {
            it.printStackTrace()
            ToastUtil.show(EVBaseNetworkClient.context, it.message ?: "发送红包失败")
        }
        val onComplete: () -> Unit = { }
        // These are positional arguments in subscribeBy's parameter order (onError, onComplete,
        // onNext), so the three lambdas must stay in this order.
        observable.subscribeBy(onError, onComplete, onNext)
    }

    /**
     * 转账
     */
    fun transferCoin(remoteUserName: String?, chatGroupId: String?, ecoin: String?) {
        // A null amount is parsed from "0".
        val ecoinNumber = NumberUtils.parseInt(ecoin ?: "0")
        // The balance check is local. For example, a balance of 50 with ecoin "80" shows the toast
        // and returns without sending any request.
        if (AppLocalConfig.getAsset().ecoin < ecoinNumber) {
            ToastUtil.show(EVBaseNetworkClient.context, "金币不足")
            return
        }
        // A null remote user name is sent as an empty string.
        ImRepository.transferCoins(remoteUserName ?: "", ecoinNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<AccountTransferEntity, Any>() {

                override fun onSuccess(t: AccountTransferEntity) {
                    // A null order id becomes an empty string. The amount is the caller's original
                    // string, not the parsed number.
                    transferLiveData.postValue(TransferResult(t.orderId ?: "", ecoin))
                    if (chatGroupId != null) {
                        // The chat room list is refreshed for that session only when a group id
                        // was given.
                        EVIMClient.instance.chatManager.refreshChatRoomList(imSession = chatGroupId)
                    }
                    ToastUtil.show(EVBaseNetworkClient.context, "转账成功")
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.show(EVBaseNetworkClient.context, response?.message ?: "转账失败")
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil.show(EVBaseNetworkClient.context, e.message?:"转账失败")
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

            })
    }

    /**
     * count is private, so code outside the class can read only id, value and title.
     */
    class RedEnvelopeResult(
        val id: String,
        val value: Int,
        private val count: Int,
        val title: String
    )

    class TransferResult(private val id: String, private val amount: String?)
}
