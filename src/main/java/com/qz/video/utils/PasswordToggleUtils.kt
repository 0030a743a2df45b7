package com.qz.video.utils

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import com.rose.lily.R

/** Shows or hides the text of a password field, with its eye icon to match. */
object PasswordToggleUtils {
    @JvmStatic
    fun toggle(input: EditText, toggle: ImageView) {
        if (input.transformationMethod is PasswordTransformationMethod) {
            toggle.setImageResource(R.drawable.icon_show_psd)
            input.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            toggle.setImageResource(R.drawable.icon_close_psd)
            input.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // The cursor stays after the last character.
        input.setSelection(input.text.length)
    }
}
