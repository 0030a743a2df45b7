/*
 * Drives the follow screens against a StubServerRule server. Each test first creates accounts,
 * live rooms and follows through rule calls, then saves the viewer's session and attaches the
 * screen to a Robolectric activity. It then polls with rule.waitFor until background loads fill
 * the adapters, and checks adapter data, row text, visibility and the intents that clicks start.
 * Each test uses its own device ids, so its accounts stay apart from the others'. The private
 * helpers walk the view tree depth-first to find the first on-screen view by id or text, or the
 * first RecyclerView. startedActivity drains the activity shadow's queue of started intents.
 */
package com.qz.video.fragment.version_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.flavor.activity.HomeTabActivity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.dialog.HomeOpenVipDialog;
import com.qz.video.fragment.AttentionFragment;
import com.qz.video.fragment.youshou.YSAttentionFragment;
import com.qz.video.fragment.youshou.YSTabAttentionLivingFragment;
import com.rose.lily.R;
import com.talteren.network.AppConfig;
import com.talteren.network.model.MainTabModel;
import com.talteren.network.repository.AppResourcesRepository;
import com.talteren.network.response.MyFollowedVideoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stub.server.StubServerRule;

/**
 * The followed tab of the home screen: it lists the live rooms of the anchors the signed-in user
 * follows, and no other room; the friends tab shows them too, with people suggested to follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {
    /**
     * JUnit makes a fresh rule instance per test; its post, login, startLive and waitFor helpers
     * are the only way the tests reach the server.
     */
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void followedTabShowsOnlyTheFollowedLiveRooms() throws Exception {
        // A GUEST login answers with a retinfo object whose sessionId and name identify the viewer
        // in every later call.
        JsonObject me = rule.post("app/user/login", "auth.authType=GUEST&deviceId=follow-me").getAsJsonObject("retinfo");
        Set<String> followedRooms = new HashSet<>();
        StringBuilder followed = new StringBuilder();
        // Three anchors go live but only i = 0 and 1 are followed, so exactly two rooms are
        // expected and the third room is the one that must stay out of the list.
        for (int i = 0; i < 3; i++) {
            JsonObject anchor = rule.post("app/user/login", "auth.authType=GUEST&deviceId=follow-anchor-" + i)
                    .getAsJsonObject("retinfo");
            String vid = rule.post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=Room")
                    .getAsJsonObject("retinfo").get("vid").getAsString();
            // the first two anchors are followed, the third is not
            if (i < 2) {
                followedRooms.add(vid);
                // Builds a comma-separated list with no leading comma: the first name gets an
                // empty prefix and the second a ",", giving "name0,name1".
                followed.append(followed.length() == 0 ? "" : ",").append(anchor.get("name").getAsString());
            }
        }
        // One multi-follow call follows both anchors at once through the comma-separated names
        // parameter.
        rule.post("social/multi/follow", "sessionid=" + me.get("sessionId").getAsString() + "&names=" + followed);

        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed into it straight away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The session is saved before the fragment is attached, so the load the fragment starts
        // runs as this viewer.
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        FollowFragment fragment = FollowFragment.newInstance();
        // commitNow runs the transaction synchronously; without it, requireView on the next line
        // would have no view yet.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for exactly two items; the loads run off the main thread, so the data is not there
        // right after the commit.
        rule.waitFor(() -> adapter.getData().size() == 2);
        Set<String> shown = new HashSet<>();
        for (Object item : adapter.getData()) {
            MyFollowedVideoEntity video = (MyFollowedVideoEntity) item;
            assertTrue(video.getLiving());
            shown.add(video.getVid());
        }
        // With two items shown and a two-element set on each side, equality means both followed
        // rooms appear once each and the unfollowed third room is absent.
        assertEquals(followedRooms, shown);
        // The empty placeholder must be hidden once data has arrived.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void loadingMoreAfterTheLastPageShowsEachFollowedRoomOnce() throws Exception {
        JsonObject me = rule.login("follow-more-me");
        JsonObject anchor = rule.login("follow-more-anchor");
        rule.startLive(anchor.get("sessionId").getAsString(), "Room");
        // The single-follow call takes one name, unlike the multi-follow call above.
        rule.post("social/follow", "sessionid=" + me.get("sessionId").getAsString() + "&name=" + anchor.get("name").getAsString());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        FollowFragment fragment = FollowFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.requireView().findViewById(R.id.recycler_view)).getAdapter();
        // The first page holds the one followed room, and that page is also the last.
        rule.waitFor(() -> adapter.getData().size() == 1);

        // the list's "load more", after the first page was the last
        fragment.getViewModel().loadFollowedVideos(true);
        // Polls until the view model's latest value is flagged as a load-more result, meaning the
        // second request has been answered.
        rule.waitFor(() -> fragment.getViewModel().getFollowedVideos().getValue().isLoadMore());
        // Still one item: the load-more answer must not add a second copy of the room already
        // shown.
        assertEquals(1, adapter.getData().size());
    }

    @Test
    public void attentionPageShowsTheFollowedLiveAnchorsInItsLiveTab() throws Exception {
        JsonObject me = rule.post("app/user/login", "auth.authType=GUEST&deviceId=attention-me").getAsJsonObject("retinfo");
        JsonObject anchor = rule.post("app/user/login", "auth.authType=GUEST&deviceId=attention-anchor").getAsJsonObject("retinfo");
        rule.post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=Room");
        rule.post("social/multi/follow", "sessionid=" + me.get("sessionId").getAsString() + "&names=" + anchor.get("name").getAsString());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        // The attention fragment is created directly; it builds its own child tab fragments.
        YSAttentionFragment fragment = new YSAttentionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // A one-element array lets the lambda store the found fragment, since lambdas can only
        // capture effectively final locals.
        YSTabAttentionLivingFragment[] live = new YSTabAttentionLivingFragment[1];
        rule.waitFor(() -> {
            // The child fragments are scanned again on each poll, because they may be added after
            // the first check.
            for (androidx.fragment.app.Fragment f : fragment.getChildFragmentManager().getFragments()) {
                // Only the instance whose getStartLive() is true counts; other instances of the
                // same class are skipped.
                if (f instanceof YSTabAttentionLivingFragment && ((YSTabAttentionLivingFragment) f).getStartLive()) live[0] = (YSTabAttentionLivingFragment) f;
            }
            // The checks run in this order so that neither the fragment nor its adapter is
            // dereferenced while still null.
            return live[0] != null && live[0].getLiveAdapter() != null && live[0].getLiveAdapter().getItemCount() == 1;
        });
        RecyclerView list = findList(live[0].requireView());
        // Exact 720 by 1280 specs plus layout give the list bound rows, so a view holder for
        // position 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The nickname is read back from the server rather than written into the test, so the
        // check follows whatever nickname the server assigns.
        String nickname = rule.post("app/user/userInfo", "sessionid=" + anchor.get("sessionId").getAsString())
                .getAsJsonObject("retinfo").get("nickname").getAsString();
        assertEquals(nickname, ((TextView) row.findViewById(R.id.ys_recommend_nick_name)).getText().toString());
    }

    /**
     * QB-06: on the home screen's Friends tab, as it is drawn, the feed shows the followed anchor's live with its title
     * and a person suggested to follow; the suggested person's photo opens their page and the live's row its room.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void friendsFeedShowsTheFollowedLiveAndASuggestedPersonOpensTheirPage() throws Exception {
        // the app's user is not the server's first account: the home's VIP prompt keeps its daily turn by account name
        JsonObject anchor = rule.login("friends-anchor");
        // This is the account the app signs in as; the anchor logs in first so that the app's user
        // is not the server's first account.
        JsonObject me = rule.signInApp("friends-me");
        String vid = rule.startLive(anchor.get("sessionId").getAsString(), "Friends room");
        rule.post("social/follow", "sessionid=" + me.get("sessionId").getAsString() + "&name=" + anchor.get("name").getAsString());
        String suggested = rule.login("friends-suggested").get("name").getAsString();
        // The server's app config is stored before the home screen is built, so the screen starts
        // with it.
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst());

        // visible() attaches the window, so views get real sizes and isOnScreen can pass.
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().visible().get();
        LiveData<?> menus = new ViewModelProvider(home).get(MainTabModel.class).getTabEntryLiveData();
        // The home screen's tabs exist only after the tab entries have loaded.
        rule.waitFor(() -> menus.getValue() != null);
        // Advances the paused main looper by three seconds, running the delayed work the home
        // screen posts, such as showing dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Any VIP prompt that was shown is closed through its own close button before the tab
            // is tapped.
            if (f instanceof HomeOpenVipDialog) ((HomeOpenVipDialog) f).getDialog().findViewById(R.id.iv_close_vip).performClick();
        }
        home.findViewById(R.id.tab_friends).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the header's Friends title
        BaseMainFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // If more than one visible BaseMainFragment is found, the last one in the manager's
            // list is used.
            if (f instanceof BaseMainFragment && f.isVisible()) tab = (BaseMainFragment) f;
        }
        // findText returns only a view that is on screen, so this taps the Friends title as drawn.
        findText(tab.requireView(), "Friends").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AttentionFragment page = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // The resumed AttentionFragment is the page the Friends title opened.
            if (f instanceof AttentionFragment && f.isResumed()) page = (AttentionFragment) f;
        }

        // once the page has all it asked for (the feed: suggestions and the live; the panel of more people, which
        // shows on the header's tap), its rows show on the screen
        RecyclerView feed = page.requireView().findViewById(R.id.recycler_view);
        RecyclerView people = page.requireView().findViewById(R.id.rv_recommend_friend);
        // Two feed items (the suggestions row and the followed live) plus a non-empty people panel
        // mean that every request the page made has been answered.
        rule.waitFor(() -> feed.getAdapter().getItemCount() == 2 && people.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The search starts from the decor view, so only a photo actually drawn in the window can
        // match.
        View photo = shownView(home.getWindow().getDecorView(), R.id.recommend_photo);
        View title = findText(home.getWindow().getDecorView(), "Friends room");
        assertTrue(photo != null && title != null);
        photo.performClick();
        // startedActivity skips intents of other classes; the photo must open the suggested
        // person's user page.
        assertEquals(suggested, startedActivity(home, UserCenterActivity.class).getStringExtra("extra_user_id"));

        // the live's row, the one holding its title, shows whole below the suggestions
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The row found by climbing from the title to the RecyclerView's direct child is checked
        // for being whole: a 200 px row clipped to 120 px would fail the height check.
        Rect shown = new Rect();
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        row.performClick();
        // Tapping the row must open the watcher screen for the room started above.
        assertEquals(vid, startedActivity(home, LiveStudioWatcherActivity.class).getStringExtra("EXTRA_LIVE_VID"));
    }

    /** The next activity the screen started of the given class, after the ones of other classes. */
    private static Intent startedActivity(android.app.Activity from, Class<?> type) {
        // Each getNextStartedActivity call removes that intent from the queue, so intents skipped
        // here are gone for later calls.
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        // The queue has run out without a match, so the test fails.
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The view of the given id that shows on the screen (shown, with some of it inside the window). */
    private static View shownView(View view, int id) {
        // Pre-order depth-first search: a parent is tested before its children, and the first
        // on-screen match ends the search.
        if (view.getId() == id && isOnScreen(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean isOnScreen(View view) {
        // isShown checks visibility up the parent chain, the size checks exclude views never laid
        // out, and getGlobalVisibleRect is false when the view is clipped entirely.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** The text view with the given text that shows on the screen. */
    private static View findText(View view, String text) {
        // contentEquals compares the text's characters whatever CharSequence type the view holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && isOnScreen(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        // Returns the first RecyclerView in pre-order, which is the view itself if it is one.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
