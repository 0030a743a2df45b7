package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rose.lily.R;
import com.talteren.bridge.auto_service.AutoService;
import com.lorvedor.module.immodule.bean.SendEnvelopeResponse;
import com.talteren.network.EvNetworkApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.chat.invite.AppPreferences;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** A private chat's red envelope page: an amount within the balance is paid on the server and handed back to the chat to send. */
@RunWith(RobolectricTestRunner.class)
public class CreateRedEnvelopTest {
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
    public void sendsEnvelopeWithinBalance() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=envelope-user").getAsJsonObject("retinfo");
        String session = user.get("sessionId").getAsString();
        post("app/user/register/award", "sessionid=" + session);   // 100 coins
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        AutoService.INSTANCE.loadImModuleService().login(session, user.get("imUser").getAsString());
        AppPreferences.getInstance().putLong("key_param_asset_e_coin_account", 100L);   // the balance the chat loaded

        ActivityController<CreateRedEnvelopActivity> page = Robolectric.buildActivity(CreateRedEnvelopActivity.class,
                new Intent().putExtra("chatType", 1)).setup();
        ((EditText) page.get().findViewById(R.id.et_ecoin_amount_edit)).setText("30");
        page.get().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> page.get().isFinishing());

        ShadowActivity shadow = shadowOf(page.get());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(30, ((SendEnvelopeResponse) shadow.getResultIntent().getSerializableExtra("redBean")).getValue());
        assertEquals(70, post("pay/asset", "sessionid=" + session).getAsJsonObject("retinfo").get("ecoin").getAsLong());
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
