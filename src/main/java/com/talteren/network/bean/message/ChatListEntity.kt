package com.talteren.network.bean.message

import java.io.Serializable

/** Answer of the chat history call; no caller reads its fields yet. */
class ChatListEntity : Serializable
