package com.lorvedor.module.livestudio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.flavor.activity.HomeTabActivity;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** The home page's daily sign-in: the calendar loads from the server, "sign in" signs today and marks the dialog signed. */
@RunWith(RobolectricTestRunner.class)
public class SignViewModelHomeTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        System.setProperty("lorvedor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        EvNetworkApi.clearSession();
        server.stop();
    }

    @Test
    public void signTodayFromTheHomeDialog() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=daily-sign").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();

        // what the home page does for a member once it opens: load the calendar and show it unless signed today
        new ViewModelProvider(home).get(SignViewModel.class).loadSignInfo(home::onSignEntity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sign_button) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.sign_button);
        TextView title = dialog.findViewById(R.id.sign_title);
        button.performClick();
        waitFor(() -> home.getString(R.string.home_have_signed).equals(button.getText().toString()));

        assertEquals(home.getString(R.string.home_sign_success), title.getText().toString());
        // the server counts today as signed now
        JsonObject options = post("app/index/sign/options", "sessionid=" + user.get("sessionId").getAsString()).getAsJsonObject("retinfo");
        assertTrue(options.get("signed").getAsBoolean());
        // the button now only closes the dialog
        button.performClick();
        assertFalse(dialog.isShowing());
    }

    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
