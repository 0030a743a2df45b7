package com.qz.video.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The ranking tab: an anchor who received gifts heads the income rank, shown first on the podium
 * under the period tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TabAssetsRankFragmentTest {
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
    public void giftedAnchorTopsTheIncomeRank() throws Exception {
        JsonObject anchor = post("app/user/login", "authtype=GUEST&deviceId=rank-anchor").getAsJsonObject("retinfo");
        String fan = post("app/user/login", "authtype=GUEST&deviceId=rank-fan").getAsJsonObject("retinfo").get("sessionId").getAsString();
        post("hibi/userTask/complete", "sessionid=" + fan + "&taskId=1"); // a watch task's barley pays for three roses
        post("pay/gift/personal/buy", "sessionid=" + fan + "&giftId=1&number=3&name=" + anchor.get("name").getAsString());
        EvNetworkApi.bindSession(fan, "");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabAssetsRankFragment tab = new TabAssetsRankFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = ((com.qz.video.view.recycler.PullToLoadView) tab.requireView().findViewById(R.id.pull_load_view)).getRecyclerView();
        String nickname = post("app/user/userInfo", "name=" + anchor.get("name").getAsString()).getAsJsonObject("retinfo").get("nickname").getAsString();
        waitFor(() -> { // the podium row, under the period tabs, shows the top three
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            RecyclerView.ViewHolder podium = list.findViewHolderForAdapterPosition(1);
            return podium != null && nickname.contentEquals(((TextView) podium.itemView.findViewById(R.id.tv_ranking_user_name_first)).getText());
        });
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
