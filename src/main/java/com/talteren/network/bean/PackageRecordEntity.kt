package com.talteren.network.bean

import java.io.Serializable

/** A line of the package record: how a tool was got, used or given. */
class PackageRecordEntity : Serializable {
    var type: Int = 0
    var create_time: String? = null
    var tool_name: String = ""
    var number: String = ""
    var nickname: String = ""
}
