package com.lorvedor.module.livestudio.bean.message

/** Result of grabbing a seat; result 1 = success. */
class SurpassRankResultEntity {
    var result: Int = 0
}
