package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** An interactive notification payload; no caller reads its fields yet. */
class InteractiveNotificationData : Serializable
