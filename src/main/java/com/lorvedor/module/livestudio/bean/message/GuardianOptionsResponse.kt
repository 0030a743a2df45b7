/*
 * The guardian options together with a defaultImagePic and the openedPeoples count.
 */
package com.lorvedor.module.livestudio.bean.message

class GuardianOptionsResponse {
    var list: ArrayList<GuardianOptions>? = null
    var defaultImagePic: String? = null
    var openedPeoples: Int = 0
}
