/*
 * Turns one full URL into a Retrofit call that streams the response body and reports download
 * progress. It splits the URL into a base (scheme plus authority) and a relative path. It then
 * builds a new OkHttp client carrying a ProgressInterceptor for the given listener, wraps that
 * client in a new Retrofit instance, and calls DownloadService with the path. Every call builds
 * its own client, so each listener only sees its own request. The returned Observable is cold, so
 * no request is made until it is subscribed.
 */
package com.brivatix.resources.download

import com.brivatix.common.util.LogUtils
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.net.URL
import java.util.concurrent.TimeUnit

object DownloadHelper {

    private val TAG = DownloadHelper::class.java.simpleName

    /**
     * The client carries the progress interceptor, retries on connection failure and has a 15
     * second connect timeout; read and write timeouts keep OkHttp's defaults.
     */
    private fun buildHttpClient(downloadListener: DownloadListener): OkHttpClient {
        val progressInterceptor = ProgressInterceptor(downloadListener)
        return OkHttpClient.Builder()
                .addInterceptor(progressInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build()
    }

    private fun buildRetrofit(baseUrl: String, downloadListener: DownloadListener): Retrofit {
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildHttpClient(downloadListener))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit
    }

    fun download(url: String, downloadListener: DownloadListener): Observable<ResponseBody> {
        LogUtils.log(TAG, "download   url = $url")
        // A malformed URL throws here, synchronously, before any Observable exists, so the
        // caller's stream sees the exception rather than an onError.
        val targetUrl = URL(url)
        val protocol = targetUrl.protocol
        val host = targetUrl.host
        // The port is -1 when the URL gives none; it is only logged, because the authority already
        // carries any explicit port.
        val port = targetUrl.port
        // URL.file is the path plus any query string, so the query is kept in the request.
        val path = targetUrl.file

        // For authority h:8080 and file /a/b.zip, this gives the protocol plus "://h:8080/" as the
        // base, and the path becomes a/b.zip after the leading slash is dropped.
        val baseUrl = String.format("%s://%s/", protocol, targetUrl.authority)
        var finalPath = path
        if (finalPath.startsWith("/")) {
            finalPath = finalPath.replaceFirst("/", "")
        }

        LogUtils.log(TAG, "protocol = $protocol")
        LogUtils.log(TAG, "host = $host")
        LogUtils.log(TAG, "port = $port")

        LogUtils.log(TAG, "baseUrl = $baseUrl")
        LogUtils.log(TAG, "path = $path")
        LogUtils.log(TAG, "finalPath = $finalPath")

        return buildRetrofit(baseUrl, downloadListener)
                .create(DownloadService::class.java)
                .download(finalPath)
    }
}
