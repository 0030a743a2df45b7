package com.talteren.network.bean.studio

import java.io.Serializable

/**
 * A live room as joined: its video, room message server (hcsIp, hcsPort), its permission code (see LivePermission), the room menu icons, the
 * fans group join message of the anchor's fans group, and whether the viewer follows the anchor.
 */
class StudioEntity : Serializable {
    var vid: String? = null
    var hcsIp: String? = null
    var hcsPort: String? = null
    var permission: String? = null
    var rightMenuList: List<MiddleRightMenuIcon>? = null
    /** The room's H5 activities, pages of its activity carousel. */
    var liveActivityBottom: List<LiveActivityEntity>? = null
    var fansGroupJoinMsg: FansGroupJoinMsg? = null
    /** Whether the anchor shows the room's seat list of top contributors. */
    var showSeat: Boolean = true
    /** Whether the viewer follows the room's anchor. */
    var followed: Boolean = false

    /** The anchor's fans group as shown in comments: its name and the user's level in it. */
    class FansGroupJoinMsg : Serializable {
        var groupName: String? = null
        var level: Int? = null
    }

    override fun toString(): String = "StudioEntity(permission=$permission, rightMenuList=${rightMenuList?.size})"
}
