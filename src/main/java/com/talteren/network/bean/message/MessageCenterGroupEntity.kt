package com.talteren.network.bean.message

import java.io.Serializable

/** Answer of the message group list call; no caller reads its fields yet. */
class MessageCenterGroupEntity : Serializable
