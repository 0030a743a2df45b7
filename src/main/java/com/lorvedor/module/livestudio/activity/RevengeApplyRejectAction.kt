/*
 * Reject handler for a received revenge-apply dialog: it ignores the dialog argument and only
 * calls the activity's pkModel.revengeReject.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedRevengeApplyDialog

class RevengeApplyRejectAction(private val activity: StreamerActivity) :
    (PKReceivedRevengeApplyDialog) -> Unit {
    override fun invoke(dialog: PKReceivedRevengeApplyDialog) = reject()

    private fun reject() {
        activity.pkModel.revengeReject()
    }
}
