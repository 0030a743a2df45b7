/*
 * Builds session-tagged string maps for PK status, contribution rankings, configuration and guess
 * betting, and passes each map to one PkApi call on the main host. The service is created once,
 * lazily, and every later call reuses it. Nothing here subscribes or sets schedulers; each method
 * returns the Observable from the service.
 */
package com.talteren.network.repository

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.PkApi
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.pk.GuessAssetsEntity
import com.talteren.network.bean.pk.GuessBetsResultEntity
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.bean.pk.PKStatEntity
import com.talteren.network.bean.pk.PkConfig
import io.reactivex.Observable

object PKRepository {
    /**
     * Unlike the getter-based services in the other repositories, lazy fixes the host at the first
     * call, so a later host change is not picked up.
     */
    private val pkService by lazy {
        EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getMainHost(this.context)).create(PkApi::class.java)
        }
    }

    fun getPkStat(vid: String?): Observable<BaseResponse<PKStatEntity>> {
        val map = ArrayMap<String, String?>()
        map["sessionid"] = UserSession.getSessionId() ?: ""
        map["vid"] = vid ?: ""
        return pkService.getPkStatus(map)
    }

    fun getContributionUsers(vid: String?, pk_id: String?): Observable<BaseResponse<PageBean<PKContributionUserEntity>>> {
        val map = ArrayMap<String, String?>()
        map["sessionid"] = UserSession.getSessionId() ?: ""
        // The vid argument goes out under the key name, not vid.
        map["name"] = vid ?: ""
        map["pkId"] = pk_id ?: ""
        // Paging is fixed: start 0 with count and limit both 50, so only the first 50 users can be
        // fetched through this method.
        map["start"] = 0.toString()
        map["count"] = 50.toString()
        map["limit"] = 50.toString()
        return pkService.getRewardList(map)
    }

    fun getPkConfig(): Observable<BaseResponse<PkConfig>> {
        val map = arrayMapOf<String, String?>()
        map["sessionid"] = UserSession.getSessionId() ?: ""
        return pkService.getPkConfig(map)
    }

    fun getGuessAssets(pk_id: String?, name: String?): Observable<BaseResponse<GuessAssetsEntity>> {
        val map = arrayMapOf<String, String?>()
        map["sessionid"] = UserSession.getSessionId() ?: ""
        // pk_id and name are stored as given, null included, unlike getPkStat and
        // getContributionUsers, which substitute an empty string.
        map["pkId"] = pk_id
        map["name"] = name
        return pkService.getGuessAssetInfo(map)
    }

    fun placeGuessBets(pk_id: String?, name: String?, bets: String?): Observable<BaseResponse<GuessBetsResultEntity>> {
        val map = arrayMapOf<String, String?>()
        map["sessionid"] = UserSession.getSessionId() ?: ""
        map["pkId"] = pk_id
        map["name"] = name
        map["amount"] = bets
        return pkService.putGuess(map)
    }


}
