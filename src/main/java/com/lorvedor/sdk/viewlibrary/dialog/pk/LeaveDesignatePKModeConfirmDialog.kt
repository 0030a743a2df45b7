/*
 * Centred confirmation dialog for leaving a designated PK mode, made only through its nested
 * Builder because the constructor is private. The Builder stores optional cancel and confirm
 * callbacks and hands them to the dialog when build is called. After inflation, taps on the cancel
 * and confirm views call the matching callback with this dialog. No tap dismisses the dialog here,
 * so whether and when it closes depends on what the callbacks do.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogLeaveDesignatePkModeConfirmBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 离开特定PK模式确认弹窗
 */
class LeaveDesignatePKModeConfirmDialog private constructor(manager: FragmentManager,
                                                            private val cancelListener: ((dialog: LeaveDesignatePKModeConfirmDialog) -> Unit)?,
                                                            private val confirmListener: ((dialog: LeaveDesignatePKModeConfirmDialog) -> Unit)?) : BaseCenterDialog(manager) {

    /**
     * Set when the view is inflated; any access before onCreateView throws.
     */
    private lateinit var binding: DialogLeaveDesignatePkModeConfirmBinding

    private fun onCancelClick(view: View) {
        // A missing listener turns the tap into a no-op.
        cancelListener?.invoke(this)
    }

    private fun onConfirmClick(view: View) {
        confirmListener?.invoke(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DialogLeaveDesignatePkModeConfirmBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so binding is already initialised.
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * 离开特定PK模式确认弹窗 - Builder
     */
    class Builder(private val fragmentManager: FragmentManager) {

        private var cancelListener: ((dialog: LeaveDesignatePKModeConfirmDialog) -> Unit)? = null

        private var confirmListener: ((dialog: LeaveDesignatePKModeConfirmDialog) -> Unit)? = null

        /**
         * Listeners are copied into the new dialog's fields, so changing the Builder afterwards
         * does not affect it.
         */
        fun build(): LeaveDesignatePKModeConfirmDialog = LeaveDesignatePKModeConfirmDialog(fragmentManager, cancelListener, confirmListener)

        fun setCancelListener(cancelListener: ((dialog: LeaveDesignatePKModeConfirmDialog) -> Unit)?) = apply {
            this.cancelListener = cancelListener
        }

        fun setConfirmListener(confirmListener: ((dialog: LeaveDesignatePKModeConfirmDialog) -> Unit)?) = apply {
            this.confirmListener = confirmListener
        }
    }
}
