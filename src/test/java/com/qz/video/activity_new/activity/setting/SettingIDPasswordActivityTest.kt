/*
 * Checks against the stub server that the ID password set from the password settings becomes the
 * password the account's name signs in with. A fresh phone user is signed in on the server, its
 * session is bound to the network layer and its fetched profile is saved locally, all before the
 * first activity is built. The selector's recorded start then opens the ID password screen, where
 * the code, the new password and its repeat are filled in and submitted.
 */
package com.qz.video.activity_new.activity.setting

import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.qz.video.activity.SettingActivity
import com.qz.video.activity_new.activity.password.ManagePasswordSelectorActivity
import com.rose.lily.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.response.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/**
 * Settings' password management, "ID password": a code goes to the phone bound to the account, and the password
 * typed twice becomes the one the user's ID signs in with.
 */
@RunWith(RobolectricTestRunner::class)
class SettingIDPasswordActivityTest {
    @get:Rule val rule = StubServerRule()

    @Test
    fun idPasswordIsSetWithTheBoundPhonesCode() {
        val phone = "13800000061"
        val me = rule.phoneUser(phone)
        val session = me.get("sessionId").asString
        EvNetworkApi.bindSession(session, me.get("name").asString)
        // The profile comes from the server's retinfo object, parsed into UserInfoEntity, and is
        // saved before any screen is built so that each screen starts with this user stored.
        AppLocalConfig.saveUserInfo(Gson().fromJson(rule.post("app/user/userInfo", "sessionid" to session)
            .getAsJsonObject("retinfo"), UserInfoEntity::class.java))
        val selector = Robolectric.buildActivity(ManagePasswordSelectorActivity::class.java).setup().get()
        selector.findViewById<View>(R.id.tv_item_id).performClick()
        // Robolectric only records the selector's start, so the screen is built from that recorded
        // intent and gets whatever extras the selector set.
        val screen = Robolectric.buildActivity(SettingIDPasswordActivity::class.java, shadowOf(selector).nextStartedActivity).setup().get()

        screen.findViewById<View>(R.id.new_time_btn).performClick()
        // The send button turning disabled marks the code request as sent; lastSmsCode then reads
        // the code the server recorded for this phone.
        rule.waitFor("the code") { !screen.findViewById<View>(R.id.new_time_btn).isEnabled }
        screen.findViewById<EditText>(R.id.verification_et).setText(rule.server.lastSmsCode(phone))
        screen.findViewById<EditText>(R.id.password_et).setText("idpass12")
        screen.findViewById<EditText>(R.id.et_input_agagin).setText("idpass12")
        screen.findViewById<View>(R.id.submit_btn).performClick()
        rule.waitFor("back to settings") { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(SettingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Signing in by NAME, with the user's name as the token, shows that the new password
        // belongs to the ID and not to the phone.
        val signIn = rule.post("app/user/login", "auth.authType" to "NAME", "auth.token" to me.get("name").asString,
            "auth.password" to "idpass12")
        assertEquals("ok", signIn.get("retval").asString)
    }
}
