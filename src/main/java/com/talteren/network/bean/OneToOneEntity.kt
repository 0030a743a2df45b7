package com.talteren.network.bean

import java.io.Serializable

/**
 * An anchor offering paid calls (solo). type 1 = pinned header row; soloType 2 = call not
 * open to viewers; allow = the user names allowed to call.
 */
class OneToOneEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var gender: String? = null
    var birthday: String? = null
    var type: Int = 0
    var solo_id: Int = 0
    var price: Int = 0
    var soloType: Int = 0
    var allow: List<String>? = null
    var confirmName: String? = null
    var soloEntity: SoloEntity = SoloEntity()

    /** The followed users shown in the list header row (type 16); set by the app. */
    var attentionList: List<AttentionEntity>? = null
}
