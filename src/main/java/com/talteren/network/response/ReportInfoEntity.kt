/*
 * Holds one reason's name, null until set; ReportReason lists these.
 */
package com.talteren.network.response

import java.io.Serializable

/** A report reason. */
class ReportInfoEntity : Serializable {
    var report_name: String? = null
}
