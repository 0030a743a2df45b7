package com.lorvedor.evlivemodule.net.enums

/** The live state of a room; stat is the device status the heartbeat reports. */
enum class LiveStatus(val stat: Int) {
    LIVING(1)
}
