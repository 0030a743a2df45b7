/*
 * Parses a JSON array into ChatMessageEntity objects and passes each one to the subclass's
 * onMessage on the main thread. parseMessages logs the list after it is serialized again. It then
 * posts one main-looper task per entry, so onMessage runs later, in list order, and not on the
 * caller's thread. If parsing yields null, nothing is posted.
 */
package com.lorvedor.module.livestudio.parser

import android.os.Handler
import android.os.Looper
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.brivatix.common.util.JsonUtils
import com.brivatix.commen.util.LogHelper
import com.brivatix.commen.util.LogTag
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

abstract class BaseMessageParser {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The anonymous TypeToken keeps the generic ArrayList<ChatMessageEntity> type for Gson. It is
     * built on the first parse and then reused.
     */
    private val typeLazy = lazy { object : TypeToken<ArrayList<ChatMessageEntity>>() {}.type }

    abstract fun onMessage(message: ChatMessageEntity)

    private fun getType(): Type {
        return typeLazy.value
    }

    fun parseMessages(json: String?) {
        val type = getType()
        val list = JsonUtils.fromJson<ArrayList<ChatMessageEntity>>(json, type)
        LogHelper.log(LogTag.tag(), "fromJson =" + JsonUtils.toJson(list))
        if (list != null) {
            for (chatMessageEntity in list) {
                mainHandler.post { onMessage(chatMessageEntity) }
            }
        }
    }
}
