package com.talteren.network.bean

import java.io.Serializable

/** A page of the user's shows (images and videos). */
class PersonalImageArrayEntity : Serializable {
    var start: String? = null
    var next: Int = 0
    var images: MutableList<PersonalImageEntity>? = null
}
