package com.lorvedor.module.livestudio.bean.message

/** The started multi-live (solo waiting) session: its id and heartbeat interval in seconds. */
class MlStartResponse {
    var mlId: Long = 0
    var heartBtInt: Int = 0
}
