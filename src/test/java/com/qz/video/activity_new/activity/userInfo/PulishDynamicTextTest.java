/*
 * Publishes a text-only trend through the publish page and checks it on the server. A fresh author
 * logs in and binds its session before the page is built. After the publish click the test waits
 * for the page to finish, then reads the author's personal trend list.
 */
package com.qz.video.activity_new.activity.userInfo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/** Publishing a trend: a text-only post is published to the server and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class PulishDynamicTextTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void textPostIsPublished() throws Exception {
        JsonObject user = rule.login("trend-author");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());

        PulishDynamicActivity page = Robolectric.buildActivity(PulishDynamicActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.et_content)).setText("First post");
        page.findViewById(R.id.btn_publish).performClick();

        rule.waitFor(page::isFinishing);
        JsonArray mine = rule.post("app/trends/personal/list", "sessionid=" + session).getAsJsonObject("retinfo").getAsJsonArray("list");
        // Exactly one entry, holding the typed text, is expected for this author after the single
        // click.
        assertEquals(1, mine.size());
        assertEquals("First post", mine.get(0).getAsJsonObject().get("content").getAsString());
    }
}
