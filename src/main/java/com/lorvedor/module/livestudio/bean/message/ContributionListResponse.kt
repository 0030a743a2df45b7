package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.PageBean

/** One page of a contribution ranking plus the caller's own place in it. */
class ContributionListResponse {
    var rank: Int = 0
    var rankScore: Int = 0
    var rankDesc: String? = null
    var users: PageBean<ContributionMember>? = null
}
