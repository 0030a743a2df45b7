/*
 * Fetches the splash screen list with one form-encoded POST. @JvmSuppressWildcards keeps the
 * Map<String, Any> parameter free of the wildcard that Retrofit would reject.
 */
package com.talteren.network.api.feature

import com.talteren.network.bean.SplashScreenEntity

import io.reactivex.Observable

import java.util.ArrayList

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SplashApi {

    @FormUrlEncoded
    @POST("app/general/splashScreen")
    @JvmSuppressWildcards
    fun getSplashScreens(@FieldMap map: Map<String, Any>): Observable<ArrayList<SplashScreenEntity>>

}
