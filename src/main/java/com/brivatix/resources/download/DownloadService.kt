/*
 * Declares the streamed GET that takes its target from @Url, so the body is not buffered whole in
 * memory.
 */
package com.brivatix.resources.download

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>
}
