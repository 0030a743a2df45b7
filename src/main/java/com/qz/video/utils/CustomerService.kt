/*
 * Initialises the Meiqia chat SDK with the key stored under "key_mei_qia" and a
 * CustomerServiceCallback that opens the chat on success. It then sets the title alignment and
 * back icon, and swallows any exception.
 */
package com.qz.video.utils

import android.content.Context
import app.chat.invite.AppPreferences
import com.meiqia.core.MQManager
import com.meiqia.meiqiasdk.util.MQConfig
import com.rose.lily.R

object CustomerService {
    fun init(context: Context) {
        try {
             MQManager.setDebugMode(false)
            MQConfig.init(context,AppPreferences.getInstance().getString("key_mei_qia"),CustomerServiceCallback(context))
            MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT
            MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black
        } catch (ex: java.lang.Exception) {
        }
    }

}
