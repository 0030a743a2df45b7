/*
 * Turns a JSON array of link-mic commands into callbacks on the main thread. dispatchCommands
 * parses the text, then for each element posts one callback per non-null part to a main-Looper
 * Handler, and subclasses implement the five abstract handlers.
 */
package com.lorvedor.evlivemodule.dispatch

import android.os.Handler
import android.os.Looper
import com.lorvedor.evlivemodule.parser.mic.LinkMicCommandEntity
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicChannelEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.brivatix.commen.util.GiftLogHelper
import com.google.gson.reflect.TypeToken

abstract class MicCommandDispatcher() {
    /**
     * Bound to the main Looper, so the handlers run on the UI thread whatever thread calls
     * dispatchCommands.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * An element holding both micStartEntity and micChannelEntity posts onMicStart, then
     * onMicChannel, and the Handler runs them in that order.
     */
    fun dispatchCommands(content: String) {
        val list = GiftLogHelper.fromJson<List<LinkMicCommandEntity>>(
            content,
            object : TypeToken<List<LinkMicCommandEntity>>() {}.type
        )

        // A null parse result dispatches nothing.
        list?.let {
            it.forEach {
                // Sent only when micApplyEntity and its waitList are both non-null.
                it.micApplyEntity?.waitList?.let { micWaitList ->
                    mainHandler.post {
                        onMicWaitList(micWaitList)
                    }
                }
                it.micAssistConfirmEntity?.let { entity ->
                    mainHandler.post {
                        onMicAssistConfirm(entity)
                    }
                }
                it.micStartEntity?.let { entity ->
                    mainHandler.post {
                        onMicStart(entity)
                    }
                }
                it.micChannelEntity?.let { entity ->
                    mainHandler.post {
                        onMicChannel(entity)
                    }
                }
                it.micStopEntity?.let { entity ->
                    mainHandler.post {
                        onMicStop(entity)
                    }
                }
            }

        }
    }

    abstract fun onMicAssistConfirm(entity: MicAssistConfirmEntity)

    abstract fun onMicChannel(entity: MicChannelEntity)

    abstract fun onMicStart(entity: MicStartEntity)

    abstract fun onMicStop(entity: MicStopEntity)

    abstract fun onMicWaitList(waitList: ArrayList<MicWaitingUser>)
}
