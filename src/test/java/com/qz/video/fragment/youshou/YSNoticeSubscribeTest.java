/*
 * Tests the live-notice screens against a StubServerRule server. Each test creates accounts
 * through the rule, binds the viewer's session and stores its profile locally, then builds the
 * screen and polls with rule.waitFor. The first test taps subscribe and checks both the shown
 * count and the server's list. The second seeds 41 notices and checks that a load more brings the
 * list from 20 to 40. The third fixes the time zone, drags the publish screen's hour wheel with
 * synthetic touches, and checks the new notice on the server and in the list. Lists are measured
 * and laid out by hand so that rows are bound.
 */
package com.qz.video.fragment.youshou;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.ui.view.RefreshView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qz.video.activity_new.activity.PublishActivity;
import com.qz.video.sister.LoadFragmentActivity;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.response.UserInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.TimeZone;

import stub.server.StubServerRule;

/**
 * The live-notice board lists the anchors' announced broadcasts; subscribing to one is sent to the
 * server and raises the shown subscriber count.
 */
@RunWith(RobolectricTestRunner.class)
public class YSNoticeSubscribeTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void subscribingToANoticeCountsTheViewer() throws Exception {
        String anchor = rule.login("notice-anchor").get("sessionId").getAsString();
        // The notice time is one day (86,400,000 ms) ahead of now.
        rule.post("app/live/notice/add", "sessionid=" + anchor + "&title=Friday+show&time=" + (System.currentTimeMillis() + 86_400_000L));
        JsonObject viewer = rule.login("notice-viewer");
        String session = viewer.get("sessionId").getAsString();
        // The session and the stored profile are both set before the activity is built, so its
        // requests run as this viewer.
        EvNetworkApi.bindSession(session, viewer.get("name").getAsString());
        JsonObject profile = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        YSNoticeActivity board = Robolectric.buildActivity(YSNoticeActivity.class).setup().get();
        RecyclerView list = board.findViewById(R.id.notice_list);
        rule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Spec 0 is MeasureSpec.UNSPECIFIED; the layout to 1080 by 1920 then binds the visible
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Friday show", ((TextView) item.findViewById(R.id.notice_title)).getText().toString());
        item.findViewById(R.id.notice_button).performClick();

        // The list is measured and laid out again on every poll, because the count text changes
        // only when the row is rebound after the click.
        rule.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h != null && "1".contentEquals(((TextView) h.itemView.findViewById(R.id.notice_subscribe_number)).getText());
        });
        // Reading the server's list confirms that the subscription was actually sent, not only
        // shown.
        JsonObject shown = rule.post("app/live/notice/list", "sessionid=" + session + "&start=0&count=20")
                .getAsJsonObject("retinfo").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, shown.get("subscribe").getAsInt());
    }

    /** With more notices than two pages hold, loading more adds the second page after the first. */
    @Test
    public void loadingMoreAddsTheNextPage() throws Exception {
        String anchor = rule.login("pages-anchor").get("sessionId").getAsString();
        // 41 notices fill two pages of 20 with one left over, so the load more must return a full
        // second page.
        for (int i = 0; i < 41; i++) {
            rule.post("app/live/notice/add", "sessionid=" + anchor + "&title=Show+" + i + "&time=" + (System.currentTimeMillis() + 86_400_000L));
        }
        JsonObject viewer = rule.login("pages-viewer");
        String session = viewer.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, viewer.get("name").getAsString());
        JsonObject profile = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        YSNoticeActivity board = Robolectric.buildActivity(YSNoticeActivity.class).setup().get();
        RecyclerView list = board.findViewById(R.id.notice_list);
        rule.waitFor(() -> list.getAdapter().getItemCount() == 20);
        ((RefreshView) board.findViewById(R.id.notice_refresh_layout)).autoLoadMore();
        // Advances the looper by one second so that the refresh view's load-more callback runs and
        // sends its request.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for any change, so that the assertion after it reports an exact count of 40 rather
        // than timing out.
        rule.waitFor(() -> list.getAdapter().getItemCount() != 20);
        assertEquals(40, list.getAdapter().getItemCount());
        // Position 20 is the first row of the second page; scrolling there before layout makes it
        // bound, and its "Show+20" title reads "Show 20".
        list.scrollToPosition(20);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Show 20", ((TextView) list.findViewHolderForAdapterPosition(20).itemView
                .findViewById(R.id.notice_title)).getText().toString());
    }

    /** QA-25: a notice typed and timed on the wheels is published from the notices list and shows there at once. */
    @Test
    public void aPublishedNoticeShowsInTheList() throws Exception {
        // noon here, so a few hours on the hour wheel stay within today
        TimeZone zone = TimeZone.getDefault();
        // Current UTC hour: for example 09:xx UTC gives 9, the zone becomes "GMT+03:00" and local
        // time is 12:xx; 20:xx gives "GMT-08:00". Offsets range from +12 down to -11.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        // The default zone is process-wide, so the finally block restores it even if the test
        // fails.
        try {
            JsonObject me = rule.login("notice-publisher");
            String session = me.get("sessionId").getAsString();
            EvNetworkApi.bindSession(session, me.get("name").getAsString());
            JsonObject profile = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
            AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

            LoadFragmentActivity notices = Robolectric.buildActivity(LoadFragmentActivity.class,
                    new Intent().putExtra("extra_type", 1)).setup().get();
            RecyclerView list = ((PullToLoadView) notices.findViewById(R.id.pull_load_view)).getRecyclerView();
            // The list starts with one row; its submit button opens the publish screen.
            rule.waitFor(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discover_notice_submit_btn).performClick();
            // The click only records the intent; it is replayed into a PublishActivity built by
            // Robolectric.
            Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, opened).setup().get();

            ((EditText) publish.findViewById(R.id.et_title)).setText("Late show");
            ((EditText) publish.findViewById(R.id.et_content)).setText("Songs and chat");
            View hour = publish.findViewById(R.id.hour);
            // The wheel must be laid out before its height can size the drag.
            rule.waitFor(() -> hour.getHeight() > 0);
            // the hour wheel turned up by its own height: a few hours later
            long t = SystemClock.uptimeMillis();
            float h = hour.getHeight();
            // A drag from y = h up to y = 0 in steps 50 ms apart turns the wheel by one full
            // height.
            hour.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, h, 0));
            hour.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, h / 2, 0));
            hour.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 0, 0));
            hour.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 0, 0));
            // Tapping the title bar's action view submits the notice.
            publish.findViewById(R.id.tv_title_fun).performClick();

            // The publish screen finishes once submitting is done, so this waits for the request.
            rule.waitFor(publish::isFinishing);
            JsonArray sent = rule.post("app/live/notice/list", "sessionid=" + session + "&start=0&count=20")
                    .getAsJsonObject("retinfo").getAsJsonArray("list");
            // The first entry of the server's list must carry the typed title.
            assertEquals("Late show", sent.get(0).getAsJsonObject().get("title").getAsString());
            // The list grows from one row to two, with the new notice at position 1.
            rule.waitFor(() -> list.getAdapter().getItemCount() == 2);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("Late show", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.live_notice_title_tv)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
