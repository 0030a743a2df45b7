package com.talteren.network.bean

import java.io.Serializable

/** The daily sign-in state: today's day number, the week's tasks and the cost to re-sign. */
class SignEntity : Serializable {
    @JvmField
    var signed: Boolean = false

    @JvmField
    var today: Int = 0

    @JvmField
    var signCost: Int = 0

    @JvmField
    var taskOfSign: List<TaskSign>? = null
}
