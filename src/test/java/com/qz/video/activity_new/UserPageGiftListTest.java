/*
 * Robolectric tests that drive UserPageGiftActivity against the stub server held by
 * StubServerRule. Accounts come from rule.login, server state is set up with rule.post, and
 * EvNetworkApi.bindSession is called before each activity is built, so the page's requests run as
 * that user. One test has a giver buy gifts for an owner, then reads the first row of the list for
 * the sender's nickname and the count. The other checks that the send-gift button is hidden on the
 * signed-in user's own page and shown on another user's page.
 */
package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qz.video.adapter_new.UserPageGiftAdapter;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/** A user page's gift list (opened from the profile's gift row) shows the gifts the user received, with sender and count. */
@RunWith(RobolectricTestRunner.class)
public class UserPageGiftListTest {
    /**
     * Gives each test its stub server; login, post and waitFor in both tests all go through this
     * rule.
     */
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void listsReceivedGiftsWithSender() throws Exception {
        JsonObject owner = rule.login("gift-owner");
        JsonObject giver = rule.login("gift-giver");
        String giverSession = giver.get("sessionId").getAsString();
        rule.post("app/user/register/award", "sessionid=" + giverSession);
        String ownerName = owner.get("name").getAsString();
        // Buys number=3 of goodsId=2 for the owner, addressed by name; the "3" expected in the
        // count view comes from this number.
        assertEquals("ok", rule.post("pay/gift/personal/buy", "sessionid=" + giverSession + "&goodsId=2&number=3&name=" + ownerName)
                .get("retval").getAsString());
        // Binds the giver's session before the activity is built, so the page loads the owner's
        // gifts as seen by the giver.
        EvNetworkApi.bindSession(giverSession, giver.get("name").getAsString());

        UserPageGiftActivity page = Robolectric.buildActivity(UserPageGiftActivity.class,
                new Intent().putExtra("data", ownerName).putExtra("data1", owner.get("imUser").getAsString())).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits until the adapter is set and holds at
        // least one gift.
        rule.waitFor(() -> list.getAdapter() != null && !((UserPageGiftAdapter) list.getAdapter()).getData().isEmpty());
        // Measure and layout create the child views; without them
        // findViewHolderForAdapterPosition(0) finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView sender = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_send_name);
        TextView count = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift_count);
        // The expected sender text is the giver's nickname as the server reports it, so the test
        // does not hard-code it.
        assertEquals(rule.post("app/user/userInfo", "name=" + giver.get("name").getAsString()).getAsJsonObject("retinfo").get("nickname").getAsString(), sender.getText().toString());
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void ownWallOffersNoGifting() throws Exception {
        JsonObject owner = rule.login("wall-owner");
        JsonObject visitor = rule.login("wall-visitor");
        // The owner is signed in, so the first page built is the owner's own page and the second
        // is the visitor's.
        EvNetworkApi.bindSession(owner.get("sessionId").getAsString(), owner.get("name").getAsString());
        UserPageGiftActivity own = Robolectric.buildActivity(UserPageGiftActivity.class,
                new Intent().putExtra("data", owner.get("name").getAsString())).setup().get();
        UserPageGiftActivity others = Robolectric.buildActivity(UserPageGiftActivity.class,
                new Intent().putExtra("data", visitor.get("name").getAsString())).setup().get();
        assertEquals(android.view.View.GONE, own.findViewById(R.id.iv_send_gift).getVisibility());
        assertEquals(android.view.View.VISIBLE, others.findViewById(R.id.iv_send_gift).getVisibility());
    }
}
