/*
 * EditText that notifies an optional listener when the Back key is released, before the input
 * method handles the key.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class TextEditTextView : AppCompatEditText {
    var onKeyBoardHideListener: OnKeyBoardHideListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)


    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // The default handling still runs but its result is ignored; returning false below
            // lets the Back release continue on to the input method, so the keyboard can still
            // close.
            super.onKeyPreIme(keyCode, event)
            onKeyBoardHideListener?.onKeyBoardHide(keyCode, event)
        } else {
            return super.onKeyPreIme(keyCode, event)
        }
        return false
    }

    interface OnKeyBoardHideListener {
        fun onKeyBoardHide(keyCode: Int, event: KeyEvent)
    }
}
