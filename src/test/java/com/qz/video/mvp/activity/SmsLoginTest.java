/*
 * Six Robolectric tests drive the splash, login, SMS-code, ID/password and QQ phone-binding
 * screens against the StubServerRule server, following each started intent by hand. State that
 * outlives a test is set up first: the EvNetworkApi session, flags in AppPreferences, the saved
 * profile and granted permissions. Activities are then built with Robolectric, and the intent one
 * screen starts is used to build the next. Server answers come back on background threads, so
 * every wait goes through the private waitFor, which keeps the main looper running until the
 * condition holds.
 */
package com.qz.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.lorvedor.sdk.network.session.UserSession;
import com.qz.flavor.activity.HomeTabActivity;
import com.qz.flavor.activity.LoginActivity;
import com.qz.flavor.activity.SplashActivity;
import com.qz.video.app.YZBApplication;
import com.google.gson.Gson;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.response.UserInfoEntity;

import app.chat.invite.AppPreferences;
import com.talteren.network.EvNetworkApi;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;
import stub.server.StubServerRule;

/**
 * The start path: a signed-out first run goes from the splash (privacy prompt agreed) to the login
 * screen; there a new user opens the SMS-code login, gets a code from the stand-in server, and signs in
 * with it through the app's own screen and view model.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    /**
     * The same number is typed into the forms and used to look up the code the server logged for
     * it.
     */
    private static final String PHONE = "13800000001";

    /**
     * Each test gets its own server; getServer() exposes it for logged SMS codes and its route
     * table.
     */
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void signedOutFirstRunGoesFromSplashToLogin() throws Exception {
        // a signed-out first run: the session and the app-wide preferences outlive earlier tests' applications
        EvNetworkApi.clearSession();
        // Set false here and true in the other splash tests; with false the splash must show the
        // privacy dialog before going on.
        AppPreferences.getInstance().putBoolean("key_agree_update_enclosure", false);
        // Granting all three up front keeps a permission prompt from standing between the splash
        // and its next screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The newest dialog is the privacy prompt, since no other dialog has been shown in this
        // test.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Until the prompt is agreed, the splash must not have started any screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Agreeing leads to work off the main thread, so the test waits for the splash to finish
        // before reading the started intent.
        waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A signed-in user whose update check fails (the server has no answer for it): the session is still checked and home opens. */
    @Test
    public void failedUpdateCheckStillTakesTheSignedInUserHome() throws Exception {
        // signInApp gives a signed-in account whose profile is saved next, as the login screens
        // would leave it.
        String session = rule.signInApp("splash-no-update").get("sessionId").getAsString();
        AppLocalConfig.saveUserInfo(new Gson().fromJson(rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));
        // The route table is private, so reflection is used to drop the update-check route from
        // this test's server only.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<?, ?>) routes.get(rule.getServer())).remove("app/general/app/update");
        // The privacy prompt counts as agreed, so the splash goes straight to its checks.
        AppPreferences.getInstance().putBoolean("key_agree_update_enclosure", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(HomeTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Storage allowed and the phone state refused: the splash asks for the phone permission. */
    @Test
    public void splashNamesTheRefusedPermission() {
        AppPreferences.getInstance().putBoolean("key_agree_update_enclosure", true);
        // Resets the stored request time so a value left by an earlier test does not carry over.
        AppPreferences.getInstance().putLong("key_last_request_permission_timestamp", 0);
        // Phone state is left ungranted, so the splash has a permission to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The refusal is delivered straight to the fragment tagged "PermissionRequester" with
        // request code 1, as if the user had denied the system prompt.
        splash.getSupportFragmentManager().findFragmentByTag("PermissionRequester")
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The expected text is the permission_desc string filled in with the phone permission's
        // name.
        assertEquals(splash.getString(R.string.permission_desc, splash.getString(R.string.permission_phone)),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void newUserSignsInBySmsCodeAndReachesHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_type_quick).performClick();
        // The quick-login button must start the SMS-code screen, and that exact intent is used to
        // build it.
        Intent smsIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByVerificationCodeActivity.class.getName(), smsIntent.getComponent().getClassName());
        LoginByVerificationCodeActivity sms = Robolectric.buildActivity(LoginByVerificationCodeActivity.class, smsIntent).setup().get();

        ((EditText) sms.findViewById(R.id.et_phone)).setText(PHONE);
        sms.findViewById(R.id.tv_get_verification_code).performClick();
        // The get-code button is disabled once the request goes through, and only then is a code
        // logged.
        waitFor(() -> !sms.findViewById(R.id.tv_get_verification_code).isEnabled());
        // The server keeps the last code sent to each number, so the test reads the real one
        // without an SMS.
        String code = rule.getServer().lastSmsCode(PHONE);
        assertNotNull(code);

        // a wrong code: the screen stays, with the message the app shows for it
        int toasts = ShadowToast.shownToastCount();
        ((EditText) sms.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_confirm).performClick();
        // Counting from the number of toasts before the tap keeps an earlier toast from ending the
        // wait.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());
        // A refused code must leave the login screen without a started home intent.
        assertNull(shadowOf(login).getNextStartedActivity());

        // the logged code: signed in, the screen closes and the login screen opens the home screen
        ((EditText) sms.findViewById(R.id.et_verification_code)).setText(code);
        sms.findViewById(R.id.btn_confirm).performClick();
        waitFor(sms::isFinishing);
        // The SMS screen can finish before the profile is stored, so both are waited for.
        waitFor(() -> YZBApplication.getUserInfo() != null);
        // Home is started by the login screen, not by the SMS screen that just closed.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());

        UserInfoEntity user = YZBApplication.getUserInfo();
        // The session's user name and the stored profile must name the same account, and the
        // profile must carry an IM user.
        assertEquals(UserSession.getUserName(), user.getName());
        assertTrue(user.getImUser() != null && !user.getImUser().isEmpty());
    }

    @Test
    public void idAndPasswordSignInReachesHome() throws Exception {
        // The account is registered with a raw POST to the server's baseUrl; its name from retinfo
        // is the ID typed into the form.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(rule.getServer().baseUrl() + "app/user/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("nickname=IdUser&password=idpass12".getBytes());
        String id = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream()))
                .getAsJsonObject().getAsJsonObject("retinfo").get("name").getAsString();
        // Starts signed out so the login screen shows its forms.
        EvNetworkApi.clearSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_type_id).performClick();
        // Lets the work posted by the tap run before the ID and password fields are filled.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) login.findViewById(R.id.et_id)).setText(id);
        ((EditText) login.findViewById(R.id.et_password)).setText("idpass12");
        login.findViewById(R.id.btn_login).performClick();
        // Matching the name, not only a non-null profile, ties the wait to this account.
        waitFor(() -> YZBApplication.getUserInfo() != null && id.equals(YZBApplication.getUserInfo().getName()));
        assertEquals(id, UserSession.getUserName());
        // After an ID sign-in, the login screen itself opens home.
        assertEquals(HomeTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A QQ sign-in that no account has (19300): the phone bound on the binding screen signs the QQ account in. */
    @Test
    public void qqUserWithoutPhoneBindsOneAndTheQqAccountSignsIn() throws Exception {
        // The QQ auth data travels to the binding screen as the Bundle extra "data0".
        Bundle qq = new Bundle();
        qq.putString("authtype", "QQ");
        qq.putString("openid", "qq-open-id");
        qq.putString("accesstoken", "qq-access");
        BindingTelFromLoginActivity bind = Robolectric.buildActivity(BindingTelFromLoginActivity.class, new Intent().putExtra("data0", qq)).setup().get();
        ((EditText) bind.findViewById(R.id.phoneedt)).setText(PHONE);
        bind.findViewById(R.id.new_time_btn).performClick();
        // The verify_code_send toast marks the code as sent, so a code for the number is logged by
        // then.
        waitFor(() -> bind.getString(R.string.verify_code_send).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.verification_et)).setText(rule.getServer().lastSmsCode(PHONE));
        // Confirming with the logged code binds the phone; the screen finishing shows it went
        // through.
        bind.findViewById(R.id.confirm_btn).performClick();
        waitFor(bind::isFinishing);

        // A direct QQ login with the same openid as the token must now succeed and name the
        // signed-in account.
        com.google.gson.JsonObject qqLogin = rule.post("app/user/login/reg", "auth.authType=QQ&auth.token=qq-open-id");
        assertEquals("ok", qqLogin.get("retval").getAsString());
        assertEquals(UserSession.getUserName(), qqLogin.getAsJsonObject("retinfo").get("name").getAsString());
    }

    /** Runs the main looper until the condition holds; the requests run on background threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 25 ms, idling the main looper each time, until the condition holds or
        // WAIT_MILLIS have passed.
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle and check after the loop, so a condition met on the last run passes and
        // one never met fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
