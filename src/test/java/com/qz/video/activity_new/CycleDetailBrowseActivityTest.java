/*
 * Tests the circle post detail page against a local stub server that is started once for the
 * class. startServer has an author create a post with TEXT and two image URLs, and it keeps the
 * post id and the author's nickname. bindViewerSession signs the viewer in before each test and
 * stores the viewer's profile. The first test waits for the nickname, checks the folded text and
 * clicks its span to unfold it. The second seeds a comment and a reply through post, uses the
 * comment sheet to delete the reply and send a new comment, and reads the server's list through
 * topLevelComments.
 */
package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartelor.tree.databinding.ActivityCycleDetailBinding;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.video.adapter_new.CycleCommentAdapter;
import com.qz.video.dialog.CycleCommentDialog;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.bean.cycle.CycleCommentEntity;
import com.talteren.network.response.UserInfoEntity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * A circle post's page: it loads the post from the stand-in server and shows its author and its
 * text, folded to one line with an "Expand" that unfolds it; a comment sent from its comment sheet
 * after a reply was deleted goes to the post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CycleDetailBrowseActivityTest {
    /**
     * The text is long enough that the page folds it, and the unfolded view must show exactly this
     * text followed by " Collapse".
     */
    private static final String TEXT = "A long walk by the river, then tea, then a longer walk back home again.";
    private static StubServer server;
    /**
     * The viewer's login reply, kept for the whole class, so both tests act as the same viewer.
     */
    private static JsonObject viewerLogin;
    private static int productId;
    private static String authorNickname;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        System.setProperty("lorvedor.server", server.baseUrl());
        JsonObject author = post("app/user/login", "authtype=GUEST&deviceId=cycle-author").getAsJsonObject("retinfo");
        String session = author.get("sessionId").getAsString();
        // Values are URL-encoded because post writes the form exactly as given; the image list is
        // sent as a JSON array string.
        JsonObject product = post("app/cycle/product/create", "sessionid=" + session + "&content=" + URLEncoder.encode(TEXT, "UTF-8")
                + "&imageListUrl=" + URLEncoder.encode("[\"http://img/1.jpg\",\"http://img/2.jpg\"]", "UTF-8"))
                .getAsJsonObject("retinfo");
        productId = product.get("id").getAsInt();
        authorNickname = product.getAsJsonObject("userInfo").get("nickname").getAsString();
        viewerLogin = post("app/user/login", "authtype=GUEST&deviceId=cycle-viewer").getAsJsonObject("retinfo");
    }

    @Before
    public void bindViewerSession() throws Exception {
        String session = viewerLogin.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, viewerLogin.get("name").getAsString());
        // a signed-in viewer has its profile stored, as after the login screens
        JsonObject profile = post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        // The server's userInfo reply is parsed with Gson into a UserInfoEntity and stored as the
        // signed-in profile.
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));
    }

    @AfterClass
    public static void stopServer() {
        EvNetworkApi.clearSession();
        server.stop();
    }

    @Test
    public void postShowsItsAuthorAndFoldedTextThatExpands() throws Exception {
        Intent intent = new Intent().putExtra("productId", productId);
        CycleDetailBrowseActivity page = Robolectric.buildActivity(CycleDetailBrowseActivity.class, intent).setup().get();
        ActivityCycleDetailBinding binding = page.getBinding();

        // The nickname appears only once the post has loaded, so its arrival marks the end of
        // loading.
        waitFor(() -> authorNickname.equals(binding.tvName.getText().toString()));
        String folded = binding.tvContent.getText().toString();
        // The assertion message is the text actually shown, so a failure prints it.
        assertTrue(folded, folded.endsWith("Expand") && folded.length() < TEXT.length() + 8);

        Spanned spanned = (Spanned) binding.tvContent.getText();
        // The first clickable span is taken as the Expand link, and its onClick is called directly
        // without any touch event.
        ClickableSpan expand = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        expand.onClick(binding.tvContent);
        assertEquals(TEXT + " Collapse", binding.tvContent.getText().toString());
    }

    @Test
    public void aCommentSentAfterDeletingAReplyGoesToThePost() throws Exception {
        String session = viewerLogin.get("sessionId").getAsString();
        // the viewer's comment on the post, with the viewer's reply to it
        post("app/cycle/comment/create", "sessionid=" + session + "&productId=" + productId + "&content=first");
        // The id of the first comment is read back from the server; the list puts the newest entry
        // first, so index 0 is the comment just made.
        int first = topLevelComments(session).get(0).getAsJsonObject().get("id").getAsInt();
        post("app/cycle/comment/create", "sessionid=" + session + "&productId=" + productId + "&commentId=" + first + "&content=reply");

        Intent intent = new Intent().putExtra("productId", productId);
        CycleDetailBrowseActivity page = Robolectric.buildActivity(CycleDetailBrowseActivity.class, intent).setup().get();
        ActivityCycleDetailBinding binding = page.getBinding();
        waitFor(() -> authorNickname.equals(binding.tvName.getText().toString()));
        // Clicking the comment entry adds the sheet as a fragment, and one idle lets it attach
        // before the search for it.
        binding.tvComment.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CycleCommentDialog sheet = null;
        // The last CycleCommentDialog among the fragments is kept; if there were none, sheet would
        // stay null and the next line would fail.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof CycleCommentDialog) sheet = (CycleCommentDialog) f;
        RecyclerView comments = sheet.requireDialog().findViewById(R.id.rv_comment);
        CycleCommentAdapter adapter = (CycleCommentAdapter) comments.getAdapter();
        // The sheet's data holds only the one top-level comment.
        waitFor(() -> adapter.getData().size() == 1);

        // its replies are opened and the reply is deleted: the sheet fetches the comment's replies again
        layOut(comments);
        // tv_more on the comment's cell opens its replies, and each layOut call binds the cells
        // created by the step before it.
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more).performClick();
        layOut(comments);
        RecyclerView replies = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_reply);
        layOut(replies);
        CycleCommentEntity comment = adapter.getData().get(0);
        // The reply list object is kept so it can be compared by identity afterwards.
        List<CycleCommentEntity> shown = comment.getReplyList();
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.author_delete).performClick();
        // != compares references, so a refetched list counts as a change even when its size is
        // unchanged.
        waitFor(() -> comment.getReplyList() != shown);

        // a comment typed and sent now is a comment on the post, not a reply to the deleted one
        ((EditText) sheet.requireDialog().findViewById(R.id.et_reply_comment)).setText("second");
        sheet.requireDialog().findViewById(R.id.commit_reply).performClick();
        // topLevelComments throws checked exceptions, which a BooleanSupplier cannot, so they are
        // rethrown as an AssertionError.
        waitFor(() -> {
            try {
                return topLevelComments(session).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The list is newest first, so index 0 must be the comment just sent.
        assertEquals("second", topLevelComments(session).get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The post's comments on the stand-in server, newest first. */
    private static JsonArray topLevelComments(String session) throws Exception {
        return post("app/cycle/product/comment/list", "sessionid=" + session + "&productId=" + productId)
                .getAsJsonObject("retinfo").getAsJsonArray("list");
    }

    private static void layOut(View list) {
        // Measures the list at an exact 720x1280 and lays it out, so it binds holders for its
        // visible positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    private static JsonObject post(String path, String form) throws Exception {
        // Sends a form-encoded POST; form is written as given in UTF-8, and an error status makes
        // getInputStream throw, which fails the test.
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
        // Polls until StubServerRule.WAIT_MILLIS runs out, idling the main looper and then
        // sleeping 25 ms on each round.
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle after the loop lets work queued during the last poll run before the final
        // check and before the test's next step.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
