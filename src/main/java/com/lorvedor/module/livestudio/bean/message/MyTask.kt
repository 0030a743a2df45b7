package com.lorvedor.module.livestudio.bean.message

/** The anchor's own task page: rice balance, mall link and tasks. */
class MyTask {
    var gcoin: Long = 0
    var anchorMallUrl: String? = null
    var taskList: ArrayList<AnchorTask>? = null
}
