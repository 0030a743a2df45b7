/*
 * Centred dialog offering a revenge PK, with a 60-second countdown shown on the agree button. The
 * dialog keeps its Builder and reads the confirm callback from it when agree is tapped. Agree then
 * dismisses the dialog, and cancel only dismisses it. Showing the dialog starts the base
 * countdown, each tick rewrites the agree label, and the base class dismisses the dialog when the
 * count runs out.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogPkDecideRevengeBinding

/**
 * PK决定复仇对话框
 */
class PKDecideRevengeDialog private constructor(private val builder: Builder) : BasePKCenterDialog(builder.fragmentManager) {

    private lateinit var binding: DialogPkDecideRevengeBinding

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onAgreeClick(view: View) {
        // A null callback is skipped and the dialog still closes.
        builder.confirmCallback?.invoke()
        dismiss()
    }

    override fun onShown() {
        super.onShown()

        // 开启倒计时
        startCountDown(60)
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        // For time 59 the label reads "复仇 59s".
        binding.tvAgree.text = String.format("复仇 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DialogPkDecideRevengeBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvAgree.setOnClickListener { onAgreeClick(it) }
    }

    /**
     * PK决定复仇对话框 - Builder
     */
    class Builder(val fragmentManager: FragmentManager) {

        private var callback: (() -> Unit)? = null

        /**
         * Read-only access lets the dialog read the callback while only setConfirmCallback can
         * change it.
         */
        val confirmCallback: (() -> Unit)?
            get() = callback

        fun build(): PKDecideRevengeDialog = PKDecideRevengeDialog(this)

        fun setConfirmCallback(confirmCallback: (() -> Unit)?) = apply {
            this.callback = confirmCallback
        }
    }
}
