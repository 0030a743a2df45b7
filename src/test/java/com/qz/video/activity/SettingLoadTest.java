package com.qz.video.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivatix.ui.view.LoadingDialog;
import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServerRule;

/**
 * Settings' load: when the user's settings cannot be reached, the page says so, its loading dialog
 * goes away and the page closes, as it does when the server refuses them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLoadTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void settingsThatCannotBeReachedCloseThePage() throws Exception {
        JsonObject user = rule.login("settings-offline");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        // the server can no longer be reached
        rule.server.stop();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();

        String message = settings.getString(R.string.msg_network_bad_check_retry);
        rule.waitFor("the network message", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertTrue(settings.isFinishing());
    }
}
