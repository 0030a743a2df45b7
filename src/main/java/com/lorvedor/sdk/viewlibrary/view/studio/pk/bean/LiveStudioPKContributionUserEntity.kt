package com.lorvedor.sdk.viewlibrary.view.studio.pk.bean

import java.io.Serializable

/** A top contributor shown beside a PK anchor. */
class LiveStudioPKContributionUserEntity : Serializable {
    var avatar: String? = null
    /** Anonymous contributor: shown with the mystery-man icon instead of the avatar. */
    var isStealth: Boolean = false
}
