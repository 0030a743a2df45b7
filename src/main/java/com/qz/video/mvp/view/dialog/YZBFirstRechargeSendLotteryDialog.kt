package com.qz.video.mvp.view.dialog

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.qz.video.activity.CashInActivityEx
import com.rose.lily.R

/** Invites the user to a first recharge, which earns a prize draw; confirming opens the recharge screen. */
class YZBFirstRechargeSendLotteryDialog(private val activity: FragmentActivity) {

    fun show() {
        val dialog = TipDialog(activity)
        dialog.setTip(R.string.first_recharge_lottery_tip)
        dialog.setConfirmClickListener {
            activity.startActivity(Intent(activity, CashInActivityEx::class.java))
            dialog.dismiss()
        }
        dialog.show()
    }
}
