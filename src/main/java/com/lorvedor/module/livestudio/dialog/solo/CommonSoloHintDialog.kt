package com.lorvedor.module.livestudio.dialog.solo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog

/** A one-button notice about a private call ("solo"), e.g. that the anchor has closed it. */
class CommonSoloHintDialog(
    fragmentManager: FragmentManager,
    private val message: String
) : BaseCenterDialog(fragmentManager) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("秘聊")
            .setMessage(message)
            .setPositiveButton("知道了", null)
            .create()
}
