/*
 * Shows a notice that a revenge request was accepted, with a confirm button that counts down from
 * 10 and closes the dialog when tapped. The Builder carries only the fragment manager. The
 * constructor takes the Builder as a plain parameter, so it is read once for the base class and
 * not kept.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkRevengeAcceptedBinding

class PKRevengeAcceptedDialog private constructor(builder: Builder) : BasePKCenterDialog(builder.getFragmentManager()) {

    class Builder(private val fragmentManager: FragmentManager) {

        fun build(): PKRevengeAcceptedDialog {
            return PKRevengeAcceptedDialog(this)
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

    }

    private lateinit var binding: DialogPkRevengeAcceptedBinding

    override fun onShown() {
        super.onShown()
        startCountDown(10)
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        // A tick of 7, for example, shows "确定 7s" on the confirm button.
        binding.tvConfirm.text = String.format("确定 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPkRevengeAcceptedBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvConfirm.setOnClickListener { onConfirmClick(binding.tvConfirm) }
    }

    /**
     * Only dismisses; no callback is offered to the caller.
     */
    private fun onConfirmClick(it: View?) {
        dismiss()
    }

}
