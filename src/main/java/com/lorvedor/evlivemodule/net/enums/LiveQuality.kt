package com.lorvedor.evlivemodule.net.enums

/** The stream quality asked for when a live starts. */
enum class LiveQuality(val type: String) {
    NORMAL("normal")
}
