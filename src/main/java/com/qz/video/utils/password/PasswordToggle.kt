/*
 * Adds an EditText extension that switches between masked and plain password display and swaps the
 * paired eye icon to match.
 */
package com.qz.video.utils.password

import android.text.Selection
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import com.rose.lily.R

/**
 * Both checks compare against the shared singleton transformation instances; if the field uses
 * neither, nothing changes.
 */
fun EditText.toggle(toggleView: ImageView) {
    // 判断EditText中是否输入的是密码
    if (transformationMethod == PasswordTransformationMethod.getInstance()) {
        setTransformationMethod(
            HideReturnsTransformationMethod
                .getInstance()
        )
        // icon_show_psd marks the now-visible state; the other branch sets icon_close_psd when
        // masking again.
        toggleView.setImageResource(R.drawable.icon_show_psd)
        // 这行代码的作用是防止切换密码是光标丢失到第一个位置
        Selection.setSelection(
            text, text
                .length
        )
    } else if (transformationMethod == HideReturnsTransformationMethod
            .getInstance()
    ) {
        setTransformationMethod(
            PasswordTransformationMethod.getInstance()
        )
        toggleView.setImageResource(R.drawable.icon_close_psd)
        Selection.setSelection(
            text, text
                .length
        )
    }
}
