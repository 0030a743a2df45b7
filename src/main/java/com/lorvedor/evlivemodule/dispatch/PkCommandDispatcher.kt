/*
 * Routes a JSON array of PK commands to per-command callbacks on the main thread. dispatchCommands
 * parses the text into PKCommandEntity objects and checks twenty optional fields of each element
 * in a fixed order. Each non-null field is logged at once on the calling thread, and its handler
 * is posted to a main-Looper Handler. Subclasses override the open handlers they care about; as
 * written, every one of those has an empty body. The handlers are posted rather than called, so
 * when dispatchCommands runs on the main thread they run only after the whole batch has been
 * logged.
 */
package com.lorvedor.evlivemodule.dispatch

import android.os.Handler
import com.brivatix.commen.util.LogTag
import android.os.Looper
import com.lorvedor.evlivemodule.parser.pk.PKCommandEntity
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkExceptionEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkMatchEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeAcceptEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeApplyEntity
import com.lorvedor.evlivemodule.parser.pk.PkTimeoutEntity
import com.brivatix.commen.util.GiftLogHelper
import com.brivatix.commen.util.LogHelper
import com.talteren.network.bean.pk.PkResultEntity
import com.google.gson.reflect.TypeToken

abstract class PkCommandDispatcher() {

    /**
     * All twenty handler calls go through this Handler, so they reach subclasses on the UI thread
     * in the order they were posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The checks are independent, not else-if. An element carrying both pkResult and pkEnd logs
     * and posts both, with onPkResult first and onPkEnd second, because pkResult is tested
     * earlier.
     */
    fun dispatchCommands(content: String) {
        val list = GiftLogHelper.fromJson<List<PKCommandEntity>>(
            content,
            object : TypeToken<List<PKCommandEntity>>() {}.type
        )
        // A null parse result skips everything, and an empty array does nothing.
        list?.forEach {
            // The log line is written before the post, so it comes before the handler call even
            // when that call waits behind other queued messages.
            it.pkMatch?.let { pkMatchEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkMatch >> $pkMatchEntity")
                mainHandler.post {
                    onPkMatch(pkMatchEntity)
                }
            }
            // pkReject is routed to onPkRefuse, which takes a PkRefuseEntity.
            it.pkReject?.let { pkRefuseEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkReject >> $pkRefuseEntity")
                mainHandler.post {
                    onPkRefuse(pkRefuseEntity)
                }
            }
            it.pkChannel?.let { pkChatEntity ->
                pkChatEntity.thirdPartType
                pkChatEntity.agoraToken
                pkChatEntity.channel
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkChannel >> $pkChatEntity")
                mainHandler.post {
                    onPkChannel(pkChatEntity)
                }
            }
            it.pkInfo?.let { pkInfoEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkInfo >> $pkInfoEntity")
                mainHandler.post {
                    onPkInfo(pkInfoEntity)
                }
            }
            // For pkScore and the later handlers that take no argument (cancelPunish, assign
            // reject and timeout, toggle mode, punish score, and guess push, end and reward), only
            // the field's presence matters: its content is logged but not passed on.
            it.pkScore?.let { pkScoreEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkScore >> $pkScoreEntity")
                mainHandler.post {
                    onPkScore()
                }
            }
            // PkResultEntity comes from the network bean package, not from parser.pk like the
            // other entity types.
            it.pkResult?.let { pkResultEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkResult >> $pkResultEntity")
                mainHandler.post {
                    onPkResult(pkResultEntity)
                }
            }
            it.cancelPunish?.let { pkCancelPunishEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：cancelPunish >> $pkCancelPunishEntity")
                mainHandler.post {
                    onCancelPunish()
                }
            }
            it.pkMatchTimeout?.let { pkTimeoutEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkMatchTimeout >> $pkTimeoutEntity")
                mainHandler.post {
                    onPkMatchTimeout(pkTimeoutEntity)
                }
            }
            // pkEndException goes to onPkException and is checked before pkEnd, so an element
            // carrying both posts onPkException first.
            it.pkEndException?.let { pkExceptionEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkEndException >> $pkExceptionEntity")
                mainHandler.post {
                    onPkException(pkExceptionEntity)
                }
            }
            it.pkEnd?.let { pkEndEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkEnd >> $pkEndEntity")
                mainHandler.post {
                    onPkEnd(pkEndEntity)
                }
            }
            it.pkRevengeAccept?.let { pkRevengeAcceptEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkRevengeAccept >> $pkRevengeAcceptEntity")
                mainHandler.post {
                    onPkRevengeAccept(pkRevengeAcceptEntity)
                }
            }
            it.pkRevengeApply?.let { pkRevengeApplyEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkRevengeApply >> $pkRevengeApplyEntity")
                mainHandler.post {
                    onPkRevengeApply(pkRevengeApplyEntity)
                }
            }
            // Passed to onPkAssignInvite, whose parameter has the same PkMatchEntity type as
            // onPkMatch, so a subclass can tell an assigned invite from a matched one only by
            // which handler fires.
            it.pkAssignInvite?.let { pkMatchEntity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkAssignInvite >> $pkMatchEntity")
                mainHandler.post {
                    onPkAssignInvite(pkMatchEntity)
                }
            }
            it.pkAssignReject?.let { pkAssignReject ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkAssignReject >> $pkAssignReject")
                mainHandler.post {
                    onAssignReject()
                }
            }
            it.pkAssignConfirmTimeout?.let { pkAssignConfirmTimeout ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkAssignConfirmTimeout >> $pkAssignConfirmTimeout")
                mainHandler.post {
                    onAssignConfirmTimeout()
                }
            }
            it.pkToggleMode?.let { pkToggleMode ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkToggleMode >> $pkToggleMode")
                mainHandler.post {
                    onToggleMode()
                }
            }
            it.pkPunishScore?.let { entity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkPunishScore >> $entity")
                mainHandler.post {
                    onPunishScore()
                }
            }
            it.pkGuessPush?.let { entity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkGuessPush >> $entity")
                mainHandler.post {
                    onGuessPush()
                }
            }
            it.pkGuessEnd?.let { entity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkGuessEnd >> $entity")
                mainHandler.post {
                    onGuessEnd()
                }
            }
            it.pkGuessReward?.let { entity ->
                LogHelper.log(LogTag.getTag(), "收到PK指令：pkGuessReward >> $entity")
                mainHandler.post {
                    onGuessReward()
                }
            }
        }
    }

