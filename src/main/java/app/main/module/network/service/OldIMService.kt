/*
 * Retrofit interface: GET calls put the map into the query, POST calls send it as form fields.
 * @JvmSuppressWildcards keeps Kotlin from turning Map<String, Any> into a wildcard type, which
 * Retrofit rejects for parameters. Retrofit also rejects null values in these maps.
 */
package app.main.module.network.service

import common.module.base.chat.entity.ChatMessageEntity2Response
import com.lorvedor.sdk.network.response.BaseResponse
import com.qz.video.chat_new.`object`.entity.ChatSessionArray
import com.qz.video.chat_new.`object`.entity.PrivateLetterArrayEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The private-letter requests of the message host that app.chat.service.ImRepository makes; the
 * same paths as com.lorvedor.sdk.im.chat.service.ChatService, read into the older entities.
 */
@JvmSuppressWildcards
interface OldIMService {

    @GET("gethistorymessage")
    fun getHistoryMessages(@QueryMap params: Map<String, Any>): Observable<BaseResponse<PrivateLetterArrayEntity>>

    @FormUrlEncoded
    @POST("readmessage")
    fun readmessage(@FieldMap params: Map<String, Any>): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sendmessage")
    fun sendmessage(@FieldMap params: Map<String, Any>): Observable<BaseResponse<ChatMessageEntity2Response>>

    @GET("userchathistorylist")
    fun getChatSessions(@QueryMap params: Map<String, Any>): Observable<BaseResponse<ChatSessionArray>>
}
