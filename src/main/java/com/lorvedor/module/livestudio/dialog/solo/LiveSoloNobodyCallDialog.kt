package com.lorvedor.module.livestudio.dialog.solo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * Shown to an anchor who takes private calls while nobody has called yet: "keep waiting" runs
 * acceptClickCallback, "stop taking calls" runs cancelPrepareCallback.
 */
class LiveSoloNobodyCallDialog(
    fragmentManager: FragmentManager,
    private val acceptClickCallback: () -> Unit,
    private val cancelPrepareCallback: () -> Unit
) : BaseCenterDialog(fragmentManager) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("秘聊接单中")
            .setMessage("暂时还没有用户呼叫你")
            .setPositiveButton("继续等待") { _, _ -> acceptClickCallback() }
            .setNegativeButton("取消接单") { _, _ -> cancelPrepareCallback() }
            .create()
}
