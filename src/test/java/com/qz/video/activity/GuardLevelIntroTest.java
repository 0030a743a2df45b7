package com.qz.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The guardian/fans-group introduction: opened on the guardian tab it lists the server's guardian
 * levels; the fans tab replaces them with the fans group's description.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardLevelIntroTest {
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
    public void tabsShowGuardianLevelsThenTheFansGroup() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=guard-intro").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());

        GuardLevelIntroActivity page = Robolectric.buildActivity(GuardLevelIntroActivity.class,
                new Intent().putExtra("guard_or_fan", true)).setup().get();
        ListView levels = page.findViewById(R.id.refresh_lv);
        waitFor(() -> levels.getAdapter().getCount() == 3);

        page.findViewById(R.id.tv_fan_desc).performClick();
        waitFor(() -> levels.getAdapter().getCount() == 1);
        TextView title = levels.getAdapter().getView(0, null, levels).findViewById(R.id.intro_title);
        assertEquals("Fans group", title.getText().toString());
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
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
