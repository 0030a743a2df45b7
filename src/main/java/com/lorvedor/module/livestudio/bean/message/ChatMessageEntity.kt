package com.lorvedor.module.livestudio.bean.message

import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.WishInfo

/**
 * One live-room socket message. Each field is one message kind; BaseMessageParser reads a JSON
 * array of these and ListenerMessageParser hands every non-null field to its callback.
 */
class ChatMessageEntity {
    var barrage: BarrageEntity? = null
    var hibiBarrage: BarrageEntity? = null
    var hibiComment: ExtraCommentEntity? = null
    var worldLoudspeaker: WorldLoudspeakerEntity? = null
    var hourHotEntityChange: HourHotEntity? = null
    var managerController: ManagerControllerEntity? = null
    var giftAward: GiftAwardEntity? = null
    var thumbsUpReward: PraiseMmdEntity? = null
    var contributorChanged: Any? = null
    var audienceRank: AudienceRank? = null
    var guardInfo: GuardInfo? = null
    var grabSeat: SeatInfoEntity? = null
    var buyNobleMsg: NobleOpenMessageEntity? = null
    var levelMsg: LevelMessageEntity? = null
    var fansGroupTask: FansGroupTaskEntity? = null
    var fansGroupJoin: FansGroupJoin? = null
    var livingShowSeat: RecorderSeatChange? = null
    var seatOrderChanged: GrabSeatChanged? = null
    var anchorTask: AnchorTaskEntity? = null
    var hourRankTop: HourRankTop? = null
    var hourRankCancel: HourRankCancel? = null
    var becomeGuardian: BecomeGuardian? = null
    var guardianUpgrade: GuardianUpgradeEntity? = null
    var popularRedPack: RedEnvelop? = null
    var giftRedPack: RedEnvelop? = null
    var soloInform: OneToOneEntity? = null
    var benchStart: GrabBenchStart? = null
    var benchInfo: GrabBenchResult? = null
    var benchResult: GrabBenchResult? = null
    var videoSwitch: VideoSwitchEntity? = null
    var videoModifyPrice: VideoModifyPrice? = null
    var kickedOutRoom: KickUserMessage? = null
    var shutup: ShutupMsgEntity? = null
    var wishInfo: WishInfo? = null

    /** A paid barrage: who sent it and its text; a stealthy sender flies without a name. */
    class BarrageEntity {
        var name: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var content: String? = null
        var isStealth: Boolean? = null
    }

    /** A world horn, sent to every live room. */
    class WorldLoudspeakerEntity {
        var name: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var content: String? = null
    }

    /** The room's like goal: current of total likes, and its description. */
    class PraiseMmdEntity {
        var current: Int = 0
        var total: Int = 0
        var desc: String? = null
    }

    /** The viewers' scores in this room (name -> score); the watcher list sorts by them. */
    class AudienceRank {
        var scores: HashMap<String, Int>? = null
    }
    class GuardInfo
    /** A viewer reached a new level. */
    class LevelMessageEntity {
        var name: String? = null
        var level: Int = 0
    }
    class FansGroupTaskEntity { var taskExpireAt: Long = 0 }
    class FansGroupJoin
    class RecorderSeatChange { var showSeat: Boolean = false }
    class GrabSeatChanged
    class AnchorTaskEntity
    class HourRankTop
    class HourRankCancel
    class BecomeGuardian
    class GrabBenchStart
    class GrabBenchResult

    /** A lucky-gift award: the winner's name and the coins won, as text. */
    class GiftAwardEntity {
        var name: String? = null
        var ecoin: String? = null
    }

    class RedEnvelop {
        var code: String? = null
        var coin: Int? = null
        var logoUrl: String? = null
        var time: Long = 0
        var title: String? = null
        var type: Int? = null
        var duration: Int? = null
        var endTime: Long? = null
        var multiple: Int? = null
    }

    /** Extra comment; type "3" is a recharge notice whose data.message holds #from# and #prize#. */
    class ExtraCommentEntity {
        var type: String? = null
        var data: ExtraCommentData? = null
    }

    class ExtraCommentData {
        var message: String? = null
        var from: String? = null
        var prize: String? = null
    }

    /** A gift runway banner. An empty runType is a gift runway; otherwise runType 2..5 picks the text. */
    class RunwayEntity {
        var runType: String? = null
        var goodsId: String? = null
        var from: String? = null
        var to: String? = null
        var number: String? = null
        var runMsgFormat: String? = null
        var vid: String = ""
        var level: Int = 0
        var data: RunwayData? = null
    }

    class RunwayData {
        var from: String? = null
        var to: String? = null
        var number: String? = null
        var toolLogo: String? = null
        var runMsgFormat: String? = null
    }
}
