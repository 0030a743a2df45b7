package com.lorvedor.module.livestudio.bean.message

/** How many places each ranking shows; type 1 = day, 2 = week, 3 = year. */
class ContributionNumBean {
    var rankNum: ArrayList<RankNum>? = null

    class RankNum {
        var type: Int = 0
        var count: Int = 0
    }
}
