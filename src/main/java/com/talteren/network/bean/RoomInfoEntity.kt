package com.talteren.network.bean

import java.io.Serializable

/** Answer of the room-info call; no caller reads its fields yet. */
class RoomInfoEntity : Serializable
