/*
 * Collects a transfer type and one or two prices, then passes them to the caller's callback. The
 * radio group switches transferType through updatePriceFields, which also shows or hides the
 * previous-price inputs. On confirm, the inputs are validated against the current type; the dialog
 * is dismissed before the callback runs.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.R

class PublicTransferDialog(
    context: Context, private val videoPermissionUnit: (Int, Int, Int) -> Unit
) : Dialog(context, R.style.NoTitle_Dialog) {

    /**
     * Holds 0, 2 or 7 from the radio buttons, or 8 until one is chosen.
     */
    var transferType: Int = 0
        private set

    init {
        setContentView(R.layout.live_studio_dialog_public_transfer)
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        transferType = 0
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, checkedId ->
            onCheckChanged(group, checkedId)
        }
        // Starts at type 8, which hides the previous-price fields until a radio button is picked.
        updatePriceFields(8)

        findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClicked(it) }
        findViewById<TextView>(R.id.confirm).setOnClickListener { onConfirmClicked(context, it) }
    }

    /**
     * Ids other than the three radios leave transferType unchanged.
     */
    private fun onCheckChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.radio1) {
            updatePriceFields(0)
        } else if (checkedId == R.id.radio2) {
            updatePriceFields(2)
        } else if (checkedId == R.id.radio3) {
            updatePriceFields(7)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(context: Context, view: View) {
        // Stays 0 for every type but 7, so the callback gets 0 as the previous price in those
        // cases.
        var beforePrice = 0
        if (transferType == 7) {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.before_price).text)) {
                ToastUtil.show(context, R.string.set_previous_price)
                return
            }
            // Text that does not parse as an Int, such as letters or a number past Int range,
            // becomes 0 and is rejected by the next check; negative values pass.
            beforePrice = findViewById<EditText>(R.id.before_price).text.toString().toIntOrNull() ?: 0
            if(beforePrice == 0) {
                ToastUtil.show(context, R.string.set_previous_price)
                return
            }
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.next_price).text)) {
            ToastUtil.show(context, R.string.set_next_price)
            return
        }
        val nextPrice = findViewById<EditText>(R.id.next_price).text.toString().toIntOrNull() ?: 0
        if(nextPrice == 0) {
            ToastUtil.show(context, R.string.set_next_price)
            return
        }
        // Example: type 2 with next price "30" dismisses and calls videoPermissionUnit(2, 0, 30).
        dismiss()
        videoPermissionUnit(transferType, beforePrice, nextPrice)
    }

    // Only type 7 shows the previous price fields
    private fun updatePriceFields(type: Int) {
        // Sets the type even when the radio group never fires, as in the init call.
        transferType = type
        val visibility = if(transferType == 7) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.change_text1).visibility = visibility
        findViewById<EditText>(R.id.before_price).visibility = visibility
        findViewById<TextView>(R.id.price1).visibility = visibility
        findViewById<AppCompatImageView>(R.id.bg1).visibility = visibility
    }
}
