/*
 * Keeps the clear icon and the login button of LoginByPhonePassword in line with its phone and
 * password fields after each edit in either field. It reads the fragment's current view on every
 * call and does nothing once that view is gone.
 */
package com.qz.video.fragment.login

import android.text.Editable
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.view.View
import com.rose.lily.R
import app.common.base.text.SimpleTextWatcher

class PhoneTextWatcher(private val fragment: LoginByPhonePassword) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        // The view is null before creation or after destruction, so late text events are ignored.
        val root = fragment.view ?: return
        if (root.findViewById<View>(R.id.et_phone) == null) {
            return
        }
        val isEmpty = TextUtils.isEmpty(
            (root.findViewById<View>(R.id.et_phone) as EditText).text
        )
        val clear =
            root.findViewById<View>(R.id.iv_clearNumber) as ImageView
        // Only the phone field decides the clear icon; the visibility is written only when it
        // actually changes.
        if (isEmpty) {
            if (clear.visibility != View.INVISIBLE) {
                clear.visibility = View.INVISIBLE
            }
        } else {
            if (clear.visibility != View.VISIBLE) {
                clear.visibility = View.VISIBLE
            }
        }
        // Login is enabled only when both phone and password are filled in
        val loginButton = root.findViewById<View>(R.id.btn_login) as Button
        loginButton.isEnabled =
            !TextUtils.isEmpty((root.findViewById<View>(R.id.et_phone) as EditText).text) && !TextUtils.isEmpty(
                (root.findViewById<View>(R.id.et_password) as EditText).text
            )
    }
}
