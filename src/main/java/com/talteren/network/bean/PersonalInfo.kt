package com.talteren.network.bean

import java.io.Serializable

/** The user's profile details; each field is an option index or a value (height in cm...). */
class PersonalInfo : Serializable {
    var height: Int = 0
    var weight: Int = 0
    var education: Int = 0
    var emotion: Int = 0
    var income: Int = 0
    var profession: Int = 0
}
