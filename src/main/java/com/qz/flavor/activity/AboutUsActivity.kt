package com.qz.flavor.activity

import com.qz.video.activity_new.activity.settings.BaseAboutUsActivity

class AboutUsActivity : BaseAboutUsActivity() {

    /**
     * This flavor shows all three sections of the base about screen.
     */
    override fun isAboutVisible(): Boolean {
        return true
    }

    override fun isCopyrightVisible(): Boolean {
        return true
    }

    override fun isAccountVisible(): Boolean {
        return true
    }


}
