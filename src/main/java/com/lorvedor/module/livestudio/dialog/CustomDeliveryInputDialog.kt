package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.LiveStudioStrings
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.brivatix.common.util.ToastUtil

internal class CustomDeliveryInputDialog(
    context: Context,
    private val onCountConfirmed: (Int)->Unit
) : Dialog(context, LiveStudioStyles.Translucent_NoTitle_Dialog) {

    init {
        setContentView(LiveStudioLayouts.live_studio_dialog_customize_continuous_delivery)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        findViewById<EditText>(LiveStudioIds.input).requestFocus()
        findViewById<EditText>(LiveStudioIds.input).isFocusable = true
        findViewById<EditText>(LiveStudioIds.input).isFocusableInTouchMode = true
        findViewById<EditText>(LiveStudioIds.input).setText("")

        findViewById<EditText>(LiveStudioIds.input).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    findViewById<TextView>(LiveStudioIds.confirm).isEnabled =
                        editable != null && editable.isNotEmpty()
                }
            })


        // The confirm button is enabled only while the field has text. Its click handler still
        // rejects empty input and any input starting with "0", so "0" and "05" both show the error
        // toast.
        findViewById<TextView>(LiveStudioIds.confirm).setOnClickListener {
            val text = findViewById<EditText>(LiveStudioIds.input).text
            if (text != null && !TextUtils.isEmpty(text) && !text.startsWith("0")) {
                // The count is passed to onCountConfirmed before the field is cleared and the
                // dialog is dismissed.
                onCountConfirmed(findViewById<EditText>(LiveStudioIds.input).text.toString().toInt())
                findViewById<EditText>(LiveStudioIds.input).setText("")
                // The keyboard is hidden before dismiss() because hideSoftInputFromWindow needs
                // the view's window token, which is only present while the view is attached.
                hideKeyboard(findViewById<EditText>(LiveStudioIds.input))
                dismiss()
            } else {
                ToastUtil.show(context, LiveStudioStrings.tool_input_count_error)
            }
        }

        findViewById<TextView>(LiveStudioIds.cancel).setOnClickListener { view ->
            hideKeyboard(findViewById<EditText>(LiveStudioIds.input))
            dismiss()
        }
    }


    private fun hideKeyboard(view: View) {
        context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
            val imeManager = it as InputMethodManager
            imeManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
