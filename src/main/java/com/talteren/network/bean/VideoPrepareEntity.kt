package com.talteren.network.bean

import java.io.Serializable

/** Answer of the video prepare call; no caller reads its fields yet. */
class VideoPrepareEntity : Serializable
