/*
 * Enables the submit button of FragmentUnionIDWithPhone only while the code, password and
 * repeat-password fields all hold text. One instance listens on all three fields and re-reads each
 * of them from the fragment's view on every edit.
 */
package com.qz.video.activity_new.fragment

import android.text.Editable
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.rose.lily.R
import app.common.base.text.SimpleTextWatcher

class ButtonEnableWatcher(private val fragment: FragmentUnionIDWithPhone) : SimpleTextWatcher() {


    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)

        // Submit is enabled only when the code and both password fields are filled in
        val enabled = !TextUtils.isEmpty(
            fragment.requireView().findViewById<EditText>(R.id.verification_et).text

        ) &&

                !TextUtils.isEmpty(
                    fragment.requireView().findViewById<EditText>(R.id.password_et).text
                ) &&
                !TextUtils.isEmpty(
                    fragment.requireView().findViewById<EditText>(R.id.et_input_agagin).text
                )

        // Clearing any one field on a later edit disables the button again.
        fragment.requireView().findViewById<Button>(R.id.submit_btn).isEnabled = enabled
    }
}
