package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.video.activity_new.activity.message.FansActivity;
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

/** My fans: a new fan is listed, and its follow button follows them back on the server. */
@RunWith(RobolectricTestRunner.class)
public class FansFollowBackTest {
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
    public void fanIsListedAndFollowedBack() throws Exception {
        JsonObject me = post("app/user/login", "authtype=GUEST&deviceId=fans-owner").getAsJsonObject("retinfo");
        JsonObject fan = post("app/user/login", "authtype=GUEST&deviceId=fans-fan").getAsJsonObject("retinfo");
        String myName = me.get("name").getAsString(), fanName = fan.get("name").getAsString();
        post("social/follow", "sessionid=" + fan.get("sessionId").getAsString() + "&name=" + myName);
        String fanNickname = post("app/user/userInfo", "name=" + fanName).getAsJsonObject("retinfo").get("nickname").getAsString();
        EvNetworkApi.bindSession(me.get("sessionId").getAsString(), myName);

        FansActivity fans = Robolectric.buildActivity(FansActivity.class, new Intent().putExtra("extra_user_id", myName)).setup().get();
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(fanNickname, ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());

        row.findViewById(R.id.iv_user_attention).performClick();
        waitFor(() -> ((android.widget.Checkable) row.findViewById(R.id.iv_user_attention)).isChecked());
        JsonArray follows = post("social/list/followers", "sessionid=" + me.get("sessionId").getAsString())
                .getAsJsonObject("retinfo").getAsJsonArray("list");
        assertEquals(fanName, follows.get(0).getAsJsonObject().get("name").getAsString());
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
