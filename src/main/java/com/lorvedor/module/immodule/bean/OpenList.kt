package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** A user who opened a red envelope; no caller reads its fields yet. */
class OpenList : Serializable
