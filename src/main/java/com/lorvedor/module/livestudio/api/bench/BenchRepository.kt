package com.lorvedor.module.livestudio.api.bench

import androidx.collection.ArrayMap

import app.config.network.host.UrlHost
import com.lorvedor.module.livestudio.bean.common.BenchBean
import com.lorvedor.module.livestudio.bean.common.BenchPermission
import com.lorvedor.module.livestudio.bean.common.WatcherGrabBench
import com.lorvedor.module.livestudio.bean.message.ContributorBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.bean.message.SurpassRankResultEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.UserSession

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.m
import io.reactivex.schedulers.Schedulers

/**
 * Every method here builds a fresh service via appRetrofit and appBaseUrl. No instance is kept
 * between calls.
 */
object BenchRepository {

    private fun getBenchService(): BenchService {
        val args = EVBaseNetworkClient.ContextProvider
        return args.instance.appRetrofit(UrlHost.appBaseUrl(args.context)).create(BenchService::class.java)
    }

    @JvmStatic
    fun grabSeat(params: Map<String, String>): m<SurpassRankResultEntity> = run {
        getBenchService().getSurpassRank(params)
            .S(Schedulers.c())
            .I(AndroidSchedulers.mainThread())
    }


    fun getBenchPermission(params: Map<String, String>): m<BenchPermission> = run {
        getBenchService().getBenchPermission(params)
    }


    fun getContributors(name: String?): m<ContributorBean> {
        val params = ArrayMap<String, String>()
        // A null session id or name is sent as an empty string, because Retrofit rejects null
        // field values.
        params["sessionid"] = UserSession.Session.sessionId ?: ""
        params["name"] = name ?: ""
        params["type"] = "DAY"
        // Fixed paging: start 0 with count 3 asks for entries 0 to 2 of the DAY list.
        params["start"] = "0"
        params["count"] = "3"
        params["displaySurpass"] = "0"
        return getBenchService().getContributorRank(params)
    }


    fun getSurpassInfo(params: Map<String, String>): m<SurpassInfoEntity> {
        return getBenchService().getSurpassInfo(params)
    }


    fun startBench(params: Map<String, String>): m<BenchBean> = run {
        getBenchService().startBenchGame(params)
    }


    fun setShowSeat(params: Map<String, String>): m<Any> {
        return getBenchService().setShowSeat(params)
    }


    fun grabBench(params: Map<String, String>): m<WatcherGrabBench> = run {
        getBenchService().grabBenchGame(params)
    }
}
