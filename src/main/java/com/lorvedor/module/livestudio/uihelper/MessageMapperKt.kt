/*
 * Adapts live-studio message beans into the interface objects and view-layer entities used for
 * comments, gifts, audience and red envelopes. Comment and audience items are anonymous objects
 * whose getters mostly read the source bean on each call. Each comment item also keeps its own
 * selection flag. Audience items add setter-backed fields seeded from the bean. Gift,
 * red-envelope, watching-user and hot red-envelope conversions instead build concrete entities
 * once. Every list conversion keeps input order and returns a new ArrayList.
 */
package com.lorvedor.module.livestudio.uihelper

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.util.UserLevelIconProvider
import com.lorvedor.module.livestudio.view.CommentReplyInfo
import com.lorvedor.module.livestudio.view.HotRedEnvelopeInfo
import com.lorvedor.module.livestudio.view.RedEnvelopeInfo
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo
import com.brivatix.commen.util.GiftLogHelper
import com.brivatix.commen.util.LogHelper
import com.brivatix.commen.util.NumberUtil
import com.brivatix.common.util.NumberUtils
import com.brivatix.resources.bean.WatchingUserEntity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.studio.StudioEntity

/**
 * Wraps a single comment whose text, rank and reply target are passed separately. Fans level and
 * group come from the studio entity, and title color and name come from locally stored user info.
 */
fun createCommentItem(comment: String, commentInfo: LiveStudioCommentInfo?, rank: Int?, entity: StudioEntity?, replyInfo: CommentReplyInfo?): LiveStudioComment {
    // Read once when the item is built, so title color and name reflect the locally stored user at
    // that moment rather than any field of commentInfo.
    val upManager = AppLocalConfig.getUserInfo()
    return object : LiveStudioComment {
        // Per-item selection state; it starts unselected and changes only through setSelected.
        private var isSelected = false
        override fun getName(): String {
            return commentInfo?.name ?: ""
        }

        override fun getNickname(): String {
            return commentInfo?.nickname ?: ""
        }

        override fun getCommentId(): String {
            // Fixed id for every item built here, unlike toCommentItems, which uses the bean's own
            // commentId.
            return "0"
        }

        override fun getCommentContent(): String {
            return comment
        }

        override fun getNl(): Int {
            return commentInfo?.nl ?: 0
        }

        override fun getLevel(): Int {
            return NumberUtil.toInt(commentInfo?.lvl, 0)
        }

        override fun getRank(): Int {
            return rank ?: 0
        }

        override fun getVipLevel(): Int {
            return commentInfo?.vlvl ?: 0
        }

        override fun getAgt(): Int {
            return commentInfo?.agt ?: 0
        }

        override fun getGt(): Int {
            return commentInfo?.gt ?: 0
        }

        // Scans uui in order. Because forEach is inline, the return inside it exits this method at
        // the first entry whose type is 2. With entries [type 1, type 2 level 5, type 2 level 7],
        // level 5 is looked up, and a null config result is returned without trying level 7.
        override fun getLevelIconUrl(): String? {
            val uui = commentInfo?.uui
            // A null uui list means no level icon.
            val list = uui ?: return null
            list.forEach { uui ->
                if (2 == uui.type) {
                    return AppResources.getUiConfig18(uui.level)?.url
                }
            }
            return null
        }
        override fun getReplyTargetName(): String? {
            return replyInfo?.name
        }

        override fun getReplyTargetNickname(): String? {
            return replyInfo?.nickname
        }

        override fun isSelected(): Boolean {
            return isSelected
        }

        override fun setSelected(selected: Boolean) {
            isSelected = selected
        }

        override fun isUv(): Boolean {
            return commentInfo?.uv ?: false
        }

        override fun getTitleColor(): String? {
            return upManager?.titleColor
        }

        override fun getTitleName(): String? {
            return upManager?.titleName
        }

        override fun getFansLevel(): Int? {
            // Both fans level and group name are null when entity or its fansGroupJoinMsg is
            // absent.
            return entity?.fansGroupJoinMsg?.level
        }

        override fun getGroupName(): String? {
            return entity?.fansGroupJoinMsg?.groupName
        }
        override fun isMysteryMan(): Boolean {
            return commentInfo?.isMysteryMan ?: false
        }
    }
}

