package com.qz.video.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvedor.module.immodule.model.IMModel;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.enums.IMSocketStatus;
import com.google.gson.JsonParser;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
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
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.chat.service.LotusApi;
import stub.server.StubServer;

/**
 * Messages page: a letter that arrives while the page is open puts a room with the writer, named by their
 * nickname, in the message tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        System.setProperty("lorvedor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aLetterFromAFriendIsListedAsARoom() throws Exception {
        JsonObject friend = post("app/user/login", "auth.authType=GUEST&deviceId=rooms-friend").getAsJsonObject("retinfo");
        JsonObject me = post("app/user/login", "auth.authType=GUEST&deviceId=rooms-me").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(me.get("sessionId").getAsString(), me.get("name").getAsString());
        // what a login does: the session, the IM account and the user
        AppLocalConfig.login(me.get("sessionId").getAsString(), me.get("name").getAsString(),
                LotusApi.getUserFullInfo(me.get("name").getAsString()).blockingFirst());
        String friendNickname = post("app/user/userInfo", "name=" + friend.get("name").getAsString())
                .getAsJsonObject("retinfo").get("nickname").getAsString();
        // the home screen connects the IM socket once signed in
        new IMModel().connectIfDisconnected();
        waitFor(() -> EVIMClient.getInstance().getSocketClient().getStatus() == IMSocketStatus.CONNECTED);

        ChatRoomListActivity activity = Robolectric.buildActivity(ChatRoomListActivity.class).setup().get();
        post("sendmessage", "sessionid=" + friend.get("sessionId").getAsString() + "&receiver=" + me.get("imUser").getAsString()
                + "&messageType=2&messageContentType=0&messageContent=hello");
        RecyclerView rooms = activity.findViewById(R.id.swipe_recycler_view);
        // the official-messages header is the first row; the room comes under it
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 1);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder row = rooms.findViewHolderForAdapterPosition(rooms.getAdapter().getItemCount() - 1);
        assertEquals(friendNickname, ((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString());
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

    /** Runs the main looper until the condition holds; the requests run on background threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
