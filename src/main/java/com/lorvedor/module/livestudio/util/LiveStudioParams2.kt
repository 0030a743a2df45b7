/*
 * Holds the state of the current live room in one process-wide object. This covers room and stream
 * ids, the anchor profile, room texts, PK and link ids, and an in-memory audience list. Other code
 * reads and writes the fields directly. reset() must run between rooms so values from one room do
 * not leak into the next. The audience list is keyed only by nickname. updateAudience adds a
 * placeholder entry or removes all entries with that name, and containsUser checks membership.
 */
package com.lorvedor.module.livestudio.util

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo

@Deprecated("用mLiveStudioParams 每个直播间各自管理，不适用静态，静态不好维护，处理不好容易信息错乱")
object LiveStudioParams2 {

    var isLiving = false

    var liveId: String? = null

    var anchorId: String? = null
    var streamId: String? = null
    var nickName: String?= null
    var avatarUrl: String? = null
    var adminFlag: Boolean = false
    var fanLevel: Int = 0 //粉丝等级

    var roomTitle: String? = null
    var isFollowed: Boolean = false

    /**
     * Defaults to true, and reset() restores true rather than false.
     */
    var isInitialized = true

    //直播封面url
    var coverUrl: String? = null

    //直播间公告
    var roomNotice: String? = null

    var extraInfo: String? = null

    //是否PK中
    var pkStatus: String? = null

    var linkId: String? = null

    var sessionId: String? = null

    var bgmUrl: String? = null

    //分享文案
    var shareText: String? = null

    var audienceList: ArrayList<LiveStudioUserInfo>? = null

    /**
     * Creates the list lazily on first use. Adds are skipped when the name is already present.
     * Removal collects the matches first and then calls removeAll, so the list is not changed
     * while forEach iterates it.
     */
    fun updateAudience(addAudience: Boolean, name: String) {
        var audiences = audienceList
        if (audiences == null) {
            audiences = ArrayList()
        }
        if (addAudience) {
            if(!containsUser(name)){
                // Only the name field carries data. The other fields are empty strings, false, 0
                // or null.
                audiences.add(LiveStudioUserInfo("", name, "", "", "", "", "", "", "", "", "", false, 0, null, "", 0, false, null))
            }
        } else {
            val sameNickName = mutableListOf<LiveStudioUserInfo>()
            audiences.forEach {
                if (it.name == name) {
                    sameNickName.add(it)
                }
            }
            if (sameNickName.isNotEmpty()) {
                audiences.removeAll(sameNickName)
            }
        }
        audienceList = audiences
    }

    fun containsUser(nickName: String?): Boolean {
        var exist = false
        (audienceList ?: arrayListOf()).forEach {
            if (it.name == nickName) {
                exist = true
                // return@forEach only moves on to the next element. The loop still visits every
                // entry, but exist stays true once set.
                return@forEach
            }
        }
        return exist
    }

    /**
     * Sets every field back to its declared default, including clearing the audience list.
     */
    fun reset() {
        isLiving = false
        liveId = null
        anchorId = null
        streamId = null
        nickName = null
        avatarUrl = null
        adminFlag = false
        fanLevel = 0
        roomTitle = null
        isFollowed = false
        isInitialized = true
        coverUrl = null
        roomNotice = null
        shareText = null
        audienceList = null
        extraInfo = null

        pkStatus = null
        linkId = null
        sessionId = null
        bgmUrl = null
    }
}
