/*
 * Builds a plain AlertDialog from the opened envelope's value instead of inflating a layout. The
 * single button has no listener, so pressing it only closes the dialog.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.network.bean.PopularRedPackUser

/** Tells the user what an opened red envelope gave: its coins, or that nothing was left. */
class OpenRedEnvelopeResultDialog(
    fragmentManager: FragmentManager,
    private val user: PopularRedPackUser
) : BaseCenterDialog(fragmentManager) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val value = user.value
        // The value is compared as text: null, empty or the literal "0" means nothing was won.
        val message = if (value.isNullOrEmpty() || value == "0") "手慢了，红包已被抢完" else "恭喜抢到 ${value}金币"
        return AlertDialog.Builder(requireContext())
            .setTitle("红包结果")
            .setMessage(message)
            .setPositiveButton("知道了", null)
            .create()
    }
}
