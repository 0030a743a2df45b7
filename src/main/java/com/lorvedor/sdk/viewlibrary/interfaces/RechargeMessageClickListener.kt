package com.lorvedor.sdk.viewlibrary.interfaces

/** A tap on a recharge message in the comment list: the recharge page opens. */
interface RechargeMessageClickListener {
    fun openDefaultDialog()
}
