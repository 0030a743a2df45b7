package com.renrovia.window.parser

import com.brivatix.commen.util.GiftLogHelper
import com.google.gson.reflect.TypeToken
import com.lorvedor.evlivemodule.parser.pk.PKCommandEntity
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity

/**
 * Reads the PK events out of a room's pass-through message (a JSON array of PK commands) for a
 * view that only shows the PK, and calls the matching hook for each part of each command; the
 * hooks do nothing until overridden. Runs on the caller's thread.
 */
abstract class PkEventAdapter {

    fun handleMessage(json: String) {
        val commands = GiftLogHelper.fromJson<List<PKCommandEntity>>(
            json, object : TypeToken<List<PKCommandEntity>>() {}.type
        ) ?: return
        for (command in commands) {
            command.pkInfo?.let { onPKStart(it) }
            command.pkToggleMode?.let { onPKModeChanged(it) }
            command.pkScore?.let { onPKScoreChanged(it) }
            command.pkPunishScore?.let { onPKPunishScoreChanged(it) }
            command.cancelPunish?.let { onPKCancelPunish(it) }
            command.pkGuessPush?.let { onPKGuessPush(it) }
            command.pkGuessEnd?.let { onPKGuessEnd(it) }
            command.pkGuessReward?.let { onPKGuessReward(it) }
            command.pkResult?.let { onPKResult(it) }
            if (command.pkEnd != null || command.pkEndException != null) onPKEnd()
        }
    }

    open fun onPKStart(pkInfoEntity: PkInfoEntity?) {}

    open fun onPKModeChanged(pkToggleMode: PkToggleMode?) {}

    open fun onPKScoreChanged(scoreEntity: PkScoreEntity?) {}

    open fun onPKPunishScoreChanged(pkPunishScoreEntity: PkPunishScoreEntity?) {}

    open fun onPKCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?) {}

    open fun onPKGuessPush(pkGuessPushEntity: PkGuessPushEntity?) {}

    open fun onPKGuessEnd(pkGuessEndEntity: PkGuessEndEntity?) {}

    open fun onPKGuessReward(chipReward: PkChipReward?) {}

    open fun onPKResult(entity: PkResultEntity?) {}

    open fun onPKEnd() {}
}
