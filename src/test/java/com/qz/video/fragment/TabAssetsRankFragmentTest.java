/*
 * Checks the ranking tab against the stub server rule. Each test first buys rose gifts for anchors
 * through fan accounts whose watch task funds up to three roses. It then attaches the tab fragment
 * and polls its inner RecyclerView, laying it out by hand until the expected row shows the
 * expected nickname. In the first test the gifted anchor must be first on the podium row, adapter
 * position 1. In the second, four anchors get 4, 3, 2 and 1 roses, so position 2, the first row
 * below the podium, holds the fourth. A synthetic tap on that row must start the user page
 * activity with that anchor's name as the user id.
 */
package com.qz.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qz.video.activity_new.UserCenterActivity;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/**
 * The ranking tab: an anchor who received gifts heads the income rank, shown first on the podium
 * under the period tabs; a tap on a row below the podium opens that user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TabAssetsRankFragmentTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void giftedAnchorTopsTheIncomeRank() throws Exception {
        JsonObject anchor = rule.login("rank-anchor");
        String fan = rule.login("rank-fan").get("sessionId").getAsString();
        rule.post("hibi/userTask/complete", "sessionid=" + fan + "&taskId=1"); // a watch task's barley pays for three roses
        rule.post("pay/gift/personal/buy", "sessionid=" + fan + "&giftId=1&number=3&name=" + anchor.get("name").getAsString());
        EvNetworkApi.bindSession(fan, "");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabAssetsRankFragment tab = new TabAssetsRankFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab's list sits inside PullToLoadView, so the cast is needed to reach its
        // RecyclerView.
        RecyclerView list = ((com.qz.video.view.recycler.PullToLoadView) tab.requireView().findViewById(R.id.pull_load_view)).getRecyclerView();
        String nickname = rule.post("app/user/userInfo", "name=" + anchor.get("name").getAsString()).getAsJsonObject("retinfo").get("nickname").getAsString();
        rule.waitFor(() -> { // the podium row, under the period tabs, shows the top three
            // The list is measured and laid out by hand on every poll, so that after each data
            // change it creates the view holders that findViewHolderForAdapterPosition can return.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            RecyclerView.ViewHolder podium = list.findViewHolderForAdapterPosition(1);
            return podium != null && nickname.contentEquals(((TextView) podium.itemView.findViewById(R.id.tv_ranking_user_name_first)).getText());
        });
    }

    /** QB-09: a tap on a row under the podium (the fourth anchor) opens that anchor's page. */
    @Test
    public void aTapOnARowOpensThatUsersPage() throws Exception {
        String[] anchors = new String[4];
        for (int i = 0; i < 4; i++) {
            anchors[i] = rule.login("row-anchor" + i).get("name").getAsString();
            // each fan's watch task pays for three roses: the anchors get 4, 3, 2 and 1
            String fan = rule.login("row-fan" + i).get("sessionId").getAsString();
            rule.post("hibi/userTask/complete", "sessionid=" + fan + "&taskId=1");
            // Math.min caps each purchase at the three roses one task pays for: i=0 buys 3, i=1
            // buys 3, i=2 buys 2 and i=3 buys 1. A fifth fan then adds one more rose for
            // anchors[0], making the totals 4, 3, 2 and 1.
            rule.post("pay/gift/personal/buy", "sessionid=" + fan + "&giftId=1&number=" + Math.min(3, 4 - i) + "&name=" + anchors[i]);
            EvNetworkApi.bindSession(fan, "");
        }
        String fan = rule.login("row-fan4").get("sessionId").getAsString();
        rule.post("hibi/userTask/complete", "sessionid=" + fan + "&taskId=1");
        rule.post("pay/gift/personal/buy", "sessionid=" + fan + "&giftId=1&number=1&name=" + anchors[0]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabAssetsRankFragment tab = new TabAssetsRankFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = ((com.qz.video.view.recycler.PullToLoadView) tab.requireView().findViewById(R.id.pull_load_view)).getRecyclerView();
        String nickname = rule.post("app/user/userInfo", "name=" + anchors[3]).getAsJsonObject("retinfo").get("nickname").getAsString();
        // A one-element array lets the lambda store the found holder, since a Java lambda captures
        // only effectively final locals.
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        rule.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 720, 5000);
            row[0] = list.findViewHolderForAdapterPosition(2);
            return row[0] != null && nickname.contentEquals(((TextView) row[0].itemView.findViewById(R.id.ranking_user_name_tv)).getText());
        });
        View view = row[0].itemView;
        // The down and up events share t as their down time, and the up comes 50 ms later, so the
        // pair reads as a tap at the row's center in the list's own coordinates.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click may be posted from the touch handling, so pending main-thread work runs before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null if nothing was started; the next line would then
        // fail the test with a NullPointerException.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(anchors[3], page.getStringExtra("extra_user_id"));
    }
}
