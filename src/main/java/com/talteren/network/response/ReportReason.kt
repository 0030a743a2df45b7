package com.talteren.network.response

import java.io.Serializable

/** The report reasons a user can choose. */
class ReportReason : Serializable {
    var list: List<ReportInfoEntity>? = null
}
