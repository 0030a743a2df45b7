package com.talteren.network.bean

import java.io.Serializable

/** Answer of the message-group notification list; nothing reads it yet. */
class NotificationInfoEntityArray : Serializable
