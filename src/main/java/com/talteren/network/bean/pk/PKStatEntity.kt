package com.talteren.network.bean.pk

import java.io.Serializable

/** A room's PK state: the PK mode and the running PK, or the revenge PK. */
class PKStatEntity : Serializable {
    var mode: Int? = null
    var pk: PKEntity? = null
    var revenge: PKEntity? = null

    override fun toString(): String = "PKStatEntity(mode=$mode, pk=$pk, revenge=$revenge)"
}
