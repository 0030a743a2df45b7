/*
 * Declares the Retrofit endpoints for cash: cash info and records, bank branch search, card
 * binding and cash submission. Every call is a form-encoded POST, so each map entry becomes a form
 * field in the body. Each call returns a cold RxJava Observable, so nothing is sent until it is
 * subscribed, and every new subscription sends the request again.
 */
package com.talteren.network.api.feature

import com.talteren.network.bean.BankBranchListEntity
import com.talteren.network.bean.BindBankInfoEntity
import com.talteren.network.bean.CashStatusEntity
import com.talteren.network.bean.MyCashInfoEntity
import com.talteren.network.bean.PayRecordDetailEntity
import com.talteren.network.bean.ThirdPayRecordListEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CashApi {

    @FormUrlEncoded
    @POST("app/cash/info")
    fun getCashInfo(@FieldMap param: HashMap<String, Any>): Observable<MyCashInfoEntity>

    @FormUrlEncoded
    @POST("app/cash/record/list")
    fun getCashRecordList(@FieldMap param: HashMap<String, Any>): Observable<ThirdPayRecordListEntity>

    @FormUrlEncoded
    @POST("app/cash/record/detail")
    fun getCashRecordDetail(@FieldMap param: HashMap<String, Any>): Observable<PayRecordDetailEntity>

    @FormUrlEncoded
    @POST("app/cash/branchBank/search")
    fun searchBankBranches(@FieldMap param: HashMap<String, Any>): Observable<BankBranchListEntity>

    @FormUrlEncoded
    @POST("app/cash/card/bind")
    fun bindBankCard(@FieldMap param: HashMap<String, Any>): Observable<BindBankInfoEntity>

    /**
     * Each subscription submits again, so resubscribing to or retrying the returned Observable
     * repeats the submission.
     */
    @FormUrlEncoded
    @POST("app/cash/submit")
    fun submitCash(@FieldMap param: HashMap<String, Any>): Observable<CashStatusEntity>
}
