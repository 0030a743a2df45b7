package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

/** A change of my own room rights (manager, shut up); no callback reads its fields yet. */
class LiveStudioSelfPermissionUpdateInfo : Serializable
