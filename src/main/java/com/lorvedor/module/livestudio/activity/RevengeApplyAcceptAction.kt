/*
 * Accept handler for a received revenge-apply dialog: it ignores the dialog argument and only
 * calls the activity's pkModel.revengeAccept.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedRevengeApplyDialog

class RevengeApplyAcceptAction(private val activity: StreamerActivity) :
    (PKReceivedRevengeApplyDialog) -> Unit {
    override fun invoke(dialog: PKReceivedRevengeApplyDialog) = accept()

    private fun accept() {
        activity.pkModel.revengeAccept()
    }
}
