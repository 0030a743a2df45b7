package com.qz.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.response.UserInfoEntity;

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
 * Edit my profile: the page shows the server's profile; a new nickname and signature are saved to
 * the server and to the stored profile when "finish" is tapped, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterUserInfoEditTest {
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
    public void finishSavesTheChangedFields() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=edit-profile").getAsJsonObject("retinfo");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        JsonObject profile = post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        CenterUserInfoActivity page = Robolectric.buildActivity(CenterUserInfoActivity.class).setup().get();
        TextView nickname = page.findViewById(R.id.nickname_tv);
        waitFor(() -> profile.get("nickname").getAsString().equals(nickname.getText().toString()));
        nickname.setText("Renamed");
        ((TextView) page.findViewById(R.id.signature_et)).setText("hello there");
        page.findViewById(R.id.tv_user_info_finish).performClick();

        waitFor(page::isFinishing);
        JsonObject saved = post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        assertEquals("Renamed", saved.get("nickname").getAsString());
        assertEquals("hello there", saved.get("signature").getAsString());
        assertEquals("Renamed", AppLocalConfig.getUserInfo().getNickname());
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