    /**
     * Open handlers do nothing by default, so a subclass overrides only those it needs. The
     * nullable parameters still receive non-null values from dispatchCommands, because each call
     * sits inside a ?.let.
     */
    open fun onPkMatch(pkMatchEntity: PkMatchEntity?) {
    }

    open fun onPkRevengeApply(pkRevengeApplyEntity: PkRevengeApplyEntity) {
    }

    open fun onPkResult(pkResultEntity: PkResultEntity) {
    }

    open fun onPkRevengeAccept(pkRevengeAcceptEntity: PkRevengeAcceptEntity) {
    }

    open fun onPkInfo(pkInfoEntity: PkInfoEntity?) {
    }

    open fun onPkChannel(pkChannelEntity: PkChannelEntity) {
    }

    open fun onPkEnd(pkEndEntity: PkEndEntity) {
    }

    open fun onPkException(pkExceptionEntity: PkExceptionEntity) {
    }

    open fun onPkRefuse(pkRefuseEntity: PkRefuseEntity) {
    }

    open fun onPkMatchTimeout(pkTimeoutEntity: PkTimeoutEntity?) {
    }

    open fun onPkAssignInvite(pkMatchEntity: PkMatchEntity?) {
    }

    private fun onPkScore() {
    }

    private fun onCancelPunish() {
    }

    private fun onAssignReject() {

    }

    private fun onAssignConfirmTimeout() {

    }

    private fun onToggleMode() {

    }

    private fun onPunishScore() {

    }

    private fun onGuessPush() {

    }
    private fun onGuessEnd() {

    }

    private fun onGuessReward() {

    }
}
