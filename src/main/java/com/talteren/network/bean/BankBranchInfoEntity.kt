package com.talteren.network.bean

import java.io.Serializable

/** A bank or one of its branches. */
class BankBranchInfoEntity : Serializable {
    var bankname: String? = null
    var branchname: String? = null
    var number: String? = null
}
