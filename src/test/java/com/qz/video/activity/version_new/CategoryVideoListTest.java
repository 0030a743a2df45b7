/*
 * Checks the topic list page against a local stub server. startServer signs in two guest anchors
 * and starts one live room each under topics 2 and 3, and it keeps the vid of the topic-2 room.
 * Before each test a guest viewer signs in, and then the test builds the page or the recommend tab
 * under Robolectric. Requests finish off the main thread, so waitFor keeps idling the main looper
 * until the expected view state appears. The post helper talks to the server over plain HTTP, both
 * to set data up and to read it back.
 */
package com.qz.video.activity.version_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qz.video.adapter.recycler.HomePageTabAdapter;
import com.qz.video.adapter.recycler.TopicListHolder;
import com.qz.video.adapter.recycler.VideoRcvAdapterEx;
import com.qz.video.fragment.version_new.VideoRecommendFragment;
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
    /**
     * Started once in startServer, used by every test and by the static helpers, and stopped in
     * stopServer.
     */
    private static StubServer server;
    /**
     * The vid of the topic-2 room, which is the only room the topic-2 list may show.
     */
    private static String topicTwoVid;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        System.setProperty("lorvedor.server", server.baseUrl());
        // There is one anchor per topic, 2 and 3, each with its own deviceId, so the list test can
        // show that the topic-3 room is left out.
        for (int topic = 2; topic <= 3; topic++) {
            String session = post("app/user/login", "authtype=GUEST&deviceId=topic-anchor-" + topic)
                    .getAsJsonObject("retinfo").get("sessionId").getAsString();
            // A room is first prepared under its topic and then started; the reply to the start
            // call is not read.
            String vid = post("app/live/prepare", "sessionid=" + session + "&title=t" + topic + "&topicId=" + topic)
                    .getAsJsonObject("retinfo").get("vid").getAsString();
            post("app/live/start", "sessionid=" + session + "&vid=" + vid);
            if (topic == 2) topicTwoVid = vid;
        }
    }

    @Before
    public void signIn() throws Exception {
        // The viewer signs in again before every test and is bound through EvNetworkApi before any
        // page is built.
        JsonObject viewer = post("app/user/login", "authtype=GUEST&deviceId=topic-viewer").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());
    }

    @AfterClass
    public static void stopServer() {
        // The session is cleared before the server stops, after all tests of the class have run.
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
        // The adapter may be attached before any data arrives, so a non-null adapter is not enough
        // and the wait also needs a count above zero.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        VideoRcvAdapterEx adapter = (VideoRcvAdapterEx) list.getAdapter();
        // Exactly one row must appear, because the topic-3 room started in startServer must not be
        // listed.
        assertEquals(1, adapter.getItemCount());
        assertEquals(topicTwoVid, adapter.getData().get(0).getVid());
    }

    @Test
    public void aTopicChipOfTheRecommendTabOpensItsList() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoRecommendFragment fragment = VideoRecommendFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);

        // This one-slot array lets the lambda hand the found chip row out, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] chips = new RecyclerView[1];
        waitFor(() -> {
            // the row of chips, after the first rooms and the banners
            int row = 0;
            while (row < list.getAdapter().getItemCount() && !(((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(row) instanceof TopicListHolder)) row++;
            // The list is scrolled to the chip row and then measured and laid out by hand at
            // 720x1280, so the cells around that row get bound.
            list.scrollToPosition(row);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            chips[0] = chipRow(list);
            // The wait ends only when the chip row exists, holds 5 chips and its first chip has a
            // bound holder that can be clicked.
            return chips[0] != null && chips[0].getAdapter().getItemCount() == 5 && chips[0].findViewHolderForAdapterPosition(0) != null;
        });
        chips[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        // getNextStartedActivity takes the intent that the chip click started from the host
        // activity's queue.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryVideoListActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of passing; the first chip must
        // carry topic id 1.
        assertEquals(1L, started.getLongExtra("extra_topic_id", 0));
    }

    /** The row of topic chips inside the list. */
    private static RecyclerView chipRow(View view) {
        // A depth-first search that tests each view before its children and returns the first
        // RecyclerView whose adapter is a HomePageTabAdapter. It returns null when no such view
        // exists, for example before the chip row is bound.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomePageTabAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = chipRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject post(String path, String form) throws Exception {
        // Sends a form-encoded POST; form is written as given in UTF-8, so callers must encode any
        // values themselves.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The reply body is parsed as one JSON object, and an error status makes getInputStream
        // throw, which fails the test.
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls until StubServerRule.WAIT_MILLIS runs out: each round idles the main looper so
        // posted callbacks run, then sleeps 25 ms so background requests can finish.
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The condition is checked one last time, so a timeout fails with the message "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
