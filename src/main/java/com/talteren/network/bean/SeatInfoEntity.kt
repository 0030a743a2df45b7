package com.talteren.network.bean

import java.io.Serializable

/** Answer of a seat grab; no caller reads its fields yet. */
class SeatInfoEntity : Serializable
