/*
 * Three Robolectric tests open YZBTikTokActivity with type "1" as a viewer whose session is bound
 * in EvNetworkApi, against the StubServerRule server. Only the first creates a clip; it checks
 * that the single page fills the list's height and shows the clip's text. The second hands a
 * YZBTikTokFragment details for position 0 while its list is empty and checks that nothing is
 * added. The third recreates the activity and counts the pager fragments that result.
 */
package com.qz.video.mvp.qz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qz.video.mvp.qz.fragment.YZBTikTokFragment;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.bean.ShortVideoDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServerRule;

/**
 * The short-clip pager loads the clips from the stand-in server and shows one as a whole page,
 * with its description.
 */
@RunWith(RobolectricTestRunner.class)
public class YZBTikTokActivityTest {
    /**
     * Gives each test its own server, used for logins, the clip creation and waitFor.
     */
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void firstClipFillsThePage() throws Exception {
        String anchor = rule.login("pager-anchor").get("sessionId").getAsString();
        // Exactly one clip exists, so the list is expected to reach one item.
        rule.post("clips/create", "sessionid=" + anchor + "&content=first clip&videoUrl=http://video/1.mp4");
        JsonObject viewer = rule.login("pager-viewer");
        // The pager is opened as the viewer, not as the clip's author.
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YZBTikTokActivity.class).putExtra("type", "1");
        // visible() attaches the window, so the list is laid out with a real height that the page
        // can be compared against.
        YZBTikTokActivity pager = Robolectric.buildActivity(YZBTikTokActivity.class, intent).setup().visible().get();
        RecyclerView list = pager.findViewById(R.id.recycler_view);
        // Also waits for the view at position 0, so findViewByPosition below returns a page rather
        // than null.
        rule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.getLayoutManager().findViewByPosition(0) != null);

        View page = list.getLayoutManager().findViewByPosition(0);
        assertTrue(list.getHeight() > 0);
        // One clip per screen: the page is exactly as tall as the list.
        assertEquals(list.getHeight(), page.getHeight());
        // The text can be bound after the page appears, so it is waited for too.
        rule.waitFor(() -> "first clip".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
    }

    /** Details that answer for an item a refresh took away change nothing. */
    @Test
    public void lateDetailsOfARemovedItemAreIgnored() throws Exception {
        // No clip is created, so the list starts and stays empty.
        JsonObject viewer = rule.login("late-viewer");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YZBTikTokActivity.class).putExtra("type", "1");
        YZBTikTokActivity pager = Robolectric.buildActivity(YZBTikTokActivity.class, intent).setup().visible().get();
        RecyclerView list = pager.findViewById(R.id.recycler_view);
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            // Details for position 0 with id "1" reach a fragment that holds no item; the call
            // must not throw or add one.
            if (f instanceof YZBTikTokFragment) ((YZBTikTokFragment) f).onVideoDetails(0, "1", new ShortVideoDetails());
        }
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Recreated, as on a rotation, the pager is the one page restored, with no second one added over it. */
    @Test
    public void recreatedPagerKeepsOnePage() throws Exception {
        JsonObject viewer = rule.login("turn-viewer");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YZBTikTokActivity.class).putExtra("type", "1");
        ActivityController<YZBTikTokActivity> controller = Robolectric.buildActivity(YZBTikTokActivity.class, intent).setup().visible();
        // Destroys and rebuilds the activity through saved state, as a rotation does.
        controller.recreate();
        int pages = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof YZBTikTokFragment) pages++;
        }
        // One page means the restored fragment was not joined by a second one added on the new
        // creation.
        assertEquals(1, pages);
    }
}