/**
 * Wraps each comment bean as a LiveStudioComment in input order, logging the bean first. The
 * groupName and fansLevel arguments are shared by every item built from this list.
 */
fun ArrayList<LiveStudioCommentInfo>.toCommentItems(groupName: String?, fansLevel: Int?): ArrayList<LiveStudioComment> {
    // Captures the receiver so that inside apply, where this is the new result list, the source
    // list is still reachable.
    val list = this
    return ArrayList<LiveStudioComment>().apply {
        list.forEach { info ->
            LogHelper.debug("transferCommentInfoList", "消息：${GiftLogHelper.toLogString(info)}")
            add(object : LiveStudioComment {
                private var isSelected = false
                override fun getName(): String {
                    return info.name ?: ""
                }

                override fun getNickname(): String {
                    return info.nickname ?: ""
                }

                override fun getCommentId(): String {
                    // Built with a string template from the bean's commentId, so each item reports
                    // the bean's own id rather than the fixed value used by createCommentItem.
                    return "${info.commentId}"
                }

                override fun getCommentContent(): String {
                    return info.commentContent ?: ""
                }

                override fun getNl(): Int {
                    return info.nl
                }

                override fun getLevel(): Int {
                    return NumberUtils.toInt(info.lvl)
                }

                override fun getRank(): Int {
                    // Rank comes from the bean's fgt field here, not from a separate argument as
                    // in createCommentItem.
                    return info.fgt
                }

                override fun getVipLevel(): Int {
                    return info.vlvl
                }
                // Same rule as createCommentItem: the first uui entry of type 2 decides. A null
                // uui list, or no such entry, returns null before any config lookup.
                override fun getLevelIconUrl(): String? {
                    val levelUui = if (info.uui != null) {
                        info.uui.find { item -> item.type == 2 }?.level
                    } else {
                        return null
                    }
                    return if (levelUui == null) {
                        null
                    } else AppResources.getUiConfig18(levelUui)?.url
                }

                override fun getReplyTargetName(): String? {
                    return info.replyTargetName
                }

                override fun getReplyTargetNickname(): String? {
                    return info.replyTargetNickname
                }

                override fun getAgt(): Int {
                    return info.agt
                }

                override fun getGt(): Int {
                    return info.gt
                }

                override fun isSelected(): Boolean {
                    return isSelected
                }

                override fun setSelected(selected: Boolean) {
                    isSelected = selected
                }

                override fun isUv(): Boolean {
                    return info.uv
                }

                override fun getTitleColor(): String? {
                    // Title color and name come from the bean itself here, whereas
                    // createCommentItem takes them from local user config.
                    return info.tc
                }

                override fun getTitleName(): String? {
                    return info.tn
                }

                override fun getFansLevel(): Int? {
                    return fansLevel
                }

                override fun getGroupName(): String? {
                    return groupName
                }

                override fun isMysteryMan(): Boolean {
                    return info.isMysteryMan
                }
            })
        }
    }
}

/**
 * Builds one gift entity per bean in order, replacing null strings with empty strings and parsing
 * giftId and giftCount with NumberUtil.toInt; isMystery is taken from the bean's ls flag.
 */
fun ArrayList<LiveStudioGiftInfo>.toGiftItems(): ArrayList<LiveStudioCommentListView.LiveStudioGiftItemEntity> {
    val res = ArrayList<LiveStudioCommentListView.LiveStudioGiftItemEntity>()
    this.forEach { res.add(
            LiveStudioCommentListView.LiveStudioGiftItemEntity(
                    isMystery = it.ls,
                    name = it.name ?: "",
                    nickName = it.nickname ?: "",
                    avatar = it.avatar ?: "",
                    giftId = NumberUtil.toInt(it.giftId),
                    giftName = it.giftName ?: "",
                    giftCount = NumberUtil.toInt(it.giftCount),
                    giftCustomMessage = it.giftCustomMessage ?: ""))
    }
    return res
}

fun ArrayList<LiveStudioRedEnvelopeInfo>.toRedEnvelopeInfos(): ArrayList<RedEnvelopeInfo> {
    // Passes eleven bean fields positionally, so their order must match RedEnvelopeInfo's
    // constructor parameters; swapped arguments of matching types would compile and silently mix
    // up values.
    return ArrayList<RedEnvelopeInfo>().also { list ->
        forEach { info ->
            list.add(RedEnvelopeInfo(info.id, info.htp, info.title, info.logo, info.htm, info.flag, info.userName, info.userNickname, info.userAvatar, info.amount, info.isBest))
        }
    }
}

