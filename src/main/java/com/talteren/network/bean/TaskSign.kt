package com.talteren.network.bean

import java.io.Serializable

/** One day of the sign-in week. status 3 = signed. */
class TaskSign : Serializable {
    var day: Int = 0
    var title: String? = null
    var score: Int = 0
    var status: Int = 0
}
