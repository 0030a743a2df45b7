package com.lorvedor.evlivemodule

/** The log tag of the live module's heartbeats. */
object LogTags {
    const val TAG = "EVLiveHeartbeats"
}
