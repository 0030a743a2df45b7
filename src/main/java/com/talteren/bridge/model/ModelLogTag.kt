package com.talteren.bridge.model

/** The log tag of the bridge's user models and their observers. */
object ModelLogTag {
    @JvmStatic
    fun get(): String = "BridgeModel"
}
