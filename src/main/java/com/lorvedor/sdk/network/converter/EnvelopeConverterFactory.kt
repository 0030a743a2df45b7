/*
 * Converts each Retrofit response body into the declared return type, choosing one of two
 * converters by the raw class of that type. Both converters close the body when they finish and
 * pass a failing code to the supplied onFailCode. Only the second converter also throws on such a
 * code. Before Gson parses retinfo, read fills in an empty value of the declared kind when retinfo
 * is missing or null.
 */
package com.lorvedor.sdk.network.converter

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.lorvedor.sdk.network.response.ApiException
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * Reads the envelope {retval, reterr, retinfo}. A call declared as BaseResponse<T> gets the whole
 * envelope; any other declared type gets retinfo, and a code other than "ok" becomes an
 * [ApiException]. An answer without retval is read as the declared type itself.
 */
class EnvelopeConverterFactory(
    private val gson: Gson,
    private val onFailCode: (String?) -> Unit
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val raw = getRawType(type)
        // Subclasses of BaseResponse also take this branch, so a failed envelope reaches the
        // caller as a value rather than an exception.
        if (BaseResponse::class.java.isAssignableFrom(raw)) {
            return Converter<ResponseBody, Any?> { body ->
                body.use {
                    // Gson yields null for an empty body, and that null is returned unchanged.
                    val response: BaseResponse<*>? = gson.fromJson(it.charStream(), type)
                    if (response != null && !response.isSuccess) onFailCode(response.code)
                    response
                }
            }
        }
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val json = JsonParser.parseReader(it.charStream())
                // A top-level array or primitive, or an object without retval, skips the envelope
                // checks entirely.
                if (json is JsonObject && json.has(KEY_CODE)) {
                    // A JSON null retval gives a null code, which differs from "ok" and so counts
                    // as a failure.
                    val code = json.get(KEY_CODE).takeUnless { e -> e.isJsonNull }?.asString
                    if (BaseResponse.CODE_OK != code) {
                        onFailCode(code)
                        val message = json.get(KEY_MESSAGE)?.takeUnless { e -> e.isJsonNull }?.asString
                        throw ApiException(FailResponse(code, message, null))
                    }
                    // When retinfo is absent, get returns null and read supplies the default.
                    read(json.get(KEY_DATA), type, raw)
                } else {
                    read(json, type, raw)
                }
            }
        }
    }

    /** An "ok" envelope without data still yields a value: RxJava emits no null. */
    private fun read(data: JsonElement?, type: Type, raw: Class<*>): Any? {
        // Examples: Int with no retinfo becomes 0; List<Foo> becomes an empty list; any other
        // class becomes an empty object that Gson fills with its field defaults.
        val value = if (data == null || data.isJsonNull) {
            when {
                raw == String::class.java -> JsonPrimitive("")
                raw == Boolean::class.javaObjectType || raw == Boolean::class.javaPrimitiveType -> JsonPrimitive(false)
                Number::class.java.isAssignableFrom(raw) || raw.isPrimitive -> JsonPrimitive(0)
                Collection::class.java.isAssignableFrom(raw) || raw.isArray || type is GenericArrayType -> JsonArray()
                else -> JsonObject()
            }
        } else data
        // When a String is declared but retinfo is an object or array, the JSON text is returned
        // instead of failing.
        if (raw == String::class.java && !value.isJsonPrimitive) return value.toString()
        // TypeToken keeps the generic arguments, so List<Foo> is parsed as Foo elements.
        return gson.fromJson<Any?>(value, TypeToken.get(type).type)
    }

    private companion object {
        /**
         * Field names of the server's envelope.
         */
        const val KEY_CODE = "retval"
        const val KEY_MESSAGE = "reterr"
        const val KEY_DATA = "retinfo"
    }
}
