package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.lorvedor.evlivemodule.dispatch.MicCommandDispatcher
import com.lorvedor.evlivemodule.dispatch.PkCommandDispatcher
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicChannelEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity

/**
 * The media side of a room shared by anchor and watcher: the preview and player views, and the
 * switches between a plain live, link-mic and PK. The room's pass-through (custom) messages carry
 * the link-mic and PK commands; a link-mic channel or start turns link-mic on, its stop turns it
 * off; a PK channel starts a one-way PK (pkType 2) or a two-way one, and the PK's end returns to
 * the plain live; the PK model's status follows both.
 */
abstract class StudioManager(applicationContext: Context, storeOwner: ViewModelStoreOwner) :
    BaseStudioManager(applicationContext, storeOwner) {

    val appContext: Context = applicationContext

    protected var previewView: PusherPreviewView? = null
        private set

    protected var playerView: EVMediaPlayerView? = null
        private set

    val isMessageLooperResumed: Boolean
        get() = messageLooperResumed

    fun setPreviewView(view: PusherPreviewView?) {
        previewView = view
    }

    fun setPlayerView(view: EVMediaPlayerView?) {
        playerView = view
    }

    abstract fun prepareLinkMic()

    abstract fun resetLinkMic()

    abstract fun startSinglePK(pkChannelEntity: PkChannelEntity)

    abstract fun startDoublePK(pkChannelEntity: PkChannelEntity)

    /** Opens the room's message server for sending, at [ip]:[port], for this room. */
    protected fun initMessageService2(any: Any, ip: String, port: String) {
        EVLiveStudioMessageSender.getInstance().joinRoom(any, vid ?: "", ip, port)
    }

    /** A replay: only the room's messages are polled (nothing can be sent to a past live). */
    protected fun joinPlaybackByVid(any: Any, vid: String, hcsIp: String, hcsPort: String) {
        messageLooper.start(any, vid, hcsIp, hcsPort)
    }

    private val micCommands = object : MicCommandDispatcher() {
        override fun onMicAssistConfirm(entity: MicAssistConfirmEntity) {}

        override fun onMicChannel(entity: MicChannelEntity) {
            prepareLinkMic()
        }

        override fun onMicStart(entity: MicStartEntity) {
            prepareLinkMic()
        }

        override fun onMicStop(entity: MicStopEntity) {
            resetLinkMic()
        }

        override fun onMicWaitList(waitList: ArrayList<MicWaitingUser>) {}
    }

    private val pkCommands = object : PkCommandDispatcher() {
        override fun onPkChannel(pkChannelEntity: PkChannelEntity) {
            if (pkChannelEntity.pkType == 2) startSinglePK(pkChannelEntity) else startDoublePK(pkChannelEntity)
            pkModel.updateStatus(PKModel.PKStatus.PK_CONNECTED)
        }

        override fun onPkEnd(pkEndEntity: PkEndEntity) {
            resetLinkMic()
            pkModel.updateStatus(PKModel.PKStatus.NONE)
        }
    }

    open fun onEVLiveStudioReceiveCustomMessage(json: String) {
        micCommands.dispatchCommands(json)
        pkCommands.dispatchCommands(json)
    }
}
