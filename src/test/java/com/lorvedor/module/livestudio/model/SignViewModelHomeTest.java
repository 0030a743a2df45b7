package com.lorvedor.module.livestudio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.qz.flavor.activity.HomeTabActivity;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServerRule;

/** The home page's daily sign-in: the calendar loads from the server, "sign in" signs today and marks the dialog signed. */
@RunWith(RobolectricTestRunner.class)
public class SignViewModelHomeTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void signTodayFromTheHomeDialog() throws Exception {
        JsonObject user = rule.login("daily-sign");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();

        // what the home page does for a member once it opens: load the calendar and show it unless signed today
        new ViewModelProvider(home).get(SignViewModel.class).loadSignInfo(home::onSignEntity);
        rule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sign_button) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.sign_button);
        TextView title = dialog.findViewById(R.id.sign_title);
        button.performClick();
        rule.waitFor(() -> home.getString(R.string.home_have_signed).equals(button.getText().toString()));

        assertEquals(home.getString(R.string.home_sign_success), title.getText().toString());
        // the server counts today as signed now
        JsonObject options = rule.post("app/index/sign/options", "sessionid=" + user.get("sessionId").getAsString()).getAsJsonObject("retinfo");
        assertTrue(options.get("signed").getAsBoolean());
        // the button now only closes the dialog
        button.performClick();
        assertFalse(dialog.isShowing());
    }
}
