package com.lorvedor.evlivemodule.log

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads single values out of a raw answer of the room message server, `{"data":{lt, aid, cid,
 * gid, hid, delay, ..., customMessage}}`: the cursors to send back, the seconds to wait before the
 * next poll and the pass-through (custom) message. Each gives null when the answer lacks the value
 * or is not JSON.
 */
object StreamParamParser {

    private fun data(json: String?): JsonObject? = try {
        json?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }
            ?.asJsonObject?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }

    private fun text(value: JsonElement?): String? = when {
        value == null || value.isJsonNull -> null
        value.isJsonPrimitive -> value.asString
        else -> value.toString()
    }

    private fun value(json: String?, key: String): String? = text(data(json)?.get(key))

    @JvmStatic
    fun parseLt(json: String?): String? = value(json, "lt")

    @JvmStatic
    fun parseAid(json: String?): String? = value(json, "aid")

    @JvmStatic
    fun parseCid(json: String?): String? = value(json, "cid")

    @JvmStatic
    fun parseGid(json: String?): String? = value(json, "gid")

    @JvmStatic
    fun parseHid(json: String?): String? = value(json, "hid")

    /** Seconds until the next poll. */
    @JvmStatic
    fun parseDelay(json: String?): String? = value(json, "delay")

    /** The pass-through message as JSON text (it may come as text or as an object). */
    @JvmStatic
    fun parseCustomMessage(json: String?): String? = value(json, "customMessage")?.takeIf { it.isNotEmpty() }
}
