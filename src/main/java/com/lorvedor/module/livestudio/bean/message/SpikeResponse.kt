package com.lorvedor.module.livestudio.bean.message

/** Result of a spike (surpass) purchase; result 1 = success. */
class SpikeResponse {
    var result: Int = 0
}
