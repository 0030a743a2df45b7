package com.talteren.network.livedatabus

/** Bus value: shut up (isShutUp) or release the room user name, and its result. */
data class ShutUpParameter(val isShutUp: Boolean, val name: String?)
