/*
 * Collects a whole-number count through a dialog whose text field gets focus on creation, and
 * hands the count to onCountConfirmed. A TextWatcher keeps the confirm button enabled only while
 * the field has text. Confirm validates the text, invokes the callback, clears the field, hides
 * the keyboard and dismisses, while cancel only hides the keyboard and dismisses.
 */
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
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.R

internal class CustomDeliveryInputDialog(
    context: Context,
    private val onCountConfirmed: (Int)->Unit
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    init {
        setContentView(R.layout.live_studio_dialog_customize_continuous_delivery)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        findViewById<EditText>(R.id.input).requestFocus()
        findViewById<EditText>(R.id.input).isFocusable = true
        findViewById<EditText>(R.id.input).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.input).setText("")

        findViewById<EditText>(R.id.input).addTextChangedListener(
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

                // Running after every edit keeps confirm disabled whenever the field is empty.
                override fun afterTextChanged(editable: Editable?) {
                    findViewById<TextView>(R.id.confirm).isEnabled =
                        editable != null && editable.isNotEmpty()
                }
            })


        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val text = findViewById<EditText>(R.id.input).text
            // A leading zero is rejected, so "0" and "05" both show the error toast, while "12"
            // passes 12 to the callback.
            if (text != null && !TextUtils.isEmpty(text) && !text.startsWith("0")) {
                onCountConfirmed(findViewById<EditText>(R.id.input).text.toString().toInt())
                // Clearing the field matters because the fields are set up only in init, so the
                // same instance shown again would otherwise still hold the old count.
                findViewById<EditText>(R.id.input).setText("")
                hideKeyboard(findViewById<EditText>(R.id.input))
                dismiss()
            } else {
                ToastUtil.show(context, R.string.tool_input_count_error)
            }
        }

        findViewById<TextView>(R.id.cancel).setOnClickListener { view ->
            hideKeyboard(findViewById<EditText>(R.id.input))
            dismiss()
        }
    }


    /**
     * Uses the field's window token to ask the input method manager to close the soft keyboard.
     */
    private fun hideKeyboard(view: View) {
        context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
            val imeManager = it as InputMethodManager
            imeManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
