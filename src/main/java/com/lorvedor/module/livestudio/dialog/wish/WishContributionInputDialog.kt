/*
 * Shows a centered, cancelable input dialog prefilled with a number, passes the confirmed text to
 * submitCallback and reports every close through dismissCallback.
 */
package com.lorvedor.module.livestudio.dialog.wish

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.gartelor.tree.databinding.DialogWishContributionInputBinding
import com.lorvedor.module.livestudio.uihelper.setTextAndMoveCursorToEnd

class WishContributionInputDialog(
    private val paramsContext: Context,
    num: String,
    private val submitCallback: (String) -> Unit,
    private val dismissCallback: () -> Unit
) : Dialog(paramsContext, com.lorvedor.module.livestudio.R.style.NoTitle_Dialog) {

    private val binding = DialogWishContributionInputBinding.inflate(LayoutInflater.from(paramsContext))

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // 设置位置和大小
        window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.CENTER
            // Four fifths of the screen width, e.g. 1080 px gives 864 px.
            attributes.width = paramsContext.resources.displayMetrics.widthPixels * 4 / 5
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = attributes
        }

        binding.etNumInput.setTextAndMoveCursorToEnd(num)

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // The raw text is passed unparsed and may be empty. It is sent before dismiss, so
            // submitCallback runs ahead of dismissCallback.
            submitCallback(binding.etNumInput.text.toString())
            dismiss()
        }
    }

    /**
     * Back press and outside touch cancel the dialog, and Dialog.cancel ends in dismiss, so
     * dismissCallback runs on every close path.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCallback()
    }
}
