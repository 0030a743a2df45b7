package com.lorvedor.evlivemodule.parser.pk

import java.io.Serializable

/** A PK start (pkInfo) command: the other side's video and whether the PK view is hidden. */
class PkInfoEntity : Serializable {
    var yourVid: String? = null
    var isHidePk: Boolean = false

    override fun toString(): String = "PkInfoEntity(yourVid=$yourVid, isHidePk=$isHidePk)"
}
