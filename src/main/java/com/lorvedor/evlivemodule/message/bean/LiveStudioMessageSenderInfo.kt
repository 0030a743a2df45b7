package com.lorvedor.evlivemodule.message.bean

/** Where comments of a room are sent: its message server and video id. */
class LiveStudioMessageSenderInfo(
    var vid: String,
    var ip: String,
    var port: String
)
