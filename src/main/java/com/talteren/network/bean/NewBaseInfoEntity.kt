package com.talteren.network.bean

import java.io.Serializable

/** The app's start-up settings from the init call: page links and texts. */
class NewBaseInfoEntity : Serializable {
    var dailyRechargeUrl: String? = null
    var firstRechargeDescUrl: String? = null
    var viewPrivilegesUrl: String? = null
    var audienceDescUrl: String? = null
    var barrageCostStr: String? = null
}
