/*
 * Stops the price dialog's countdown before dismissing it, and does nothing if no dialog exists.
 */
package com.lorvedor.module.livestudio.fragment.studio

class PayButtonClickAction(private val fragment: LiveStudioFragment) : () -> Unit {
    override fun invoke() {
        fragment.changeLivePriceDialog?.stopCountDown()
        fragment.changeLivePriceDialog?.dismiss()
    }
}
