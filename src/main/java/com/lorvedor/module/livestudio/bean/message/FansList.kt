package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.PageBean

/** The members of an anchor's fans group, one page at a time. */
class FansList {
    var level: Int? = null
    var groupName: String? = null
    var memberList: PageBean<FansMember>? = null
}
