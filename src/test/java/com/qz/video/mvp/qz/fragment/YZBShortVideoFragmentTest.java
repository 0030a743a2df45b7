/*
 * The class runs one StubServer for all its tests instead of a rule. Before any test it starts the
 * server, points the system property "lorvedor.server" at its base URL, creates three clips as an
 * anchor and logs a viewer in. Before each test the viewer's session is bound again, and after the
 * class the session is cleared and the server stopped. The single test hosts YZBShortVideoFragment
 * in a plain FragmentActivity, waits for three grid items and taps the second.
 */
package com.qz.video.mvp.qz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.video.mvp.qz.activity.YZBTikTokActivity;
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

/**
 * The short-video tab of the home screen: it loads the clips from the stand-in server into its
 * grid, and a tap opens the full-screen pager at that clip.
 */
@RunWith(RobolectricTestRunner.class)
public class YZBShortVideoFragmentTest {
    /**
     * Static so the one server and viewer login serve every test in the class.
     */
    private static StubServer server;
    private static JsonObject viewerLogin;

    @BeforeClass
    public static void startServer() throws Exception {
        // 0 is passed as the port; every URL afterwards is built from baseUrl(), so the port
        // chosen never needs to be known.
        server = StubServer.startServer(0);
        // Set before any screen is built, so it is in place when the fragment starts its requests.
        System.setProperty("lorvedor.server", server.baseUrl());
        String anchor = post("app/user/login", "authtype=GUEST&deviceId=clips-anchor")
                .getAsJsonObject("retinfo").get("sessionId").getAsString();
        for (int i = 0; i < 3; i++) {
            // The clip text is "clip" plus the index and each video URL differs, so the grid
            // should hold exactly three items.
            post("clips/create", "sessionid=" + anchor + "&content=clip" + i + "&videoUrl=http://video/" + i + ".mp4");
        }
        viewerLogin = post("app/user/login", "authtype=GUEST&deviceId=clips-viewer").getAsJsonObject("retinfo");
    }

    @Before
    public void bindViewerSession() {
        // Rebinding before every test starts each one signed in as the viewer, whatever an earlier
        // test left.
        EvNetworkApi.bindSession(viewerLogin.get("sessionId").getAsString(), viewerLogin.get("name").getAsString());
    }

    @AfterClass
    public static void stopServer() {
        // Clears the viewer's session so it does not carry into other test classes run in the same
        // process.
        EvNetworkApi.clearSession();
        server.stop();
    }

    @Test
    public void gridShowsTheClipsAndATapOpensThePagerThere() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The type "1" given here is expected back on the pager's intent.
        YZBShortVideoFragment fragment = YZBShortVideoFragment.newInstance("1");
        // commitNow adds the fragment at once, so requireView() below already has a view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView grid = fragment.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        // A layout is needed before view holders exist to be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Taps the second clip, at index 1.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(YZBTikTokActivity.class.getName(), pager.getComponent().getClassName());
        // The pager opens at the tapped index; -1 is the value read if no position was sent.
        assertEquals(1, pager.getIntExtra("position", -1));
        assertEquals("1", pager.getStringExtra("type"));
    }

    private static JsonObject post(String path, String form) throws Exception {
        // POSTs a URL-encoded form in UTF-8 and parses the reply as a JSON object;
        // try-with-resources closes both streams.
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
        // Idles the main looper every 25 ms until the condition holds or WAIT_MILLIS pass, then
        // idles once more and fails with "timed out" if it still does not hold.
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
