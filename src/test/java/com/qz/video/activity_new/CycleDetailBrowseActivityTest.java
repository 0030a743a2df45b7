package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.gartelor.tree.databinding.ActivityCycleDetailBinding;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.annotation.GraphicsMode;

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
 * A circle post's page: it loads the post from the stand-in server and shows its author and its
 * text, folded to one line with an "Expand" that unfolds it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CycleDetailBrowseActivityTest {
    private static final String TEXT = "A long walk by the river, then tea, then a longer walk back home again.";
    private static StubServer server;
    private static JsonObject viewerLogin;
    private static int productId;
    private static String authorNickname;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        System.setProperty("lorvedor.server", server.baseUrl());
        JsonObject author = post("app/user/login", "authtype=GUEST&deviceId=cycle-author").getAsJsonObject("retinfo");
        String session = author.get("sessionId").getAsString();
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

        waitFor(() -> authorNickname.equals(binding.tvName.getText().toString()));
        String folded = binding.tvContent.getText().toString();
        assertTrue(folded, folded.endsWith("Expand") && folded.length() < TEXT.length() + 8);

        Spanned spanned = (Spanned) binding.tvContent.getText();
        ClickableSpan expand = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        expand.onClick(binding.tvContent);
        assertEquals(TEXT + " Collapse", binding.tvContent.getText().toString());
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
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
