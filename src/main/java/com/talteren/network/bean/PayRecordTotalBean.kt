package com.talteren.network.bean

import java.io.Serializable

/** Answer of the recharge and cash-out total calls; no caller reads it yet. */
class PayRecordTotalBean : Serializable
