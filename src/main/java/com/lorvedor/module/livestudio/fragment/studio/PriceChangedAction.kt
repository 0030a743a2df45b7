/*
 * Replaces the fragment's price-change dialog with a new one built from the anchor avatar and the
 * price difference, then wires its listener and shows it with the countdown started.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceDialog

class PriceChangedAction(
    private val fragment: LiveStudioFragment,
    private val compensationPriceDifference: Long,
    private val videoModifyPrice: VideoModifyPrice?
) : () -> Unit {
    override fun invoke() {
        fragment.changeLivePriceDialog?.dismiss()
        fragment.changeLivePriceDialog =
            fragment.context?.let {
                ChangeLivePriceDialog(
                    it,
                    fragment.studioInfo.anchorAvatar,
                    compensationPriceDifference.toInt()
                )
            }
        fragment.changeLivePriceDialog?.setListener(ChangeLivePriceListenerImpl(fragment, videoModifyPrice))
        // With no context the field is null and this check fails, so nothing is shown.
        if (fragment.changeLivePriceDialog?.isShowing == false) {
            fragment.changeLivePriceDialog?.startCountDown()
            fragment.changeLivePriceDialog?.show()
        }
    }
}
