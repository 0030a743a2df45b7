/*
 * Receives the Meiqia SDK's init result. On success it posts a ChatMessageEvent and gathers the
 * current user's name, avatar, gender, stored phone number and feedback token into a client-info
 * map. It then starts the chat screen built by MQIntentBuilder from the stored context. On failure
 * it only shows a toast with the SDK message.
 */
package com.qz.video.utils

import android.content.Context
import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import app.chat.invite.AppPreferences
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.qz.video.activity_new.activity.message.ChatMessageEvent
import com.qz.video.app.YZBApplication
import java.util.HashMap

class CustomerServiceCallback(private val context: Context) : OnInitCallback {
    override fun onSuccess(s: String?) {
        val appPreferences = AppPreferences.getInstance()
        // Without a stored feedback token nothing is opened. The same token is sent both as the
        // comment field and to setCustomizedId().
        if (TextUtils.isEmpty(appPreferences.getString("user_feed_back_token")))
            return
        MQConfig.isShowClientAvatar = true
        EventBus.getDefault().post(ChatMessageEvent())
        val _mq = MQIntentBuilder(context)
        val map = HashMap<String, String>()
        val userInfoEntity = YZBApplication.getUserInfo()
        // The !! turns a missing nickname or avatar into a NullPointerException before the chat
        // starts.
        map["name"] = userInfoEntity.nickname!!
        map["avatar"] = userInfoEntity.avatar!!

        // Only the exact value "female" gives the female label; null or anything else falls
        // through to male.
        if (TextUtils.equals(userInfoEntity.sex, "female")) {
            map["gender"] = "女"
        } else {
            map["gender"] = "男"
        }

        map["tel"] = appPreferences.getString("login_phone_number")
        map["comment"] = appPreferences.getString("user_feed_back_token")
        start(_mq, map, appPreferences)
    }

    private fun start(_mq: MQIntentBuilder, map: HashMap<String, String>, appPreferences: AppPreferences) {
        // Client info and the customized id are applied to the builder before build(), and the
        // resulting intent is started from the context given to the constructor.
        _mq.setClientInfo(map)
            .setCustomizedId(appPreferences.getString("user_feed_back_token"))
            .build()
            .let { context.startActivity(it) }
    }

    override fun onFailure(i: Int, s: String?) {
        ToastUtils.show(YZBApplication.getInstance(), "init failure message = $s")
    }
}
