/*
 * A plain serializable holder of one activity, with its id, texts, thumbnail, video title and
 * counts, and a state code.
 */
package com.talteren.network.bean

import java.io.Serializable

/** A live activity shown above its video list. */
class ActivityEntity : Serializable {
    var id: Int = 0
    var title: String? = null
    var introduction: String? = null
    var participation: String? = null
    var award: String? = null
    var thumb: String? = null
    var video_title: String? = null
    var video_count: Int = 0
    var person_count: Int = 0
    var state: Int = 0
}
