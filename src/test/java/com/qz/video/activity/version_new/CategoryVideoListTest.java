package com.qz.video.activity.version_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.video.adapter.recycler.VideoRcvAdapterEx;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.AfterClass;
import org.junit.Before;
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

/** A home topic chip's list: only the live rooms of the chosen topic are shown. */
@RunWith(RobolectricTestRunner.class)
public class CategoryVideoListTest {
    private static StubServer server;
    private static String topicTwoVid;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        System.setProperty("lorvedor.server", server.baseUrl());
        for (int topic = 2; topic <= 3; topic++) {
            String session = post("app/user/login", "authtype=GUEST&deviceId=topic-anchor-" + topic)
                    .getAsJsonObject("retinfo").get("sessionId").getAsString();
            String vid = post("app/live/prepare", "sessionid=" + session + "&title=t" + topic + "&topicId=" + topic)
                    .getAsJsonObject("retinfo").get("vid").getAsString();
            post("app/live/start", "sessionid=" + session + "&vid=" + vid);
            if (topic == 2) topicTwoVid = vid;
        }
    }

    @Before
    public void signIn() throws Exception {
        JsonObject viewer = post("app/user/login", "authtype=GUEST&deviceId=topic-viewer").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());
    }

    @AfterClass
    public static void stopServer() {
        EvNetworkApi.clearSession();
        server.stop();
    }

    @Test
    public void listsTheLiveRoomsOfTheChosenTopic() throws Exception {
        // the extras a topic chip of the home list sends
        CategoryVideoListActivity page = Robolectric.buildActivity(CategoryVideoListActivity.class, new Intent()
                .putExtra("extra_topic_id", 2L).putExtra("extra_topic_live", 1).putExtra("extra_topic_title", "Topic")).setup().get();
        PullToLoadView pull = page.findViewById(R.id.pull_load_view);
        RecyclerView list = pull.getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        VideoRcvAdapterEx adapter = (VideoRcvAdapterEx) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals(topicTwoVid, adapter.getData().get(0).getVid());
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
