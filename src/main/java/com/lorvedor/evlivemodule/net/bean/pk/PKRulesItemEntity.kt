package com.lorvedor.evlivemodule.net.bean.pk

import java.io.Serializable

/** A section of the PK rules: its title and its lines. */
class PKRulesItemEntity : Serializable {
    var title: String? = null
    var desc: List<String>? = null
}
