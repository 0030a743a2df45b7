package com.lorvedor.sdk.viewlibrary.interfaces

/** A tap on a lottery message in the comment list: its page opens. */
interface LotteryMessageClickListener {
    fun openUrlInDialog(url: String)
}
