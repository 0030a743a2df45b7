package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Tells a viewer that the free "mua" gift is ready: the gift's name and how it is earned.
 */
class CountDownGiftDialog(private val context: Context) {

    fun showCountDown(giftName: String?, explain: String?) {
        AlertDialog.Builder(context)
            .setTitle(if (giftName.isNullOrEmpty()) "免费礼物" else "获得免费礼物：$giftName")
            .setMessage(explain.orEmpty())
            .setPositiveButton("知道了", null)
            .show()
    }
}
