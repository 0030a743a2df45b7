package com.lorvedor.evlivemodule.parser.pk

import java.io.Serializable

/** A PK mode change command. */
class PkToggleMode : Serializable {
    var mode: Int = 0

    override fun toString(): String = "PkToggleMode(mode=$mode)"
}
