/*
 * Drives the trend detail screen against a stub server started once for the class on a free port,
 * its base URL put in a system property for the code under test. Class setup logs in an author and
 * a viewer as guests and publishes one trend; before each test the viewer's session is bound and
 * its profile stored. One test replies through the reply dialog and then checks both the server
 * and the page's list. The other signs a new author in, has that author delete a seeded reply
 * through its confirm tip, and checks both places again. Requests are raw form posts parsed as
 * JSON, and every wait pumps the main looper.
 */
package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.video.adapter_new.ReplyRvAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.response.UserInfoEntity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * A trend's page: the reply bar sends a comment to the stand-in server, and the page then shows it
 * among the trend's replies.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendsDetailReplyTest {
    /**
     * Created in startServer and stopped in stopServer; every test in the class talks to this one
     * server.
     */
    private static StubServer server;
    private static JsonObject viewerLogin;
    /**
     * The trend published in setup; only the reply test opens it, so its reply count starts at
     * zero there.
     */
    private static int trendId;
    private static String viewerSession;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; baseUrl then carries the one it chose.
        server = StubServer.startServer(0);
        // Published before any screen is built, so the code under test reads this server's
        // address.
        System.setProperty("lorvedor.server", server.baseUrl());
        // Guest login keyed by device id; only the author's session is kept, to publish the trend.
        String author = post("app/user/login", "authtype=GUEST&deviceId=trend-author")
                .getAsJsonObject("retinfo").get("sessionId").getAsString();
        trendId = post("app/trends/publish", "sessionid=" + author + "&content=hello")
                .getAsJsonObject("retinfo").get("id").getAsInt();
        JsonObject viewer = post("app/user/login", "authtype=GUEST&deviceId=trend-viewer").getAsJsonObject("retinfo");
        viewerSession = viewer.get("sessionId").getAsString();
        viewerLogin = viewer;
    }

    @Before
    public void bindViewerSession() throws Exception {
        // Runs before every test because the delete test binds its own author; without it a later
        // test would run as that author.
        EvNetworkApi.bindSession(viewerSession, viewerLogin.get("name").getAsString());
        // a signed-in viewer has its profile stored, as after the login screens
        JsonObject profile = post("app/user/userInfo", "sessionid=" + viewerSession).getAsJsonObject("retinfo");
        // The server's profile JSON is mapped by Gson straight onto UserInfoEntity and saved as
        // the signed-in user.
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));
    }

    @AfterClass
    public static void stopServer() {
        // Clears the binding so test classes that run later do not inherit this class's session.
        EvNetworkApi.clearSession();
        server.stop();
    }

    @Test
    public void replyBarSendsACommentThatThePageThenShows() throws Exception {
        Intent intent = new Intent().putExtra("trends_tid", trendId);
        TrendsDetailActivity page = Robolectric.buildActivity(TrendsDetailActivity.class, intent).setup().get();
        RecyclerView replies = page.findViewById(R.id.recycler_view);
        // the page has loaded (no replies yet: one empty row) before the user replies, or both loads list the reply
        waitFor(() -> replies.getAdapter().getItemCount() == 1);

        page.findViewById(R.id.tv_reply).performClick();
        // The reply bar is the latest dialog shown; it is read straight after the click.
        Dialog bar = ShadowDialog.getLatestDialog();
        assertTrue(bar.isShowing());
        ((EditText) bar.findViewById(R.id.et_reply_content)).setText("nice one");
        // The wait on the next line takes the bar closing as the sign that the send has finished
        // before the server is asked.
        bar.findViewById(R.id.tv_reply_send).performClick();

        waitFor(() -> !bar.isShowing());
        // Asked as the viewer; exactly one comment must exist, so a sent twice comment would fail
        // the size check.
        JsonArray onServer = post("app/trends/comment/old/list", "sessionid=" + viewerSession + "&tid=" + trendId)
                .getAsJsonObject("retinfo").getAsJsonArray("list");
        assertEquals(1, onServer.size());
        // The item count is 1 both before (the empty row) and after (the reply), so only the first
        // item's content proves the list was reloaded; getOriginAdapter reaches the ReplyRvAdapter
        // inside the SwipeRecyclerView's wrapper.
        waitFor(() -> replies.getAdapter().getItemCount() == 1
                && "nice one".equals(((ReplyRvAdapter) ((SwipeRecyclerView) replies).getOriginAdapter()).getList().get(0).getContent()));
    }

    /** QA-39: the trend's author deletes a reply from its row's Delete, confirmed in the tip dialog. */
    @Test
    public void authorDeletesAReplyThroughTheTip() throws Exception {
        // A fresh author and trend keep this test apart from the first trend and its replies.
        JsonObject author = post("app/user/login", "authtype=GUEST&deviceId=trend-delete-author").getAsJsonObject("retinfo");
        String authorSession = author.get("sessionId").getAsString();
        int tid = post("app/trends/publish", "sessionid=" + authorSession + "&content=mine")
                .getAsJsonObject("retinfo").get("id").getAsInt();
        // The reply is seeded as the viewer over HTTP, so the author owns the trend but not the
        // reply.
        post("app/trends/reply", "sessionid=" + viewerSession + "&tid=" + tid + "&content=rude");
        // Switches the app to the author and stores the author's profile, so the page opens as the
        // trend's owner.
        EvNetworkApi.bindSession(authorSession, author.get("name").getAsString());
        JsonObject profile = post("app/user/userInfo", "sessionid=" + authorSession).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        // The author's name goes in as the "name" extra along with the trend id.
        Intent intent = new Intent().putExtra("trends_tid", tid).putExtra("name", author.get("name").getAsString());
        TrendsDetailActivity page = Robolectric.buildActivity(TrendsDetailActivity.class, intent).setup().get();
        RecyclerView replies = page.findViewById(R.id.recycler_view);
        // One-element array so the lambda can hand the found view back out.
        View[] delete = new View[1];
        // Waits until the delete control exists, is shown and has been laid out with a width, so
        // the click lands on a real on-screen view.
        waitFor(() -> (delete[0] = replies.findViewById(R.id.author_delete)) != null && delete[0].isShown() && delete[0].getWidth() > 0);
        assertEquals(page.getString(R.string.delete), ((TextView) delete[0]).getText().toString());
        delete[0].performClick();
        // The confirm tip is the newest dialog after the click.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.confirm).performClick();

        JsonArray[] onServer = new JsonArray[1];
        // Polls the server itself: each pass posts again until the list is empty; the checked
        // exception is rethrown as AssertionError because a BooleanSupplier cannot throw it.
        waitFor(() -> {
            try {
                onServer[0] = post("app/trends/comment/old/list", "sessionid=" + authorSession + "&tid=" + tid)
                        .getAsJsonObject("retinfo").getAsJsonArray("list");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return onServer[0].size() == 0;
        });
        // The page's own list must drop the reply too; the server emptying alone would already
        // pass the wait before.
        waitFor(() -> ((ReplyRvAdapter) ((SwipeRecyclerView) replies).getOriginAdapter()).getList().stream()
                .noneMatch(reply -> "rude".equals(reply.getContent())));
    }

    /**
     * Blocking form POST: writes the UTF-8 body, then reads the whole answer and parses it as one
     * JSON object; an HTTP error status makes getInputStream throw, which fails the test.
     */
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
        // Ends when the condition holds or the WAIT_MILLIS budget from StubServerRule runs out;
        // each pass runs the main looper's queued tasks, then sleeps 25 ms so background requests
        // can progress.
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs work posted after the final check, so the verdict sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