/**
 * Wraps each user bean as a WatcherInfo in input order. Name, nickname, avatar, nl, vip, uv and
 * ils are read from the bean on every call. Gt, level, fgt, agt and upLevel are copied once at
 * construction and can be overwritten by setters. Badge and ranking start at 0 and change only
 * through setters.
 */
fun ArrayList<LiveStudioUserInfo>.toAudienceItems(): ArrayList<WatcherInfo> {
    return ArrayList<WatcherInfo>().also {
        forEach { info ->
            it.add(object : WatcherInfo {
                // Backing fields for the setter-exposed values; these zero initializers run first,
                // and the init block below then seeds all but badge and ranking from the bean.
                private var badge: Int = 0
                private var ranking: Int = 0
                private var gt: Int = 0
                private var level: Int = 0
                private var fgt: Int = 0
                private var agt: Int = 0
                private var upLevel: Int = 0

                override fun getNl(): Int {
                    return NumberUtil.toInt(info.nl)
                }

                override fun getBadge(): Int {
                    return badge
                }

                override fun getName(): String {
                    return info.name ?: ""
                }

                override fun getRanking(): Int {
                    return ranking
                }

                override fun getAgt(): Int {
                    return agt
                }

                override fun setAgt(agt: Int) {
                    this.agt = agt
                }

                override fun getGt(): Int {
                    return gt
                }

                override fun setRanking(ranking: Int) {
                    this.ranking = ranking
                }

                override fun isUv(): Boolean {
                    return info.uv
                }

                override fun getLevel(): Int {
                    return level
                }

                override fun getNickname(): String {
                    return info.nickname ?: ""
                }

                override fun getFgt(): Int {
                    return fgt
                }

                // Kotlin runs initializers and init blocks in body order, so this block runs after
                // the zero initializers above. Its bean values are what the getters return until a
                // setter is called; a null up gives upLevel 0.
                init {
                    gt = NumberUtil.toInt(info.gt)
                    level = NumberUtil.toInt(info.lvl)
                    fgt = info.fgt
                    agt = info.agt
                    upLevel = info.up?.uml ?: 0
                }

                override fun getAvatar(): String {
                    return info.avatar ?: ""
                }

                override fun setFgt(fgt: Int) {
                    this.fgt = fgt
                }

                override fun getVip(): Int {
                    return NumberUtil.toInt(info.isVip)
                }

                override fun getUpLevel(): Int {
                    return upLevel
                }

                override fun setGt(gt: Int) {
                    this.gt = gt
                }

                override fun setBadge(badge: Int) {
                    this.badge = badge
                }

                override fun setLevel(level: Int) {
                    this.level = level
                }

                override fun setUpLevel(level: Int) {
                    this.upLevel = level
                }

                override fun getUserLevelIconUrl(): String? {
                    return UserLevelIconProvider.getUserLevelIconUrl(info)
                }
                override fun isLiveStealth(): Boolean {
                    return info.ils
                }
            })
        }
    }
}

/**
 * Copies each user bean into a new WatchingUserEntity, converting nl, gt and vlvl with
 * NumberUtil.toInt. Values are read once at conversion time, unlike the per-call getters of
 * toAudienceItems.
 */
fun ArrayList<LiveStudioUserInfo>.toWatchingUsers(): ArrayList<WatchingUserEntity> {
    return ArrayList<WatchingUserEntity>().also {
        forEach { info ->
            val user = WatchingUserEntity()
            user.setNickname(info.nickname)
            user.setName(info.name)
            user.setNoble_level(NumberUtil.toInt(info.nl))
            user.setUiid(info.uiid)
            user.setGt(NumberUtil.toInt(info.gt))
            user.setVip_level(NumberUtil.toInt(info.vlvl))
            user.setLiveStealth(info.ils)
            it.add(user)
        }
    }
}

fun ChatMessageEntity.RedEnvelop.toHotRedEnvelope(): HotRedEnvelopeInfo {
    // Arguments are positional, so they must stay in the same order as HotRedEnvelopeInfo's
    // constructor parameters.
    return HotRedEnvelopeInfo(code, coin, logoUrl, time, title, type, duration, endTime, multiple)
}
