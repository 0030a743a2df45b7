/*
 * Shows a centered dialog with a number field prefilled from initialNumber, and passes the
 * confirmed count to callback. Confirm reads the field, falls back to 1 when it is empty, invokes
 * callback and then dismisses. Cancel only dismisses. The no-argument constructor gives a fragment
 * with no real callback, and onCreate closes that fragment when it is restored from saved state.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogInputNormalBinding
import com.brivatix.ui.dialog.BaseCenterDialog

class NormalInputDialog(fragmentManager: FragmentManager?, private val initialNumber: Int, val callback: (count: Int) -> Unit)
    : BaseCenterDialog(fragmentManager) {
    /** The framework's restore after a rotation or process death; see onCreate. */
    constructor() : this(null, 1, {})

    private lateinit var mViewBinding: LiveStudioDialogInputNormalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored dialog has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = LiveStudioDialogInputNormalBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.cancel.setOnClickListener { onCancelClick(this, it) }
        mViewBinding.confirm.setOnClickListener { onConfirmClick(this, it) }
        // Prefills the field, so with initialNumber 5 and no edit, confirm yields 5.
        mViewBinding.numberEdit.setText(initialNumber.toString())
        mViewBinding.numberEdit.requestFocus()
        mViewBinding.numberEdit.isFocusable = true
        mViewBinding.numberEdit.isFocusableInTouchMode = true
    }

    companion object {
        private fun onCancelClick(dialog: NormalInputDialog, view: View) {
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: NormalInputDialog, view: View) {
            // Finds the field through the dialog's view rather than mViewBinding, so this relies
            // on the layout keeping the number_edit id.
            val editText = dialog.requireView().findViewById<AppCompatEditText>(R.id.number_edit)
            val content = editText.text
            // An empty field yields 1, and the text "12" yields 12.
            var count = 1
            if (!TextUtils.isEmpty(content)) {
                count = content.toString().toInt()
            }
            // The callback fires once per confirm click, before the dialog is dismissed.
            dialog.callback.invoke(count)
            dialog.dismiss()
        }
    }
}
