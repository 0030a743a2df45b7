package com.talteren.network.bean

import java.io.Serializable

/** Answer of the recharge, cash-out and barley record calls; no caller reads it yet. */
class PayCommonRecordEntityArray : Serializable
