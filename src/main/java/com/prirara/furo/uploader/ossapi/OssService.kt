/*
 * Declares the two form-encoded POST endpoints OssTokenRepository calls: one returns an StsToken,
 * the other an OssOption, and each map entry is sent as one form field.
 */
package com.prirara.furo.uploader.ossapi

import com.prirara.furo.uploader.oss.bean.OssOption
import com.prirara.furo.uploader.oss.bean.StsToken
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OssService {
    @FormUrlEncoded
    @POST("app/sts/image/token")
    fun getUploadToken(@FieldMap hashMap: HashMap<String, String>): Observable<StsToken>

    @FormUrlEncoded
    @POST("app/sts/image/config")
    fun getUploadConfig(@FieldMap hashMap: HashMap<String, String>): Observable<OssOption>
}
