package com.talteren.network.api.feature

import com.talteren.network.bean.SplashScreenEntity

import io.reactivex.m

import java.util.ArrayList

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.y.d_2
import retrofit2.y.e_2
import retrofit2.y.o

interface SplashApi {

    @e_2
    @o("app/general/splashScreen")
    @JvmSuppressWildcards
    fun getSplashScreens(@d_2 map: Map<String, Any>): m<ArrayList<SplashScreenEntity>>

}
