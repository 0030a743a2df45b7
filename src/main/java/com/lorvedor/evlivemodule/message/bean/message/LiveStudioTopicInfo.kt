package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

/** The room's topic; no callback reads its fields yet. */
class LiveStudioTopicInfo : Serializable
