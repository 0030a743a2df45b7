/*
 * Wraps every response that passes through the chain so its body reports download start, progress
 * and completion to the given listener; the body must be non-null.
 */
package com.brivatix.resources.download

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ProgressInterceptor(private val downloadListener: DownloadListener) : Interceptor{

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        return response.newBuilder()
            .body(ProgressResponseBody(response.body!!, downloadListener))
            .build()
    }
}
