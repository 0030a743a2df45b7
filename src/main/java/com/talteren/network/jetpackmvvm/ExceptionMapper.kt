/*
 * Converts any Throwable into an AppException whose Error category is chosen by the throwable's
 * type. HTTP failures get extra handling: the error body is read as text, parsed with Gson into a
 * FailResponse, and its code replaces errCode and selects a localized message through
 * AppException.errorMessages() and the shared client context. Parsing, connection, SSL, timeout,
 * cancellation and null-pointer failures map straight to a category with the original throwable
 * kept as cause.
 */
package com.talteren.network.jetpackmvvm

import android.net.ParseException
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.NumberUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import lib.network.res.R
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

/**
 * Transfer [Throwable] to [AppException].
 */
object ExceptionMapper {

    fun toAppException(t: Throwable?): AppException {
        if (t == null) {
            // A null input still yields an exception, with UNKNOWN as category and a null cause.
            return AppException(Error.UNKNOWN, t)
        }
        if (t is HttpException) {
            // Created up front with NETWORK_ERROR, so it is returned unchanged when the body is
            // missing, empty or cannot be parsed.
            val appException = AppException(Error.NETWORK_ERROR, t)
            val errBody = t.response()?.errorBody()
            val json = errBody?.byteStream()?.let { NumberUtils.readStream(it) }
            if (json != null && NumberUtils.isNotEmpty(json)) {
                // Gson failures are printed and swallowed here, leaving the default NETWORK_ERROR
                // result.
                val errorResponse: FailResponse<String>? = try {
                    Gson().fromJson(json, FailResponse::class.java) as? FailResponse<String>
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Going through Double accepts a code serialized as a decimal, e.g. 1001.0 becomes
                // 1001.
                errorResponse?.code?.toDouble()?.toInt()?.let { code ->
                    appException.errCode = code
                    var strRes = AppException.errorMessages()[code]
                    if (strRes == null) {
                        // Codes with no entry in the message table fall back to the generic
                        // undefined-error text, while errCode still keeps the server's code.
                        strRes = R.string.not_define_error
                    }
                    appException.errorMsg = EVBaseNetworkClient.context.resources.getString(strRes)
                }
            }
            return appException
        } else if (t is JsonParseException
                || t is JSONException
                || t is android.net.ParseException
                || t is MalformedJsonException) {
            return AppException(Error.PARSE_ERROR, t)
        } else if (t is ConnectException) {
            return AppException(Error.NETWORK_ERROR, t)
        } else if (t is javax.net.ssl.SSLException) {
            return AppException(Error.SSL_ERROR, t)
        } else if (t is ConnectTimeoutException) {
            return AppException(Error.TIMEOUT_ERROR, t)
        } else if (t is java.net.SocketTimeoutException) {
            return AppException(Error.TIMEOUT_ERROR, t)
        } else if (t is java.net.UnknownHostException) {
            return AppException(Error.TIMEOUT_ERROR, t)
        } else if (t is CancellationException) {
            return AppException(Error.APP_ERROR, t)
        } else if (t is NullPointerException) {
            return AppException(Error.APP_ERROR, t)
        } else if (t is AppException) {
            // An AppException passed in is returned as is, keeping its existing code and message.
            return t
        } else {
            return AppException(Error.UNKNOWN, t)
        }
    }
}
