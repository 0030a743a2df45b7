/*
 * Lets the user edit a price with minus and plus buttons or by typing, then commits it through the
 * callback. The buttons and the commit read the field through readCurrentPrice. The field starts
 * at initialPrice with the cursor at its end.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.module.livestudio.R

class SoloChangePriceDialog(
    context: Context,
    private val initialPrice: Int,
    private val commitPrice: (Int) -> Unit,
) : Dialog(context, R.style.NoTitle_Dialog) {

    /**
     * The bounds the commit clamps into are step and maxPrice, giving 10 to 99999.
     */
    val maxPrice = 99999
    val step = 10

    init {
        setContentView(R.layout.live_studio_dialog_solo_change_price)
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        findViewById<EditText>(R.id.et_money).setText(initialPrice.toString())
        findViewById<EditText>(R.id.et_money).setSelection(initialPrice.toString().length)

        findViewById<ImageView>(R.id.iv_less).setOnClickListener { onLessClicked(it) }
        findViewById<ImageView>(R.id.iv_plus).setOnClickListener { onPlusClicked(it) }
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An emptied field is refilled with "10"; that setText fires this watcher again, but
            // the text is no longer empty, so it stops.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    findViewById<EditText>(R.id.et_money).setText(step.toString())
                }
            }
        })
        findViewById<TextView>(R.id.tv_ok).setOnClickListener { onCommitClicked(it) }
    }

    private fun onLessClicked(view: View) {
        val price = readCurrentPrice()
        // Prices below 20 jump to step instead of going under it, e.g. 15 becomes 10 and 25
        // becomes 15.
        if (price >= 20) {
            findViewById<EditText>(R.id.et_money).setText("${price - step}")
        } else {
            findViewById<EditText>(R.id.et_money).setText("$step")
        }
    }

    private fun onPlusClicked(view: View) {
        val price = readCurrentPrice()
        // Stops at maxPrice: 99985 becomes 99995, but 99990 becomes 99999 because 100000 is not
        // below the cap.
        if (price + step < maxPrice) {
            findViewById<EditText>(R.id.et_money).setText("${price + step}")
        } else {
            findViewById<EditText>(R.id.et_money).setText("$maxPrice")
        }
    }

    private fun onCommitClicked(view: View) {
        // Typed values outside the range are clamped, e.g. 5 commits 10 and 150000 commits 99999;
        // the callback runs before dismiss.
        commitPrice(readCurrentPrice().coerceIn(step, maxPrice))
        dismiss()
    }

    /**
     * Text that cannot parse, including overflow past Int range, counts as 10.
     */
    private fun readCurrentPrice(): Int = try {
        findViewById<EditText>(R.id.et_money).text.toString().toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        10
    }
}
