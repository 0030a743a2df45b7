/*
 * Fetches the splash screen list by sending getParams() to SplashApi, and returns an Observable of
 * an ArrayList with no scheduler applied.
 */
package com.talteren.network.repository.content

import com.talteren.network.EvNetworkApi
import com.talteren.network.api.feature.SplashApi
import com.talteren.network.bean.SplashScreenEntity
import com.talteren.network.repository.BaseRepository
import io.reactivex.Observable
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object SplashRepository : BaseRepository() {

    @JvmStatic
    fun getSplashScreens(): Observable<ArrayList<SplashScreenEntity>> {
        val params = getParams()
        return getGeneralService().getSplashScreens(params)
    }

    /**
     * A new SplashApi proxy is built from the secondary service for each request.
     */
    private fun getGeneralService(): SplashApi {
        return EvNetworkApi.secondaryService.create(SplashApi::class.java)
    }

}
