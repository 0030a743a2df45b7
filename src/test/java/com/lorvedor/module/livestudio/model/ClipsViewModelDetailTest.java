package com.lorvedor.module.livestudio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.video.mvp.qz.activity.YZBTikTokOnlyDetailActivity;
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

/** A short clip's own page loads its details from the server; a paid clip the viewer doesn't own offers "buy". */
@RunWith(RobolectricTestRunner.class)
public class ClipsViewModelDetailTest {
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
    public void paidClipShowsItsAuthorAndBuy() throws Exception {
        JsonObject anchor = post("app/user/login", "authtype=GUEST&deviceId=clip-author").getAsJsonObject("retinfo");
        post("app/user/userInfo/edit", "sessionid=" + anchor.get("sessionId").getAsString() + "&nickname=Clipper");
        String clipId = post("clips/create", "sessionid=" + anchor.get("sessionId").getAsString()
                + "&content=paid&videoUrl=http://video/paid.mp4&price=30").getAsJsonObject("retinfo").get("clipId").getAsString();
        JsonObject viewer = post("app/user/login", "authtype=GUEST&deviceId=clip-viewer").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        // as the web dialog's clip links open it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YZBTikTokOnlyDetailActivity.start(host, clipId);
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(YZBTikTokOnlyDetailActivity.class, started).setup().get();
        TextView nickName = page.findViewById(R.id.nick_name);
        waitFor(() -> nickName.getText().length() > 0);

        assertEquals("Clipper", nickName.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.buy).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.add_attention).getVisibility());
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
