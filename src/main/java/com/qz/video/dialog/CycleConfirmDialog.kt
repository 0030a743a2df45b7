/*
 * Shows message in a centered dialog with two buttons. Cancel only closes it. Confirm runs action
 * first and then closes it, so action runs while the dialog is still showing.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivatix.ui.dialog.BaseCenterDialog
import com.gartelor.tree.databinding.DialogCycleConfirmBinding

class CycleConfirmDialog(private val message: String, val action: () -> Unit) : BaseCenterDialog(null) {
    private lateinit var mViewBinding: DialogCycleConfirmBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mViewBinding can be used only after this has run, and onViewCreated relies on that
        // order.
        mViewBinding = DialogCycleConfirmBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvMsg.text = message
        mViewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mViewBinding.tvConfirm.setOnClickListener {
            action()
            dismiss()
        }
    }
}
