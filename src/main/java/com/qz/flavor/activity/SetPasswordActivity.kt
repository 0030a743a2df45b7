/*
 * Supplies the password-setting layout to the base set-password screen. onCreate adds nothing
 * beyond the base behaviour.
 */
package com.qz.flavor.activity

import android.os.Bundle
import com.qz.video.activity_new.activity.password.BaseSetPasswordActivity
import com.rose.lily.R

class SetPasswordActivity : BaseSetPasswordActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_setting_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
