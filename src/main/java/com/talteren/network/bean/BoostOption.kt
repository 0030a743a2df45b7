package com.talteren.network.bean

import java.io.Serializable

/** A wish-pool boost option of the app config; no caller reads its fields yet. */
class BoostOption : Serializable
