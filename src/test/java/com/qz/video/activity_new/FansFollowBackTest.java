/*
 * Checks the fans screen end to end against a stub server. A second guest account follows the
 * owner over HTTP, and the owner's session is then bound into the app. The owner's fans list must
 * show exactly one row, holding that fan's nickname. Clicking the row's follow control must leave
 * the control checked, and the server's follows list for the owner must then hold the fan.
 */
package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qz.video.activity_new.activity.message.FansActivity;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/** My fans: a new fan is listed, and its follow button follows them back on the server. */
@RunWith(RobolectricTestRunner.class)
public class FansFollowBackTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void fanIsListedAndFollowedBack() throws Exception {
        JsonObject me = rule.login("fans-owner");
        JsonObject fan = rule.login("fans-fan");
        String myName = me.get("name").getAsString(), fanName = fan.get("name").getAsString();
        // The follow is made over raw HTTP before the screen opens, so the screen's first load
        // already has one fan to list.
        rule.post("social/follow", "sessionid=" + fan.get("sessionId").getAsString() + "&name=" + myName);
        String fanNickname = rule.post("app/user/userInfo", "name=" + fanName).getAsJsonObject("retinfo").get("nickname").getAsString();
        // The app's network layer now acts as the owner, so the screen's requests come from the
        // owner, not from the fan who logged in last.
        EvNetworkApi.bindSession(me.get("sessionId").getAsString(), myName);

        FansActivity fans = Robolectric.buildActivity(FansActivity.class, new Intent().putExtra("extra_user_id", myName)).setup().get();
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        // The adapter is set and filled only after background requests return, so this polls the
        // main looper until exactly one row is listed.
        rule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying the list out at 1080x1920 creates a view holder for position 0;
        // without it findViewHolderForAdapterPosition has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(fanNickname, ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());

        row.findViewById(R.id.iv_user_attention).performClick();
        // The checked state changes only once the follow request is answered, so it is polled
        // rather than read right after the click.
        rule.waitFor(() -> ((android.widget.Checkable) row.findViewById(R.id.iv_user_attention)).isChecked());
        JsonArray follows = rule.post("social/list/followers", "sessionid=" + me.get("sessionId").getAsString())
                .getAsJsonObject("retinfo").getAsJsonArray("list");
        // Only the first entry is read; the owner follows no one else in this test, so the fan is
        // expected there.
        assertEquals(fanName, follows.get(0).getAsJsonObject().get("name").getAsString());
    }
}
