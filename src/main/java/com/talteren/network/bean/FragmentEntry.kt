package com.talteren.network.bean

import java.io.Serializable

/** A second-level tab of a main page menu, as the server configures it. */
class FragmentEntry : Serializable {
    var title: String? = null
    var secondMenuType: Int = 0
    var isDefaultShow: Boolean = false
}
