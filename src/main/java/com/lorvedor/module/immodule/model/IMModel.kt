/*
 * Keeps the IM socket connected by fetching a fresh IM token whenever the socket is neither
 * connected nor connecting, then handing that token to EVIMClient.connect. connectIfDisconnected
 * is the entry point. refreshIMToken cancels any earlier token request before starting a new one,
 * and handleImTokenResponse performs the connect as a side effect inside the chain.
 */
package com.lorvedor.module.immodule.model

import androidx.lifecycle.ViewModel
import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.common.util.LogUtils
import com.talteren.network.AppConfig
import com.talteren.network.repository.ImRepository
import com.talteren.network.response.ImTokenEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class IMModel : ViewModel() {

    companion object {
        private val tag = IMModel::class.java.simpleName

        /**
         * Runs in doOnNext, which sits before observeOn, so connect is called on the io thread. It
         * does nothing unless the response is a success with non-null data; a null token or
         * channel becomes an empty string.
         */
        private fun handleImTokenResponse(response: BaseResponse<ImTokenEntity>) {
            if (response.isSuccess) {
                response.data?.let { tokenEntity ->
                    val token = tokenEntity.token ?: ""
                    val address = tokenEntity.url
                    val channel = tokenEntity.channel ?: ""
                    val baseUrl = EVBaseNetworkClient.instance.getBaseUrl(UrlHost.getHostKey(EVBaseNetworkClient.context))
                    LogUtils.debug("lytest", "baseHost= $baseUrl")
                    EVIMClient.instance.connect(token, baseUrl, channel, AppConfig.broadcastChannel)
                }
            }
        }
    }

    private var disposable: Disposable? = null

    fun connectIfDisconnected() {
        val status = EVIMClient.instance.socketClient.getStatus()
        // CONNECTING counts as connected here, so repeated calls during a handshake do not start
        // another token fetch.
        if (status != IMSocketStatus.CONNECTED && status != IMSocketStatus.CONNECTING) {
            refreshIMToken()
        }
    }

    private fun refreshIMToken() {
        // Disposing the earlier subscription keeps at most one token request running per IMModel
        // instance.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }

        val observable = ImRepository
            .getImToken(EVBaseNetworkClient.context)
            .doOnNext { handleImTokenResponse(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The callbacks are empty because the work happens in doOnNext; only errors are printed.
        disposable = observable.subscribeBy(
            onNext = {
            }, onError = {
                it.printStackTrace()
            }, onComplete = {
            }
        )
    }
}
