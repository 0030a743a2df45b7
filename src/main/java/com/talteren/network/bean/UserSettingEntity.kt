package com.talteren.network.bean

import java.io.Serializable

/** The user's switches: 1 = on; for the stealth switches -1 = not available. */
class UserSettingEntity : Serializable {
    var live: Int = 0
    var live_stealth: Int = 0
    var list_stealth: Int = 0
    var no_disturb_mode: Int = 0
    var pickup_auto_reply: Int = 0
}
