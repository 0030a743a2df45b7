/*
 * Maps an action code: 0 leaves through the activity's back handling, 1 opens
 * InsufficientCoinDialog, and any other code does nothing.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog

class InsufficientCoinAction(private val fragment: LiveStudioFragment) : (Int) -> Unit {
    override fun invoke(action: Int) {
        when (action) {
            0 -> {
                fragment.activity?.onBackPressed()
            }
            1 -> {
                fragment.activity?.let {
                    InsufficientCoinDialog(it).show()
                }
            }
        }
    }
}
