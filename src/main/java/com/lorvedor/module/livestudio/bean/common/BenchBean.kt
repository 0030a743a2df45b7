package com.lorvedor.module.livestudio.bean.common

/** A bench game: its start and end time and the numbers of its seats. */
class BenchBean {
    var startTime: Long = 0
    var endTime: Long = 0
    var benchNoList: List<Int>? = null
}
