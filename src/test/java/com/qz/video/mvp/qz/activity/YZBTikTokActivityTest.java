package com.qz.video.mvp.qz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The short-clip pager loads the clips from the stand-in server and shows one as a whole page,
 * with its description.
 */
@RunWith(RobolectricTestRunner.class)
public class YZBTikTokActivityTest {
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
    public void firstClipFillsThePage() throws Exception {
        String anchor = post("app/user/login", "authtype=GUEST&deviceId=pager-anchor").getAsJsonObject("retinfo").get("sessionId").getAsString();
        post("clips/create", "sessionid=" + anchor + "&content=first clip&videoUrl=http://video/1.mp4");
        JsonObject viewer = post("app/user/login", "authtype=GUEST&deviceId=pager-viewer").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YZBTikTokActivity.class).putExtra("type", "1");
        YZBTikTokActivity pager = Robolectric.buildActivity(YZBTikTokActivity.class, intent).setup().visible().get();
        RecyclerView list = pager.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.getLayoutManager().findViewByPosition(0) != null);

        View page = list.getLayoutManager().findViewByPosition(0);
        assertTrue(list.getHeight() > 0);
        assertEquals(list.getHeight(), page.getHeight());
        waitFor(() -> "first clip".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
