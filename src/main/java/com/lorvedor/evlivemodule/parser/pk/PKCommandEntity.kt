/*
 * Carries one PK command from the room's command stream, with twenty nullable fields, one for each
 * command kind. A receiver finds out which command arrived by checking which field is not null.
 * Score and result payloads use types from another network package.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import java.io.Serializable

/** One PK command of the room's command stream; exactly the parts of this command are set. */
class PKCommandEntity : Serializable {
    var pkMatch: PkMatchEntity? = null
    var pkReject: PkRefuseEntity? = null
    var pkChannel: PkChannelEntity? = null
    var pkInfo: PkInfoEntity? = null
    var pkScore: PkScoreEntity? = null
    var pkResult: PkResultEntity? = null
    var cancelPunish: PkCancelPunishEntity? = null
    var pkMatchTimeout: PkTimeoutEntity? = null
    var pkEndException: PkExceptionEntity? = null
    var pkEnd: PkEndEntity? = null
    var pkRevengeAccept: PkRevengeAcceptEntity? = null
    var pkRevengeApply: PkRevengeApplyEntity? = null
    /**
     * The designated-PK invite, reject and confirm-timeout fields reuse the match, refuse and
     * timeout payload types. Only the field name tells them apart from the random-match commands.
     */
    var pkAssignInvite: PkMatchEntity? = null
    var pkAssignReject: PkRefuseEntity? = null
    var pkAssignConfirmTimeout: PkTimeoutEntity? = null
    var pkToggleMode: PkToggleMode? = null
    var pkPunishScore: PkPunishScoreEntity? = null
    var pkGuessPush: PkGuessPushEntity? = null
    var pkGuessEnd: PkGuessEndEntity? = null
    var pkGuessReward: PkChipReward? = null
}
