/*
 * Every field is nullable, so any key the server leaves out stays null and readers must check for
 * it; the nested TrtcConfig holds its three string ids the same way. The lists are mutable
 * ArrayLists except liveRightMenu, a List whose elements may themselves be null.
 */
package com.talteren.network.bean

import java.io.Serializable

/**
 * The app configuration from the server: page links, feature signs (a non-empty sign turns a
 * feature on), gift ids and lists, and the TRTC ids. AppConfig keeps it as JSON.
 */
class AppConfigEntity : Serializable {
    var gmShopURL: String? = null
    var bvUrl: String? = null
    /**
     * This is a nullable Long rather than a primitive, so a missing value stays null instead of
     * reading as zero.
     */
    var videoMinDuration: Long? = null
    var rankClick: String? = null
    var chatTASign: String? = null
    var chatRPSign: String? = null
    var fansClubSign: String? = null
    var videoPyHash: String? = null
    var certModelList: ArrayList<CertificationEntity>? = null
    var mlDesc: String? = null
    var micSign: String? = null
    var videoPmDesc: String? = null
    var freeGiftID: String? = null
    var quickGiftID: String? = null
    var giftSendingOptionList: ArrayList<Int>? = null
    var meiqiaAccessKey: String? = null
    var dcoinShareURL: String? = null
    var pspMD5: String? = null
    var defaultCoverWall: String? = null
    var pkSign: String? = null
    var pkBg: String? = null
    var wishDesc: String? = null
    var registerAwardDesc: String? = null
    var topUpAgreementURL: String? = null
    var userAgreementURL: String? = null
    var privacyAgreementURL: String? = null
    var bigWheelURL: String? = null
    var userCertUrl: String? = null
    var shareInfoList: ArrayList<ShareEntity>? = null
    var hourRankUrl: String? = null
    var oneSidePkDesc: String? = null
    var oneSidePkJumpDesc: String? = null
    var anLiveUrl: String? = null
    var webRechargeUrl: String? = null
    var myTaskURL: String? = null
    var myLevelURL: String? = null
    var liveRightMenu: List<Int?>? = null
    var myTitleURL: String? = null
    var myAchievementURL: String? = null
    var wishBoostOptionList: ArrayList<BoostOption>? = null
    var broadcastChannel: String? = null
    var livePresetCommentList: ArrayList<String>? = null
    var agoraAppID: String? = null
    /**
     * This is null when the server sends no TRTC block, and each id inside it can also be null on
     * its own.
     */
    var trtcConfig: TrtcConfig? = null
    var liveBroadcastDesc: String? = null

    /** The Tencent TRTC ids. */
    class TrtcConfig : Serializable {
        var appId: String? = null
        var bizId: String? = null
        var sdkappId: String? = null
    }
}
