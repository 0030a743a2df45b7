package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** A system message payload; no caller reads its fields yet. */
class SystemMessageData : Serializable
