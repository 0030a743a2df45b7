/*
 * Holds the state of one live room as mutable properties with defaults: the room id, anchor
 * profile and levels, the live, PK and mic-link flags, the stream address, share links, and the PK
 * and link ids. The class is open and Serializable, so it can be subclassed and sent through Java
 * serialization, for example as a Serializable Intent extra.
 */
package com.lorvedor.module.livestudio

import java.io.Serializable

open class LiveStudioParams : Serializable {
    /**
     * 直播间id
     */
    var vid: String = ""

    var anchorName: String? = null

    /**
     * 主播名称
     */
    var anchorNickname: String? = null

    var anchorAvatar: String? = null
    var hscIp: String? = null
    var hcsPort: String? = null

    /**
     * 是否正在直播
     */
    var isLiving: Boolean = false

    /**
     * 是否处于PK模式
     */
    var isPKing: Boolean = false

    var isMovie: Boolean = false

    /**
     * 是否处于连麦模式
     */
    var isMicLinking: Boolean = false

    /**
     * 是否允许连麦
     */
    var isAllowLinkMic: Boolean = false

    /**
     * 是否正在等待连麦
     */
    var isLinkMicWaiting: Boolean = false

    /**
     * 连麦用户名称
     */
    var linkMicWatcherName: String? = null

    /**
     * 连麦用户头像
     */
    var linkMicWatcherAvatar: String? = null

    /**
     * 主播粉丝团类型
     */
    var anchorFansGroupType: String? = null

    /**
     * 主播粉丝团等级
     */
    var anchorFansGroupLevel: String? = null

    /**
     * 主播粉丝团名称
     */
    var anchorFansGroupName: String? = null

    /**
     * 主播用户等级
     */
    var anchorUserLevel: Int=0

    /**
     * 主播VIP等级
     */
    var anchorVipLevel: Int=0

    /**
     * 主播贵族等级
     */
    var anchorNobleLevel: Int=0

    var anchorAnchorLevel: Int=0

    var streamerUrl: String? = null

    /**
     * PK ID(当前互动pk的id)
     */
    var pkId: String? = null

    /**
     * 连麦ID
     */
    var linkMicId: String? = null

    /**
     * 分享地址
     */
    var studioShareUrl: String? = null
    var studioShareThumbUrl: String? = null
    /**
     * Prints only vid, isLiving, streamerUrl, the fans group name and the anchor name, nickname
     * and avatar. Levels, ids, link-mic details and share urls are left out.
     */
    override fun toString(): String {
        return "LiveStudioParams(anchorName=$anchorName, anchorNickname=$anchorNickname, anchorAvatar=$anchorAvatar, isLiving=$isLiving, vid='$vid', streamerUrl=$streamerUrl, anchorFansGroupName=$anchorFansGroupName)"
    }

}
