package com.talteren.network.bean

import java.io.Serializable

/** The menu entries of the "mine" page. */
class PersonalListEntityArray : Serializable {
    var personal_info: List<PersonalListEntity>? = null
}
