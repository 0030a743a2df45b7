package com.qz.video.fragment.version_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.fragment.youshou.YSAttentionFragment;
import com.qz.video.fragment.youshou.YSTabAttentionLivingFragment;
import com.rose.lily.R;
import com.talteren.network.response.MyFollowedVideoEntity;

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
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The followed tab of the home screen: it lists the live rooms of the anchors the signed-in user
 * follows, and no other room.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {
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
    public void followedTabShowsOnlyTheFollowedLiveRooms() throws Exception {
        JsonObject me = post("app/user/login", "auth.authType=GUEST&deviceId=follow-me").getAsJsonObject("retinfo");
        Set<String> followedRooms = new HashSet<>();
        StringBuilder followed = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            JsonObject anchor = post("app/user/login", "auth.authType=GUEST&deviceId=follow-anchor-" + i)
                    .getAsJsonObject("retinfo");
            String vid = post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=Room")
                    .getAsJsonObject("retinfo").get("vid").getAsString();
            // the first two anchors are followed, the third is not
            if (i < 2) {
                followedRooms.add(vid);
                followed.append(followed.length() == 0 ? "" : ",").append(anchor.get("name").getAsString());
            }
        }
        post("social/multi/follow", "sessionid=" + me.get("sessionId").getAsString() + "&names=" + followed);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        FollowFragment fragment = FollowFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        Set<String> shown = new HashSet<>();
        for (Object item : adapter.getData()) {
            MyFollowedVideoEntity video = (MyFollowedVideoEntity) item;
            assertTrue(video.getLiving());
            shown.add(video.getVid());
        }
        assertEquals(followedRooms, shown);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void attentionPageShowsTheFollowedLiveAnchorsInItsLiveTab() throws Exception {
        JsonObject me = post("app/user/login", "auth.authType=GUEST&deviceId=attention-me").getAsJsonObject("retinfo");
        JsonObject anchor = post("app/user/login", "auth.authType=GUEST&deviceId=attention-anchor").getAsJsonObject("retinfo");
        post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=Room");
        post("social/multi/follow", "sessionid=" + me.get("sessionId").getAsString() + "&names=" + anchor.get("name").getAsString());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        YSAttentionFragment fragment = new YSAttentionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        YSTabAttentionLivingFragment[] live = new YSTabAttentionLivingFragment[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : fragment.getChildFragmentManager().getFragments()) {
                if (f instanceof YSTabAttentionLivingFragment && ((YSTabAttentionLivingFragment) f).getStartLive()) live[0] = (YSTabAttentionLivingFragment) f;
            }
            return live[0] != null && live[0].getLiveAdapter() != null && live[0].getLiveAdapter().getItemCount() == 1;
        });
        RecyclerView list = findList(live[0].requireView());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String nickname = post("app/user/userInfo", "sessionid=" + anchor.get("sessionId").getAsString())
                .getAsJsonObject("retinfo").get("nickname").getAsString();
        assertEquals(nickname, ((TextView) row.findViewById(R.id.ys_recommend_nick_name)).getText().toString());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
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
