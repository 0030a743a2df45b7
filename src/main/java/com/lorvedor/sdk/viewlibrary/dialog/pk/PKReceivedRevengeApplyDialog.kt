/*
 * Shows an incoming revenge request with accept and refuse buttons, counting down on the accept
 * button from 60. The Builder stores only the fragment manager and two callbacks. The private
 * constructor keeps the Builder so the click handlers can read those callbacks. Unlike the plain
 * request dialog, each click first runs its callback and then dismisses the dialog, so the caller
 * need not close it.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkReceivedRevengeApplyBinding

class PKReceivedRevengeApplyDialog private constructor(private val builder: Builder) : BasePKCenterDialog(builder.getFragmentManager()) {

    class Builder(private val fragmentManager: FragmentManager) {

        /**
         * Optional; when null, accepting still dismisses the dialog.
         */
        private var agreeCallback: ((dialog: PKReceivedRevengeApplyDialog) -> Unit)? = null

        private var refuseCallback: ((dialog: PKReceivedRevengeApplyDialog) -> Unit)? = null

        fun build(): PKReceivedRevengeApplyDialog {
            return PKReceivedRevengeApplyDialog(this)
        }

        fun getAgreeCallback(): ((dialog: PKReceivedRevengeApplyDialog) -> Unit)? {
            return agreeCallback
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

        fun getRefuseCallback(): ((dialog: PKReceivedRevengeApplyDialog) -> Unit)? {
            return refuseCallback
        }

        fun setAgreeCallback(callback: ((dialog: PKReceivedRevengeApplyDialog) -> Unit)?): Builder {
            this.agreeCallback = callback
            return this
        }

        fun setRefuseCallback(callback: ((dialog: PKReceivedRevengeApplyDialog) -> Unit)?): Builder {
            this.refuseCallback = callback
            return this
        }

    }

    private lateinit var binding: DialogPkReceivedRevengeApplyBinding

    override fun onShown() {
        super.onShown()
        // The countdown length is fixed at 60 here; the Builder has no setter for it.
        startCountDown(60)
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        // For example, a tick of 45 shows "接受 45s". This relies on the binding being set in
        // onCreateView.
        binding.btnAgree.text = String.format("接受 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPkReceivedRevengeApplyBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRefuse.setOnClickListener { onRefuseClick(binding.btnRefuse) }
        binding.btnAgree.setOnClickListener { onAgreeClick(binding.btnAgree) }
    }

    /**
     * The callback runs while the dialog is still showing, so it can still use the dialog it
     * receives before dismiss() follows.
     */
    private fun onAgreeClick(view: View) {
        builder.getAgreeCallback()?.invoke(this)
        dismiss()
    }

    private fun onRefuseClick(view: View) {
        builder.getRefuseCallback()?.invoke(this)
        dismiss()
    }

}
