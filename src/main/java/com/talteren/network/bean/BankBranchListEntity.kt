package com.talteren.network.bean

import java.io.Serializable

/** A page of bank branches found by a search. */
class BankBranchListEntity : Serializable {
    var next: Int = 0
    var list: List<BankBranchInfoEntity>? = null
}
