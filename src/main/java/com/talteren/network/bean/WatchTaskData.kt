package com.talteren.network.bean

import java.io.Serializable

/** The watch-time task box state. */
class WatchTaskData : Serializable {
    var task: WatchTask? = null

    /** A watch task: its id and the seconds to watch. */
    class WatchTask : Serializable {
        var taskId: Int = 0
        var condition: Int = 0
    }
}
