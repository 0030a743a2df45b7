package com.lorvedor.module.livestudio

/** The streaming parameters of the anchor's room, kept by the pusher screen. */
class AnchorStreamerParams
