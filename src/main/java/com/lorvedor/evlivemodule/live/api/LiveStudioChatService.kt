/*
 * Declares the chat-room GET calls: sending a comment, muting, leaving, and fetching comments or
 * status, with every parameter passed as a query map of strings.
 */
package com.lorvedor.evlivemodule.live.api

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

/**
 * 聊天相关
 */
interface LiveStudioChatService {

    @GET("comment")
    fun sendComment(@QueryMap params: HashMap<String, String>): Observable<LiveStudioMessageInfo>

    /**
     * The User-Agent header is supplied by the caller for each call. The raw ResponseBody is
     * returned, so the caller must read and parse it and close it after use.
     */
    @GET("getstatus")
    fun getStatus(@Header("User-Agent") userAgent: String, @QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    @GET("liveownershutup")
    fun setLiveOwnerShutUp(@QueryMap params: HashMap<String, String>): Observable<LiveStudioMessageInfo>

    /**
     * The typed Any result means no response entity is mapped for leaving.
     */
    @GET("leave")
    fun leaveLive(@QueryMap params: HashMap<String, String>): Observable<Any>

    @GET("getcomments")
    fun getComments(@QueryMap params: HashMap<String, String>): Observable<LiveStudioMessageInfo>

}
