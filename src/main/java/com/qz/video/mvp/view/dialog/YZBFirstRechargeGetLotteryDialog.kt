package com.qz.video.mvp.view.dialog

import androidx.fragment.app.FragmentActivity
import com.rose.lily.R

/** Tells the user that the first-recharge prize was drawn and put in their package. */
class YZBFirstRechargeGetLotteryDialog(private val activity: FragmentActivity) {

    fun show() {
        val dialog = TipDialog(activity)
        dialog.setTip(R.string.first_recharge_lottery_won)
        dialog.setConfirmClickListener { dialog.dismiss() }
        dialog.show()
    }
}
