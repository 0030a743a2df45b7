package com.qz.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.talteren.network.bean.UserEntity;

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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The nearby people list: the users who have shared a position, nearest first, each with its
 * distance; users without a position are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class NearByPeopleFragmentTest {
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
    public void listsThePeopleWithAPositionNearestFirst() throws Exception {
        JsonObject me = user("me", 116.40);
        String far = user("far", 117.40).get("name").getAsString();
        String near = user("near", 116.41).get("name").getAsString();
        String mid = user("mid", 116.50).get("name").getAsString();
        post("app/user/login", "auth.authType=GUEST&deviceId=nearby-nowhere");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        NearByPeopleFragment fragment = new NearByPeopleFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        CommonBaseRvAdapter<?> adapter = (CommonBaseRvAdapter<?>) fragment.mRecyclerView.getAdapter();
        waitFor(() -> adapter.getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getDataList()) names.add(((UserEntity) item).getName());
        assertEquals(List.of(near, mid, far), names);
        // one hundredth of a degree is about 1.1 km
        assertEquals(1110, ((UserEntity) adapter.getDataList().get(0)).getDistance(), 10);
    }

    /** Signs a guest in and stores its position at the given longitude. */
    private static JsonObject user(String device, double longitude) throws Exception {
        JsonObject user = post("app/user/login", "auth.authType=GUEST&deviceId=nearby-" + device).getAsJsonObject("retinfo");
        post("userupdategps", "sessionid=" + user.get("sessionId").getAsString()
                + "&gps_longitude=" + longitude + "&gps_latitude=39.90");
        return user;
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
