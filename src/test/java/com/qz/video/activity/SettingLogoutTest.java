/*
 * Logs a user in, opens settings, taps log out and confirms with the dialog's positive button. It
 * then idles the main looper so the confirmed work runs. Finally it checks three results: the
 * UserSession id is cleared, the key_is_logout preference is true, and the next started intent is
 * for LoginActivity with FLAG_ACTIVITY_CLEAR_TASK set.
 */
package com.qz.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.flavor.activity.LoginActivity;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.invite.AppPreferences;
import stub.server.StubServerRule;

/**
 * Settings' log out: after the confirmation the session is gone, the app is marked logged out and
 * the login screen opens in a new task.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void confirmedLogoutClearsTheSessionAndOpensLogin() throws Exception {
        JsonObject user = rule.login("settings-user");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.logout_btn).performClick();
        // The latest dialog after the tap is the confirmation, cast to AlertDialog to reach its
        // buttons.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending tasks puts the logout's effects in place before the
        // asserts read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(UserSession.getSessionId());
        assertTrue(AppPreferences.getInstance().getBoolean("key_is_logout", false));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A mask test, so other flags may also be set; only CLEAR_TASK is required.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
