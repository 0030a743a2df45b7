/*
 * Tests the hot tab against one StubServer shared by the whole class. The server starts on a free
 * port in @BeforeClass, gets six live anchors through raw HttpURLConnection form posts, and stops
 * in @AfterClass. Its base URL is published as the lorvedor.server property before any fragment
 * exists. The test attaches HotVideoFragment and polls with its own waitFor until the header grid
 * holds four rooms, then checks that the main list holds the other two.
 */
package com.qz.video.fragment.version_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rose.lily.R;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The hot tab of the home screen: it loads the live rooms from the stand-in server and shows the
 * first four in its head grid, the rest in the list below.
 */
@RunWith(RobolectricTestRunner.class)
public class HotVideoFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reflects the one chosen.
        server = StubServer.startServer(0);
        // Set before any fragment is built, so the app's requests go to this server.
        System.setProperty("lorvedor.server", server.baseUrl());
        // six anchors go live
        for (int i = 0; i < 6; i++) {
            String session = post("app/user/login", "auth.authType=GUEST&deviceId=hot-" + i)
                    .getAsJsonObject("retinfo").get("sessionId").getAsString();
            // URLEncoder turns "Room 0" into "Room+0", which the form body carries as a space.
            post("app/live/start", "sessionid=" + session + "&title=" + URLEncoder.encode("Room " + i, "UTF-8"));
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void hotTabShowsTheLiveRoomsWithFourInTheHead() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotVideoFragment fragment = HotVideoFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> main = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The head grid lives in the main adapter's header layout, so it is found by searching
        // that layout for its first RecyclerView.
        RecyclerView head = findRecycler(main.getHeaderLayout());
        waitFor(() -> head.getAdapter().getItemCount() == 4);
        // Six rooms, four taken by the head grid, leave two for the main list.
        assertEquals(2, main.getData().size());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The UTF-8 form body is written and closed before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failed seeding call aborts the class
        // setup.
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds; the requests run on background threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles the main looper and sleeps 25 ms per round until the condition holds or
        // WAIT_MILLIS has passed.
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs any posted result before the final check, which fails with "timed
        // out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
