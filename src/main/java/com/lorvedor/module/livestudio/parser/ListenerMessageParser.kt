/*
 * Passes each parsed chat message on to a LiveMessageHandler: each sub-payload checked below that
 * is non-null triggers its matching callback. BaseMessageParser posts onMessage to the main
 * looper, so every callback here runs on the main thread. One message can carry several payloads.
 * Those present are delivered in the fixed order written below, so the listener may get several
 * calls for a single message.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity

/**
 * The listener is fixed at construction, and every callback from this parser goes to it.
 */
class ListenerMessageParser(val listener: LiveMessageHandler) : BaseMessageParser() {
    override fun onMessage(message: ChatMessageEntity) {
        val barrage = message.barrage
        if (barrage != null) {
            listener.onBarrage(barrage)
        }
        // hibiBarrage also goes to onBarrage, so a message holding both fields produces two
        // onBarrage calls, barrage first.
        message.hibiBarrage?.let {
            listener.onBarrage(it)
        }
        val worldLoudspeaker = message.worldLoudspeaker
        if (worldLoudspeaker != null) {
            listener.onWorldLoudspeaker(worldLoudspeaker)
        }

        val hourHotEntityChange = message.hourHotEntityChange
        if (hourHotEntityChange != null) {
            listener.onHourHot(hourHotEntityChange)
        }

        val managerController = message.managerController
        if (managerController != null) {
            listener.onManagerController(managerController)
        }
        val giftAward = message.giftAward
        if (giftAward != null) {
            listener.onGiftAward(giftAward)
        }

        // thumbsUpReward is delivered through onPraiseMmd.
        val praiseMmdEntity = message.thumbsUpReward
        if (praiseMmdEntity != null) {
            listener.onPraiseMmd(praiseMmdEntity)
        }

        message.contributorChanged
        val audienceRank = message.audienceRank
        if (audienceRank != null) {
            listener.onAudienceRank(audienceRank)
        }

        val guardInfo = message.guardInfo
        if (guardInfo != null) {
            listener.onGuardInfo(guardInfo)
        }

        // grabSeat goes to onSeatInfo. The separate seatOrderChanged field further down goes to
        // onGrabSeatChanged.
        message.grabSeat?.let {
            listener.onSeatInfo(it)
        }

        val nobleOpenMessage = message.buyNobleMsg
        if (nobleOpenMessage != null) {
            listener.onNobleOpen(nobleOpenMessage)
        }
        val levelMessage = message.levelMsg
        if (levelMessage != null) {
            listener.onLevelMessage(levelMessage)
        }

        val fansGroupTaskEntity = message.fansGroupTask
        if (fansGroupTaskEntity != null) {
            listener.onFansGroupTask(fansGroupTaskEntity)
        }

        val fansGroupJoin = message.fansGroupJoin
        if (fansGroupJoin != null) {
            listener.onFansGroupJoin(fansGroupJoin)
        }

        // livingShowSeat maps to onRecorderSeatChange.
        val recorderSeatChange = message.livingShowSeat
        if (recorderSeatChange != null) {
            listener.onRecorderSeatChange(recorderSeatChange)
        }

        val grabSeatChanged = message.seatOrderChanged
        if (grabSeatChanged != null) {
            listener.onGrabSeatChanged(grabSeatChanged)
        }

        val anchorTask = message.anchorTask
        if (anchorTask != null) {
            listener.onAnchorTask(anchorTask)
        }
        val hourRankTop = message.hourRankTop
        if (hourRankTop != null) {
            listener.onHourRankTop(hourRankTop)
        }
        val hourRankCancel = message.hourRankCancel
        if (hourRankCancel != null) {
            listener.onHourRankCancel(hourRankCancel)
        }
        val becomeGuardian = message.becomeGuardian
        if (becomeGuardian != null) {
            listener.onBecomeGuardian(becomeGuardian)
        }
        val guardianUpgradeEntity = message.guardianUpgrade
        if (guardianUpgradeEntity != null) {
            listener.onGuardianUpgrade(guardianUpgradeEntity)
        }
        // popularRedPack is reported through onRedEnvelop and giftRedPack through
        // onRedEnvelopResult. Field and callback names differ, so match them by these lines rather
        // than by name.
        val popularRedPack = message.popularRedPack
        if (popularRedPack != null) {
            listener.onRedEnvelop(popularRedPack)
        }
        val giftRedPack = message.giftRedPack
        if (giftRedPack != null) {
            listener.onRedEnvelopResult(giftRedPack)
        }
        // soloInform maps to onOneToOne.
        val soloInform = message.soloInform
        if (soloInform != null) {
            listener.onOneToOne(soloInform)
        }
        // The three bench fields map, in this order, to start, settled and result: benchStart,
        // then benchInfo to onGrabBenchSettled, then benchResult.
        val benchStart = message.benchStart
        if (benchStart != null) {
            listener.onGrabBenchStart(benchStart)
        }

        val benchInfo = message.benchInfo
        if (benchInfo != null) {
            listener.onGrabBenchSettled(benchInfo)
        }

        val benchResult = message.benchResult
        if (benchResult != null) {
            listener.onGrabBenchResult(benchResult)
        }
        val videoSwitch = message.videoSwitch
        if (videoSwitch != null) {
            listener.onVideoSwitch(videoSwitch)
        }
        val videoModifyPrice = message.videoModifyPrice
        if (videoModifyPrice != null) {
            listener.onVideoModifyPrice(videoModifyPrice)
        }
        // kickedOutRoom maps to onKickUser.
        val kickedOutRoom = message.kickedOutRoom
        if (kickedOutRoom != null) {
            listener.onKickUser(kickedOutRoom)
        }
        val shutup = message.shutup
        if (shutup != null) {
            listener.onShutup(shutup)
        }
        // wishInfo is checked last, so whenever it is present, onWishInfo is the final callback
        // for that message.
        val wishInfo = message.wishInfo
        if (wishInfo != null) {
            listener.onWishInfo(wishInfo)
        }
    }
}
