/*
 * Holds one cash-out row as a serializable bean; ThirdPayRecordListEntity carries a page of them
 * in its list.
 */
package com.talteren.network.bean

import java.io.Serializable

/** A cash-out record. rmb is in cents. */
class PayRecordDetailEntity : Serializable {
    var id: Int = 0
    var orderId: String? = null
    var platformText: String? = null
    var statusText: String? = null
    var commitTime: String? = null
    var completeTime: String? = null
    /**
     * Both amounts are Long, so values above the Int range still fit.
     */
    var riceroll: Long = 0
    var rmb: Long = 0
}
