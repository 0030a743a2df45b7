package com.qz.video.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.video.activity.LiveWaitingCallActivity;
import com.talteren.network.bean.SoloEntity;
import com.talteren.network.EvNetworkApi;

import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Tapping a call push ("oupai://solo/start?solo_id=") looks the anchor's call entry up and, while the anchor is free, opens the waiting-call screen to call them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {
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
    public void soloPushOpensWaitingCall() throws Exception {
        JsonObject anchor = post("app/user/login", "authtype=GUEST&deviceId=push-anchor").getAsJsonObject("retinfo");
        JsonObject caller = post("app/user/login", "authtype=GUEST&deviceId=push-caller").getAsJsonObject("retinfo");
        String anchorSession = anchor.get("sessionId").getAsString();
        String callerSession = caller.get("sessionId").getAsString();
        String mlId = post("ml/anchor/start", "sessionid=" + anchorSession + "&price=10").getAsJsonObject("retinfo").get("mlId").getAsString();
        // the viewer taps the push of an anchor who is free for calls
        EvNetworkApi.bindSession(callerSession, caller.get("name").getAsString());

        android.app.Application app = RuntimeEnvironment.getApplication();
        new NotificationClickReceiver().onReceive(app, new Intent().putExtra("test", "oupai://solo/start?solo_id=" + mlId));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveWaitingCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(anchor.get("name").getAsString(), ((SoloEntity) started.getSerializableExtra("data")).getName());
    }

    @Test
    public void livePushOpensTheRoomOfItsLink() throws Exception {
        JsonObject anchor = post("app/user/login", "authtype=GUEST&deviceId=push-live-anchor").getAsJsonObject("retinfo");
        String vid = post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=pushed").getAsJsonObject("retinfo").get("vid").getAsString();
        JsonObject viewer = post("app/user/login", "authtype=GUEST&deviceId=push-live-viewer").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        android.app.Application app = RuntimeEnvironment.getApplication();
        new NotificationClickReceiver().onReceive(app, new Intent().putExtra("test", "oupai://live/watch?vid=" + vid));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveStudioWatcherActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(vid, started.getStringExtra("EXTRA_LIVE_VID"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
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
