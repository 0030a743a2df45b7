package com.qz.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** An anchor's contribution list (opened from the room's contribution tab) ranks the givers of the anchor's rooms, biggest first. */
@RunWith(RobolectricTestRunner.class)
public class HonorListTest {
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
    public void ranksGiversOfAnchorsRooms() throws Exception {
        JsonObject anchor = post("app/user/login", "authtype=GUEST&deviceId=honor-anchor").getAsJsonObject("retinfo");
        String vid = post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=honor")
                .getAsJsonObject("retinfo").get("vid").getAsString();
        String[] givers = new String[2];
        for (int i = 0; i < 2; i++) {
            JsonObject g = post("app/user/login", "authtype=GUEST&deviceId=honor-giver" + i).getAsJsonObject("retinfo");
            String session = g.get("sessionId").getAsString();
            post("app/user/register/award", "sessionid=" + session);
            assertEquals("ok", post("pay/buy", "sessionid=" + session + "&vid=" + vid + "&goodsid=2&number=" + (1 + 5 * i)).get("retval").getAsString());
            givers[i] = post("app/user/userInfo", "name=" + g.get("name").getAsString()).getAsJsonObject("retinfo").get("nickname").getAsString();
        }
        EvNetworkApi.bindSession(anchor.get("sessionId").getAsString(), anchor.get("name").getAsString());
        // a signed-in user has its profile stored, as after the login screens
        JsonObject profile = post("app/user/userInfo", "sessionid=" + anchor.get("sessionId").getAsString()).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        HonorListActivity page = Robolectric.buildActivity(HonorListActivity.class, new Intent()
                .putExtra("userName", anchor.get("name").getAsString()).putExtra("vid", vid)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(givers[1], ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contributor_tv)).getText().toString());
        assertEquals(givers[0], ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contributor_tv)).getText().toString());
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
