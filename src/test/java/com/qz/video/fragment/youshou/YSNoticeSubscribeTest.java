package com.qz.video.fragment.youshou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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

/**
 * The live-notice board lists the anchors' announced broadcasts; subscribing to one is sent to the
 * server and raises the shown subscriber count.
 */
@RunWith(RobolectricTestRunner.class)
public class YSNoticeSubscribeTest {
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
    public void subscribingToANoticeCountsTheViewer() throws Exception {
        String anchor = post("app/user/login", "authtype=GUEST&deviceId=notice-anchor").getAsJsonObject("retinfo").get("sessionId").getAsString();
        post("app/live/notice/add", "sessionid=" + anchor + "&title=Friday+show&time=" + (System.currentTimeMillis() + 86_400_000L));
        JsonObject viewer = post("app/user/login", "authtype=GUEST&deviceId=notice-viewer").getAsJsonObject("retinfo");
        String session = viewer.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, viewer.get("name").getAsString());
        JsonObject profile = post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        YSNoticeActivity board = Robolectric.buildActivity(YSNoticeActivity.class).setup().get();
        RecyclerView list = board.findViewById(R.id.notice_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Friday show", ((TextView) item.findViewById(R.id.notice_title)).getText().toString());
        item.findViewById(R.id.notice_button).performClick();

        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h != null && "1".contentEquals(((TextView) h.itemView.findViewById(R.id.notice_subscribe_number)).getText());
        });
        JsonObject shown = post("app/live/notice/list", "sessionid=" + session + "&start=0&count=20")
                .getAsJsonObject("retinfo").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, shown.get("subscribe").getAsInt());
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
