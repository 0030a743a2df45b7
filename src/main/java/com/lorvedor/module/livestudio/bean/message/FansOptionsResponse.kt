package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.PageBean

/** An anchor's fans group: its options, the month's figures and the first members. */
class FansOptionsResponse {
    var fid: Int = 0
    var name: String? = null
    var level: Int = 0
    var thisMonthExp: Long = 0
    var thisMonthRank: Int = 0
    var totalMembers: Int = 0
    var totalExp: Long = 0
    var costList: ArrayList<Cost>? = null
    var memberList: PageBean<FansMember>? = null
}
