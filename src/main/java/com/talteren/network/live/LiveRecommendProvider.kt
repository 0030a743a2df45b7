/*
 * Fetches recommended users for the live feed. The optional name goes into a request body, and the
 * request runs on the io scheduler, with results delivered on the Android main thread. A
 * LiveVideoApi is created on each call from the shared network client, and the version path prefix
 * comes from the inherited resolver.
 */
package com.talteren.network.live

import android.content.Context
import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.ApiPathResolver
import com.talteren.network.api.LiveVideoApi
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.body.GetLiveRecommendBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 推荐数据提供者
 */
object LiveRecommendProvider : ApiPathResolver() {

    @JvmStatic
    fun getRecommendUsers(
        context: Context,
        name: String?,
    ): Observable<ArrayList<RecommendUserEntity>> {
        val body = GetLiveRecommendBody().apply {
            setName(name)
        }

        // Starting from just(body) and subscribing on io makes the service creation and network
        // call inside flatMap run off the main thread.
        return Observable.just(body)
            .subscribeOn(Schedulers.io())
            .flatMap { getRecommendUsersInternal(context, it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getRecommendUsersInternal(
        context: Context,
        body: GetLiveRecommendBody,
    ): Observable<ArrayList<RecommendUserEntity>> {
        // The prefix is bound with encoded = true, so any slashes in it stay part of the URL path.
        return createService().getRecommendUsers(getUrlPrefix(context), body)
    }

    private fun createService(): LiveVideoApi {
        return EVBaseNetworkClient.instance
            .getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(LiveVideoApi::class.java)
    }
}
