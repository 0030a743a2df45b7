/*
 * Shows a confirm dialog whose button label counts down and which closes when that button is
 * tapped. build() hands the Builder to the private constructor, which keeps it so that onShown can
 * read the countdown length after setup.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkInviteRejectedBinding

class PKInviteRejectedDialog private constructor(private val builder: Builder) :BasePKCenterDialog(builder.getFragmentManager()) {

    companion object

    class Builder(private val fragmentManager: FragmentManager) {

        /**
         * Default length handed to startCountDown when setCountdownSeconds is never called.
         */
        private var countdownSeconds: Long = 5

        fun build(): PKInviteRejectedDialog {
            return PKInviteRejectedDialog(this)
        }

        fun getCountdownSeconds(): Long {
            return countdownSeconds
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

        fun setCountdownSeconds(seconds: Long): Builder {
            this.countdownSeconds = seconds
            return this
        }

    }

    /**
     * Assigned only in onCreateView; every later use depends on that having run.
     */
    private lateinit var binding: DialogPkInviteRejectedBinding

    override fun onShown() {
        super.onShown()
        startCountDown(builder.getCountdownSeconds())
    }

    /**
     * Writes the tick value into the button, so a tick of 3 shows "确定 3s". The binding must
     * already be set by onCreateView, or the lateinit access throws.
     */
    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        binding.tvConfirm.text = String.format("确定 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPkInviteRejectedBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvConfirm.setOnClickListener { onConfirmClick(binding.tvConfirm) }
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

}
