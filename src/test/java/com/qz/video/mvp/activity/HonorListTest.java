/*
 * Two Robolectric tests run the contribution list against the server held by StubServerRule. Each
 * test logs an anchor in, starts a live room, and has two guests claim the register award and buy
 * goods 2 in that room. It then binds one session in EvNetworkApi and saves that user's profile in
 * AppLocalConfig. Only after that does it build HonorListActivity with the anchor's name and the
 * room's vid as extras, so both are in place when setup() runs. The first test reads the row
 * order; the second confirms a spike twice and checks the user's coin balance once.
 */
package com.qz.video.mvp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.response.UserInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServerRule;

/** An anchor's contribution list (opened from the room's contribution tab) ranks the givers of the anchor's rooms, biggest first. */
@RunWith(RobolectricTestRunner.class)
public class HonorListTest {
    /**
     * Gives each test its own server; login, post and waitFor below all go through this rule.
     */
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void ranksGiversOfAnchorsRooms() throws Exception {
        JsonObject anchor = rule.login("honor-anchor");
        // The room's vid comes from retinfo of the start call, and both the purchases and the
        // page's extras use it.
        String vid = rule.post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=honor")
                .getAsJsonObject("retinfo").get("vid").getAsString();
        // Index i holds the nickname of the giver who bought 1 + 5 * i items, so the expected row
        // order can be read from it.
        String[] givers = new String[2];
        for (int i = 0; i < 2; i++) {
            // A distinct deviceId per loop turn makes each giver a separate guest account.
            JsonObject g = rule.post("app/user/login", "authtype=GUEST&deviceId=honor-giver" + i).getAsJsonObject("retinfo");
            String session = g.get("sessionId").getAsString();
            // The award supplies the coins the following purchase spends.
            rule.post("app/user/register/award", "sessionid=" + session);
            // Giver 0 buys 1 item and giver 1 buys 6, so giver 1 must rank first. Asserting "ok"
            // stops the test here if a purchase is refused, rather than later as a wrong order.
            assertEquals("ok", rule.post("pay/buy", "sessionid=" + session + "&vid=" + vid + "&goodsid=2&number=" + (1 + 5 * i)).get("retval").getAsString());
            // The row text is compared with the nickname, so it is looked up by the account name
            // the login returned.
            givers[i] = rule.post("app/user/userInfo", "name=" + g.get("name").getAsString()).getAsJsonObject("retinfo").get("nickname").getAsString();
        }
        // The page is opened as the anchor, whose contribution list is being read.
        EvNetworkApi.bindSession(anchor.get("sessionId").getAsString(), anchor.get("name").getAsString());
        // a signed-in user has its profile stored, as after the login screens
        JsonObject profile = rule.post("app/user/userInfo", "sessionid=" + anchor.get("sessionId").getAsString()).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        HonorListActivity page = Robolectric.buildActivity(HonorListActivity.class, new Intent()
                .putExtra("userName", anchor.get("name").getAsString()).putExtra("vid", vid)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Rows arrive from a background request, so the test waits until both givers are in the
        // adapter.
        rule.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // Without a measure and layout no view holders exist, and findViewHolderForAdapterPosition
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Biggest first: position 0 is giver 1 with 6 items, position 1 is giver 0 with 1.
        assertEquals(givers[1], ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contributor_tv)).getText().toString());
        assertEquals(givers[0], ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contributor_tv)).getText().toString());
    }

    @Test
    public void spikeConfirmedTwiceIsPaidOnce() throws Exception {
        JsonObject anchor = rule.login("spike-anchor");
        String vid = rule.post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=spike")
                .getAsJsonObject("retinfo").get("vid").getAsString();
        // the first giver gives 2 hearts (20 coins), the user 1 (10 of the 100 welcome coins)
        JsonObject me = null;
        // The quantity 2 - i gives giver 0 two hearts and giver 1 one, and me is left holding the
        // last login.
        for (int i = 0; i < 2; i++) {
            me = rule.login("spike-giver" + i);
            String session = me.get("sessionId").getAsString();
            rule.post("app/user/register/award", "sessionid=" + session);
            assertEquals("ok", rule.post("pay/buy", "sessionid=" + session + "&vid=" + vid + "&goodsid=2&number=" + (2 - i)).get("retval").getAsString());
        }
        // The page is opened as giver 1, the user with the smaller gift.
        String session = me.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, me.get("name").getAsString());
        JsonObject profile = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        HonorListActivity page = Robolectric.buildActivity(HonorListActivity.class, new Intent()
                .putExtra("userName", anchor.get("name").getAsString()).putExtra("vid", vid)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        rule.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // the spike switch, on and then off, shows the spike button on the row above the user's own
        page.findViewById(R.id.spikeCheck).performClick();
        page.findViewById(R.id.spikeCheck).performClick();
        // Layout is redone on each poll because the spike row's visibility can change after the
        // last layout, leaving a stale or missing view holder.
        rule.waitFor("the spike button", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null
                    && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spikeList_ll).getVisibility() == View.VISIBLE;
        });
        // Row 0 is giver 0 (20 coins), the row above the user's own, so its spike item is the one
        // shown.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spikeItem).performClick();
        rule.waitFor("the spike dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();

        // 11 coins take the first seat; the confirm button is tapped twice before the answer comes
        dialog.findViewById(R.id.confirm).performClick();
        // A second tap before the answer arrives is what must not charge again.
        dialog.findViewById(R.id.confirm).performClick();
        // A closed dialog is taken as the sign that the spike request has been answered.
        rule.waitFor("the spike", () -> !dialog.isShowing());
        // 100 welcome coins minus the 10 of the heart and one 11-coin spike leave 79; a second
        // charge would leave 68.
        assertEquals(79, rule.post("pay/asset", "sessionid=" + session).getAsJsonObject("retinfo").get("ecoin").getAsLong());
    }
}
