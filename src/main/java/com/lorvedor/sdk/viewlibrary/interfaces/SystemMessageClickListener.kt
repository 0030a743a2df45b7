package com.lorvedor.sdk.viewlibrary.interfaces

/** A tap on the link of a system message in the comment list. */
interface SystemMessageClickListener {
    fun openUrlInDialog(url: String)
}
