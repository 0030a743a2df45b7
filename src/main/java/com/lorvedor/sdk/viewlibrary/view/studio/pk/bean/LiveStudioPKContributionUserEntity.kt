package com.lorvedor.sdk.viewlibrary.view.studio.pk.bean

import java.io.Serializable

/** A top contributor shown beside a PK anchor. */
class LiveStudioPKContributionUserEntity : Serializable {
    var avatar: String? = null
}
