package com.qz.video.activity_new.activity.password

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.qz.flavor.activity.HomeTabActivity
import com.qz.flavor.activity.LoginActivity
import com.rose.lily.R
import com.talteren.bridge.utils.AppLocalConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServerRule

/**
 * The login screen's "register" and "forgot password": a code is sent to the phone typed, the 4-digit code is
 * checked as it is typed, and the password is stored with it (a new user's profile steps first).
 */
@RunWith(RobolectricTestRunner::class)
class RegisterOrRestPasswordActivityTest {
    @get:Rule val rule = StubServerRule()

    @Test
    fun newUserRegistersWithTheCodeAndProfile() {
        val phone = "13800000051"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_register).performClick()
        val register = byCode(login, phone, "secret12")
        val first = Robolectric.buildActivity(NewUserInfoFirstActivity::class.java, shadowOf(register).nextStartedActivity).setup().get()
        first.findViewById<EditText>(R.id.et_input_nick).setText("Newcomer")
        tap(first.findViewById(R.id.female_item))
        tap(first.findViewById(R.id.tv_birthday))
        // the date picker the tap showed (a screen of an earlier test may show a dialog of its own meanwhile)
        tap(ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE))
        tap(first.findViewById(R.id.btn_next))
        val second = Robolectric.buildActivity(NewUserInfoSecondActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        tap(second.findViewById(R.id.btn_finish))
        rule.waitFor("the registration") { second.isFinishing }
        // the new account is signed in: its user is stored and the login screen opens the home
        rule.waitFor("the sign-in") { AppLocalConfig.isLoggedIn() }
        assertEquals(HomeTabActivity::class.java.name, shadowOf(login).nextStartedActivity?.component?.className)

        val signIn = rule.post("app/user/login/reg", "auth.authType" to "PHONE", "auth.phoneAuthType" to "PASSWORD",
            "auth.phone" to "86_$phone", "auth.password" to "secret12")
        assertEquals("ok", signIn.get("retval").asString)
        val name = signIn.getAsJsonObject("retinfo").get("name").asString
        assertEquals(name, AppLocalConfig.getUserInfo()?.name)
        assertEquals("Newcomer", rule.post("app/user/userInfo", "name" to name).getAsJsonObject("retinfo").get("nickname").asString)
    }

    @Test
    fun forgottenPasswordIsResetWithTheCode() {
        val phone = "13800000052"
        rule.phoneUser(phone)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_forgetPassword).performClick()
        val reset = byCode(login, phone, "renewed1")
        rule.waitFor("the reset") { reset.isFinishing }

        val signIn = rule.post("app/user/login", "auth.phone" to phone, "auth.password" to "renewed1")
        assertEquals("ok", signIn.get("retval").asString)
    }

    @Test
    fun tenDigitNumberCanGoOn() {
        // a number of a country whose numbers have 10 digits
        val phone = "2025550147"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_register).performClick()
        val screen = Robolectric.buildActivity(RegisterOrRestPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.et_registerPhone).setText(phone)
        val send = screen.findViewById<View>(R.id.sendCode)
        rule.waitFor("the code") { if (send.isEnabled) tap(send); !send.isEnabled }
        screen.findViewById<EditText>(R.id.et_verify_code).setText(rule.server.lastSmsCode(phone))
        screen.findViewById<EditText>(R.id.et_password).setText("secret12")
        assertTrue(screen.findViewById<View>(R.id.btn_next).isEnabled)
    }

    /** Opens the screen the login screen started, gets a code for the phone, types it and the password, taps Next. */
    private fun byCode(login: LoginActivity, phone: String, password: String): RegisterOrRestPasswordActivity {
        val screen = Robolectric.buildActivity(RegisterOrRestPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.et_registerPhone).setText(phone)
        // the screen takes one tap a second, on all its instances
        val send = screen.findViewById<View>(R.id.sendCode)
        rule.waitFor("the code") { if (send.isEnabled) tap(send); !send.isEnabled }
        screen.findViewById<EditText>(R.id.et_verify_code).setText(rule.server.lastSmsCode(phone))
        screen.findViewById<EditText>(R.id.et_password).setText(password)
        // Next acts once the app has the server's answer to the code
        rule.waitFor("the code checked") { rule.codeChecked(phone) }
        rule.waitFor("the next step") {
            tap(screen.findViewById(R.id.btn_next))
            shadowOf(screen).peekNextStartedActivity() != null || !rule.codeChecked(phone)
        }
        return screen
    }

    private fun tap(view: View) {
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
