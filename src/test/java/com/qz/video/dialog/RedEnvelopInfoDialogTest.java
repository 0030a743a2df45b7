/*
 * Checks the chat red envelope dialog against the stub server rule, in two cases. In the first, a
 * sender signs in, sends a one-share envelope and looks up its own nickname. Then the receiver's
 * session is saved, so the dialog loads and claims the envelope as the receiver. The test polls
 * until one of the two panels shows, then reads the opened panel's texts. In the second, an
 * envelope code the server does not know must make the already-showing dialog close itself. The
 * text helper reads a TextView's text as a plain string.
 */
package com.qz.video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.rose.lily.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/**
 * A private red envelope in a chat: the receiver's dialog loads it from the server, takes the share and shows
 * who sent it and its value; a code the server does not know closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopInfoDialogTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void receiverOpensTheEnvelopeAndSeesTheSender() throws Exception {
        JsonObject sender = rule.post("app/user/login", "auth.authType=GUEST&deviceId=red-sender").getAsJsonObject("retinfo");
        JsonObject me = rule.post("app/user/login", "auth.authType=GUEST&deviceId=red-me").getAsJsonObject("retinfo");
        String senderSession = sender.get("sessionId").getAsString();
        // The sender claims the registration award before sending. The envelope holds ecoin=10 in
        // count=1 share, so the single receiver's share is the whole 10, which is the "10 coins"
        // asserted below.
        rule.post("app/user/register/award", "sessionid=" + senderSession);
        String code = rule.post("readpack/send", "sessionid=" + senderSession + "&ecoin=10&count=1&title=hi")
                .getAsJsonObject("retinfo").get("code").getAsString();
        String senderNickname = rule.post("app/user/userInfo", "sessionid=" + senderSession + "&name=" + sender.get("name").getAsString())
                .getAsJsonObject("retinfo").get("nickname").getAsString();
        // The receiver's session is stored last, so the dialog's requests are made as the receiver
        // and not as the sender, whose login came first.
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());

        ChatRedDevelopEntity entity = new ChatRedDevelopEntity();
        entity.setContent(code);
        RedEnvelopInfoDialog dialog = new RedEnvelopInfoDialog(Robolectric.buildActivity(Activity.class).setup().get(), entity);
        dialog.showAndLoad();

        // Both panels are looked up once before polling; the lambda below compares their
        // visibilities on every check.
        View opened = dialog.findViewById(R.id.red_envelop_opened);
        View unopened = dialog.findViewById(R.id.red_envelop_receive);
        // the layout hides both panels until the answer picks one
        rule.waitFor(() -> opened.getVisibility() != unopened.getVisibility());
        assertEquals(View.VISIBLE, opened.getVisibility());
        assertEquals(senderNickname, text(dialog.findViewById(R.id.red_envelop_username_opened)));
        assertEquals("10 coins", text(dialog.findViewById(R.id.red_envelop_opened_count)));
        // The title names the sender, not the receiver who opened it.
        assertEquals("Opened by " + senderNickname, text(dialog.findViewById(R.id.red_envelop_opened_title)));
    }

    @Test
    public void unknownEnvelopeClosesTheDialog() throws Exception {
        // A fresh guest with no envelope sent to it, so the code below matches nothing on the
        // server.
        JsonObject me = rule.post("app/user/login", "auth.authType=GUEST&deviceId=red-lost").getAsJsonObject("retinfo");
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        ChatRedDevelopEntity entity = new ChatRedDevelopEntity();
        entity.setContent("no-such-envelope");
        RedEnvelopInfoDialog dialog = new RedEnvelopInfoDialog(Robolectric.buildActivity(Activity.class).setup().get(), entity);
        dialog.showAndLoad();
        // Asserting that the dialog shows right away proves that the close seen later comes from
        // the server's answer, not from showAndLoad failing to show.
        assertTrue(dialog.isShowing());
        rule.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    /**
     * Casts to TextView, so a view of another kind fails the test with a ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
