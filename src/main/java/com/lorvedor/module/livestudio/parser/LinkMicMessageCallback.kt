package com.lorvedor.module.livestudio.parser

import com.lorvedor.evlivemodule.dispatch.MicCommandDispatcher
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicChannelEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser

/**
 * The link-mic commands of a room's custom messages, for the room's mic entries and dialogs:
 * [parse] hands each command to its hook on the main thread. The RTC channel command is left to
 * the studio manager, which joins the channel.
 */
abstract class LinkMicMessageCallback {

    private val dispatcher = object : MicCommandDispatcher() {
        override fun onMicAssistConfirm(entity: MicAssistConfirmEntity) =
            this@LinkMicMessageCallback.onMicAssistConfirm(entity)

        override fun onMicChannel(entity: MicChannelEntity) {}

        override fun onMicStart(entity: MicStartEntity) = this@LinkMicMessageCallback.onMicStart(entity)

        override fun onMicStop(entity: MicStopEntity) = this@LinkMicMessageCallback.onMicStop(entity)

        override fun onMicWaitList(waitList: ArrayList<MicWaitingUser>) = onMicWaitingList(waitList)
    }

    fun parse(json: String) {
        dispatcher.dispatchCommands(json)
    }

    abstract fun onMicAssistConfirm(entity: MicAssistConfirmEntity?)

    abstract fun onMicStop(entity: MicStopEntity?)

    abstract fun onMicStart(entity: MicStartEntity?)

    abstract fun onMicWaitingList(list: ArrayList<MicWaitingUser>?)
}
