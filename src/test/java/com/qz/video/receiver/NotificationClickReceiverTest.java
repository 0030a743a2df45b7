/*
 * Drives NotificationClickReceiver.onReceive with push links carried in the intent's "test" extra
 * and checks which activity the receiver starts from the application context. Each test first
 * builds server state through StubServerRule: an anchor entering call mode, an anchor starting a
 * live, or a user page to visit. It then binds the viewer's session so the receiver's lookups run
 * as that viewer. Started activities are read from the application's shadow, because the receiver
 * is handed only the application as its context.
 */
package com.qz.video.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import app.chat.StartupDataLoader;
import app.chat.invite.AppPreferences;

import com.google.gson.JsonObject;
import com.qz.video.activity.LiveWaitingCallActivity;
import com.qz.video.activity_new.UserCenterActivity;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.response.UserInfoEntity;
import com.talteren.network.bean.SoloEntity;
import com.talteren.network.EvNetworkApi;

import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/** Tapping a call push ("oupai://solo/start?solo_id=") looks the anchor's call entry up and, while the anchor is free, opens the waiting-call screen to call them; other links open their screens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void soloPushOpensWaitingCall() throws Exception {
        JsonObject anchor = rule.login("push-anchor");
        JsonObject caller = rule.login("push-caller");
        String anchorSession = anchor.get("sessionId").getAsString();
        String callerSession = caller.get("sessionId").getAsString();
        // Starting call mode on the server returns the anchor's mlId. The push link carries it as
        // solo_id, and it leaves the anchor in the free state the receiver requires.
        String mlId = rule.post("ml/anchor/start", "sessionid=" + anchorSession + "&price=10").getAsJsonObject("retinfo").get("mlId").getAsString();
        // the viewer taps the push of an anchor who is free for calls
        EvNetworkApi.bindSession(callerSession, caller.get("name").getAsString());

        android.app.Application app = RuntimeEnvironment.getApplication();
        new NotificationClickReceiver().onReceive(app, new Intent().putExtra("test", "oupai://solo/start?solo_id=" + mlId));
        // The receiver looks the call entry up over the network before it starts anything, so the
        // test waits for an activity to appear. Peeking leaves the intent queued for the next
        // line.
        rule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveWaitingCallActivity.class.getName(), started.getComponent().getClassName());
        // The SoloEntity passed as "data" must belong to the anchor, which shows the lookup used
        // solo_id and not the caller's own entry.
        assertEquals(anchor.get("name").getAsString(), ((SoloEntity) started.getSerializableExtra("data")).getName());
    }

    @Test
    public void livePushOpensTheRoomOfItsLink() throws Exception {
        JsonObject anchor = rule.login("push-live-anchor");
        String vid = rule.post("app/live/start", "sessionid=" + anchor.get("sessionId").getAsString() + "&title=pushed").getAsJsonObject("retinfo").get("vid").getAsString();
        JsonObject viewer = rule.login("push-live-viewer");
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        android.app.Application app = RuntimeEnvironment.getApplication();
        // Unlike the call push, this test does not wait: the watch link already holds the vid, and
        // the next line reads the started intent at once.
        new NotificationClickReceiver().onReceive(app, new Intent().putExtra("test", "oupai://live/watch?vid=" + vid));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveStudioWatcherActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(vid, started.getStringExtra("EXTRA_LIVE_VID"));
        // The activity is started from an application context, which on Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** QA-36: a push of a user-page link ("oupai://user/mainpage?userNumber=") opens that user's page. */
    @Test
    public void userPagePushOpensThatUsersPage() throws Exception {
        String owner = rule.login("push-page-owner").get("name").getAsString();
        // The expected nickname is looked up by the owner's name, the same value the link passes
        // as userNumber.
        String nickname = rule.post("app/user/userInfo", "name=" + owner).getAsJsonObject("retinfo").get("nickname").getAsString();
        String session = rule.signInApp("push-page-viewer").get("sessionId").getAsString();
        // The viewer's profile is stored locally so the user page runs with a signed-in user. This
        // viewer signs in through signInApp, not login.
        AppLocalConfig.saveUserInfo(new Gson().fromJson(rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));

        // the app config the splash caches decides the user page's tabs
        android.app.Application app = RuntimeEnvironment.getApplication();
        StartupDataLoader.cacheAppConfig(app);
        // The config is cached asynchronously. A non-empty trend description key marks it as
        // stored, so the page built next sees its tabs.
        rule.waitFor(() -> !AppPreferences.getInstance(app).getString("key_trend_desc", "").isEmpty());
        new NotificationClickReceiver().onReceive(app, new Intent().putExtra("test", "oupai://user/mainpage?userNumber=" + owner));
        // The receiver only queues the intent, and building the activity from that intent runs the
        // user page for real so its header can load.
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView nick = page.findViewById(R.id.tv_pannel_username);
        // The nickname arrives from a network load after setup, so the test waits for it instead
        // of asserting straight away.
        rule.waitFor(() -> nickname.equals(nick.getText().toString()));
    }
}
