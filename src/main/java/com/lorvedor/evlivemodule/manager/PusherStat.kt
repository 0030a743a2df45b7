package com.lorvedor.evlivemodule.manager

/** What the anchor's pusher is doing: nothing, pushing a live, on link mic, or in a PK. */
enum class PusherStat {
    NONE,
    LIVE,
    MIC,
    PK
}
