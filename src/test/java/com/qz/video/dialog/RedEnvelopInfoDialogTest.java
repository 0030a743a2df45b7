package com.qz.video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.chat_new.object.entity.ChatRedDevelopEntity;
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
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * A private red envelope in a chat: the receiver's dialog loads it from the server, takes the share and shows
 * who sent it and its value; a code the server does not know closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopInfoDialogTest {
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
    public void receiverOpensTheEnvelopeAndSeesTheSender() throws Exception {
        JsonObject sender = post("app/user/login", "auth.authType=GUEST&deviceId=red-sender").getAsJsonObject("retinfo");
        JsonObject me = post("app/user/login", "auth.authType=GUEST&deviceId=red-me").getAsJsonObject("retinfo");
        String senderSession = sender.get("sessionId").getAsString();
        post("app/user/register/award", "sessionid=" + senderSession);
        String code = post("readpack/send", "sessionid=" + senderSession + "&ecoin=10&count=1&title=hi")
                .getAsJsonObject("retinfo").get("code").getAsString();
        String senderNickname = post("app/user/userInfo", "sessionid=" + senderSession + "&name=" + sender.get("name").getAsString())
                .getAsJsonObject("retinfo").get("nickname").getAsString();
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());

        ChatRedDevelopEntity entity = new ChatRedDevelopEntity();
        entity.setContent(code);
        RedEnvelopInfoDialog dialog = new RedEnvelopInfoDialog(Robolectric.buildActivity(Activity.class).setup().get(), entity);
        dialog.showAndLoad();

        View opened = dialog.findViewById(R.id.red_envelop_opened);
        View unopened = dialog.findViewById(R.id.red_envelop_receive);
        // the layout shows both panels until the answer picks one
        waitFor(() -> opened.getVisibility() != unopened.getVisibility());
        assertEquals(View.VISIBLE, opened.getVisibility());
        assertEquals(senderNickname, text(dialog.findViewById(R.id.red_envelop_username_opened)));
        assertEquals("10 coins", text(dialog.findViewById(R.id.red_envelop_opened_count)));
        assertEquals("Opened by " + senderNickname, text(dialog.findViewById(R.id.red_envelop_opened_title)));
    }

    @Test
    public void unknownEnvelopeClosesTheDialog() throws Exception {
        JsonObject me = post("app/user/login", "auth.authType=GUEST&deviceId=red-lost").getAsJsonObject("retinfo");
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        ChatRedDevelopEntity entity = new ChatRedDevelopEntity();
        entity.setContent("no-such-envelope");
        RedEnvelopInfoDialog dialog = new RedEnvelopInfoDialog(Robolectric.buildActivity(Activity.class).setup().get(), entity);
        dialog.showAndLoad();
        assertTrue(dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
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
