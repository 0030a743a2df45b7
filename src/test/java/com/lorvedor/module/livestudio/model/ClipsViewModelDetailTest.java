/*
 * Two Robolectric tests of YZBTikTokOnlyDetailActivity backed by the server behind StubServerRule.
 * The first has an author post a priced clip under the nickname "Clipper". A different user, bound
 * as the session, opens the page through the intent that start() fires; the test waits for the
 * nickname to fill, then checks that buy and follow are visible. The second opens the page for a
 * clip id the server does not have and checks that taps on like and the avatar start no activity.
 */
package com.lorvedor.module.livestudio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qz.video.mvp.qz.activity.YZBTikTokOnlyDetailActivity;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServerRule;

/** A short clip's own page loads its details from the server; a paid clip the viewer doesn't own offers "buy". */
@RunWith(RobolectricTestRunner.class)
public class ClipsViewModelDetailTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void paidClipShowsItsAuthorAndBuy() throws Exception {
        JsonObject anchor = rule.login("clip-author");
        rule.post("app/user/userInfo/edit", "sessionid=" + anchor.get("sessionId").getAsString() + "&nickname=Clipper");
        // price=30 makes the clip paid, and the viewer below never buys it.
        String clipId = rule.post("clips/create", "sessionid=" + anchor.get("sessionId").getAsString()
                + "&content=paid&videoUrl=http://video/paid.mp4&price=30").getAsJsonObject("retinfo").get("clipId").getAsString();
        JsonObject viewer = rule.login("clip-viewer");
        // Binding a different user than the author makes the page load as a viewer who does not
        // own the clip.
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        // as the web dialog's clip links open it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YZBTikTokOnlyDetailActivity.start(host, clipId);
        // The intent that start() fired is reused, so the page receives the clip id exactly as
        // start() packs it.
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(YZBTikTokOnlyDetailActivity.class, started).setup().get();
        TextView nickName = page.findViewById(R.id.nick_name);
        // A non-empty nickname is the sign that the details have loaded.
        rule.waitFor(() -> nickName.getText().length() > 0);

        assertEquals("Clipper", nickName.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.buy).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.add_attention).getVisibility());
    }

    /** A clip whose details never load (it is gone): taps on like and the avatar do nothing. */
    @Test
    public void tapsBeforeDetailsDoNothing() throws Exception {
        JsonObject viewer = rule.login("clip-early-viewer");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        // This intent is built by hand with the "clipsId" extra, so the id reaches the page
        // without going through start().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YZBTikTokOnlyDetailActivity.class).putExtra("clipsId", "gone");
        Activity page = Robolectric.buildActivity(YZBTikTokOnlyDetailActivity.class, intent).setup().get();
        // Both taps happen before any details could have arrived for this id.
        page.findViewById(R.id.praise).performClick();
        page.findViewById(R.id.avatar).performClick();

        // null means neither tap started an activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
