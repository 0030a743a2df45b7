/*
 * A serializable holder of the card's id, the holder name, the full and display numbers, and the
 * opening bank.
 */
package com.talteren.network.bean

import java.io.Serializable

/** The bank card bound for cash-out. */
class BindBankInfoEntity : Serializable {
    var id: Int = 0
    var accountName: String? = null
    var accountNo: String? = null
    var displayBankNo: String? = null
    var openBankName: String? = null
    var openBankNo: String? = null
}
