package com.qz.video.fragment.version_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.fragment.youshou.YSAttentionFragment;
import com.qz.video.fragment.youshou.YSTabAttentionLivingFragment;
import com.rose.lily.R;
import com.talteren.network.response.MyFollowedVideoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import stub.server.StubServerRule;

/**
 * The followed tab of the home screen: it lists the live rooms of the anchors the signed-in user
 * follows, and no other room; the friends tab shows them too, with people suggested to follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void followedTabShowsOnlyTheFollowedLiveRooms() throws Exception {
        JsonObject me = rule.post("app/user/login", "auth.authType=GUEST&deviceId=follow-me").getAsJsonObject("retinfo");
        Set<String> followedRooms = new HashSet<>();
        StringBuilder followed = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            JsonObject anchor = rule.post("app/user/login", "auth.authType=GUEST&deviceId=follow-anchor-" + i)
                    .getAsJsonObject("retinfo");
            String vid = rule.post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=Room")
                    .getAsJsonObject("retinfo").get("vid").getAsString();
            // the first two anchors are followed, the third is not
            if (i < 2) {
                followedRooms.add(vid);
                followed.append(followed.length() == 0 ? "" : ",").append(anchor.get("name").getAsString());
            }
        }
        rule.post("social/multi/follow", "sessionid=" + me.get("sessionId").getAsString() + "&names=" + followed);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        FollowFragment fragment = FollowFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        rule.waitFor(() -> adapter.getData().size() == 2);
        Set<String> shown = new HashSet<>();
        for (Object item : adapter.getData()) {
            MyFollowedVideoEntity video = (MyFollowedVideoEntity) item;
            assertTrue(video.getLiving());
            shown.add(video.getVid());
        }
        assertEquals(followedRooms, shown);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void attentionPageShowsTheFollowedLiveAnchorsInItsLiveTab() throws Exception {
        JsonObject me = rule.post("app/user/login", "auth.authType=GUEST&deviceId=attention-me").getAsJsonObject("retinfo");
        JsonObject anchor = rule.post("app/user/login", "auth.authType=GUEST&deviceId=attention-anchor").getAsJsonObject("retinfo");
        rule.post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=Room");
        rule.post("social/multi/follow", "sessionid=" + me.get("sessionId").getAsString() + "&names=" + anchor.get("name").getAsString());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        YSAttentionFragment fragment = new YSAttentionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        YSTabAttentionLivingFragment[] live = new YSTabAttentionLivingFragment[1];
        rule.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : fragment.getChildFragmentManager().getFragments()) {
                if (f instanceof YSTabAttentionLivingFragment && ((YSTabAttentionLivingFragment) f).getStartLive()) live[0] = (YSTabAttentionLivingFragment) f;
            }
            return live[0] != null && live[0].getLiveAdapter() != null && live[0].getLiveAdapter().getItemCount() == 1;
        });
        RecyclerView list = findList(live[0].requireView());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String nickname = rule.post("app/user/userInfo", "sessionid=" + anchor.get("sessionId").getAsString())
                .getAsJsonObject("retinfo").get("nickname").getAsString();
        assertEquals(nickname, ((TextView) row.findViewById(R.id.ys_recommend_nick_name)).getText().toString());
    }

    /** QB-06: the friends feed shows the followed anchor's live with its title; a tap on a suggested person's photo opens their page. */
    @Test
    public void friendsFeedShowsTheFollowedLiveAndASuggestedPersonOpensTheirPage() throws Exception {
        JsonObject me = rule.signInApp("friends-me");
        JsonObject anchor = rule.login("friends-anchor");
        rule.post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=Friends+room");
        rule.post("social/follow", "sessionid=" + me.get("sessionId").getAsString() + "&name=" + anchor.get("name").getAsString());
        String suggested = rule.login("friends-suggested").get("name").getAsString();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.qz.video.fragment.AttentionFragment fragment = new com.qz.video.fragment.AttentionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        View[] photo = new View[1];
        rule.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            photo[0] = list.findViewById(R.id.recommend_photo);
            return photo[0] != null && findText(list, "Friends room");
        });
        photo[0].performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(suggested, page.getStringExtra("extra_user_id"));
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static RecyclerView findList(View view) {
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
