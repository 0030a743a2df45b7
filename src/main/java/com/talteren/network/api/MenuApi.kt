/*
 * Declares one Retrofit endpoint that loads the main tab configuration.
 */
package com.talteren.network.api

import com.talteren.network.bean.MainTabFragmentEntry
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MenuApi {
    @FormUrlEncoded
    @POST("app/init/menu")
    fun getMainTabs(@FieldMap params: HashMap<String, Any>): Observable<MainTabFragmentEntry>
}
