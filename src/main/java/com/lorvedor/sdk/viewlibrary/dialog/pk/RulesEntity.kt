package com.lorvedor.sdk.viewlibrary.dialog.pk

import java.io.Serializable

/** A section of the PK rules: its title and its lines. */
class RulesEntity : Serializable {
    var title: String? = null
    var desc: List<String>? = null
}
