/*
 * Exercises the user profile screen against one stub server started for the whole class, with a
 * profile owner and a viewer made as guests up front. Before each test the viewer is bound and its
 * profile stored, and the app config is cached and awaited because it decides which tabs the page
 * builds. Tests cover following and unfollowing, remarks, each tab's lists and paging, photo
 * actions, certification and publishing prompts, and deleting a circle post, checking both the
 * screen and the server. Helpers at the end find views, dialogs and tab fragments in the view
 * tree, send raw HTTP and poll the main looper.
 */
package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.response.UserInfoEntity;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talteren.network.bean.PersonalImageEntity;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import android.content.DialogInterface;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.chat.StartupDataLoader;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import app.chat.invite.AppPreferences;
import stub.server.StubServer;

/**
 * Another user's profile page: it shows the user from the server, and the follow button follows
 * them at once (the server then lists them among the viewer's follows) and turns to "followed".
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFollowTest {
    /**
     * Started in startServer and stopped in stopServer; accounts and posts made by any test stay
     * on it for the rest of the class.
     */
    private static StubServer server;
    private static JsonObject viewerLogin;
    /**
     * The profile owner most tests open; several tests add videos, trends, photos or clips to it,
     * so its content grows across tests.
     */
    private static JsonObject other;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        // The server's base URL is published under this property for the code under test.
        System.setProperty("lorvedor.server", server.baseUrl());
        // Guest logins keyed by device id; the retinfo object carries the name and sessionId used
        // throughout.
        other = post("app/user/login", "authtype=GUEST&deviceId=profile-owner").getAsJsonObject("retinfo");
        viewerLogin = post("app/user/login", "authtype=GUEST&deviceId=profile-viewer").getAsJsonObject("retinfo");
    }

    @Before
    public void signInViewer() throws Exception {
        String session = viewerLogin.get("sessionId").getAsString();
        // Restores the viewer every time, since several tests bind another account.
        EvNetworkApi.bindSession(session, viewerLogin.get("name").getAsString());
        // a signed-in viewer has its profile stored, as after the login screens
        JsonObject profile = post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));
        // the app config cached at start decides the profile page's tabs
        Context app = RuntimeEnvironment.getApplication();
        // Caching runs in the background; the trend description it stores is what the wait below
        // looks for.
        StartupDataLoader.cacheAppConfig(app);
        // Requiring a non-empty value also makes setup wait for the config to be written again
        // after the circle test empties this key.
        waitFor(() -> !AppPreferences.getInstance(app).getString("key_trend_desc", "").isEmpty());
    }

    @AfterClass
    public static void stopServer() {
        // Clears the binding so later test classes do not inherit this class's session.
        EvNetworkApi.clearSession();
        server.stop();
    }

    @Test
    public void followButtonFollowsTheShownUser() throws Exception {
        String name = other.get("name").getAsString();
        // The nickname is read from the server without a session, as the text the header is
        // expected to show.
        String nickname = post("app/user/userInfo", "name=" + name).getAsJsonObject("retinfo").get("nickname").getAsString();
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        TextView nick = page.findViewById(R.id.tv_pannel_username);
        // The header is filled only after the profile request returns, so it is polled.
        waitFor(() -> nickname.equals(nick.getText().toString()));
        // the page's tabs (a MagicIndicator) lay their titles out side by side
        MagicIndicator tabs = page.findViewById(R.id.magic_indicator);
        // Exact 720x120 specs and a layout give the tab titles real sizes, which the next asserts
        // read.
        tabs.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 720, 120);
        LinearLayout titles = ((CommonNavigator) tabs.getNavigator()).getTitleContainer();
        // At least two titles, the first laid out with a width.
        assertTrue(titles.getChildCount() > 1 && titles.getChildAt(0).getWidth() > 0);
        // The first title's right edge equals the second's left, so the titles sit side by side
        // with no gap or overlap.
        assertEquals(titles.getChildAt(0).getRight(), titles.getChildAt(1).getLeft());

        page.findViewById(R.id.ll_user_follow).performClick();
        TextView followText = page.findViewById(R.id.follow_text);
        // The follow text turns to the followed string once the request is answered.
        waitFor(() -> page.getString(R.string.followed).contentEquals(followText.getText()));

        JsonArray follows = post("social/list/followers", "sessionid=" + viewerLogin.get("sessionId").getAsString())
                .getAsJsonObject("retinfo").getAsJsonArray("list");
        // The viewer ends this test with exactly one follow: the owner, as the next line checks.
        assertEquals(1, follows.size());
        assertEquals(name, follows.get(0).getAsJsonObject().get("name").getAsString());
        // The button's selected state is its other sign of being followed.
        assertTrue(page.findViewById(R.id.ll_user_follow).isSelected());
    }

    @Test
    public void profileWithoutTheTrendAndClipTabsShowsItsCircleCount() throws Exception {
        // an app config with no trend or clip description: the page has the video, photos and circle tabs
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Empties both config keys the page reads for the trend and clip tabs; the next test's
        // setup waits until the config is fetched again.
        prefs.putString("key_trend_desc", "");
        prefs.putString("dsp_superb", "");
        JsonObject owner = post("app/user/login", "authtype=GUEST&deviceId=circle-only").getAsJsonObject("retinfo");
        String name = owner.get("name").getAsString();
        // One circle post, so the circle tab's title carries a count of 1.
        post("app/cycle/product/create", "sessionid=" + owner.get("sessionId").getAsString() + "&content=Hi&topicId=2");
        String nickname = post("app/user/userInfo", "name=" + name).getAsJsonObject("retinfo").get("nickname").getAsString();
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        TextView nick = page.findViewById(R.id.tv_pannel_username);
        waitFor(() -> nickname.equals(nick.getText().toString()));
        LinearLayout titles = ((CommonNavigator) ((MagicIndicator) page.findViewById(R.id.magic_indicator)).getNavigator()).getTitleContainer();
        // Three tabs only: video, photos and circle.
        assertEquals(3, titles.getChildCount());
        // The third title is the circle label with the one post's count appended.
        assertEquals("圈子1", ((TextView) titles.getChildAt(2)).getText().toString());
    }

    @Test
    public void remarkSavedOnTheRemarkPageIsShownAsTheName() throws Exception {
        // A fresh target that no one has remarked yet, so the header starts with its nickname.
        String name = post("app/user/login", "authtype=GUEST&deviceId=remark-target").getAsJsonObject("retinfo").get("name").getAsString();
        String nickname = post("app/user/userInfo", "name=" + name).getAsJsonObject("retinfo").get("nickname").getAsString();
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        TextView nick = page.findViewById(R.id.tv_pannel_username);
        waitFor(() -> nickname.equals(nick.getText().toString()));

        page.findViewById(R.id.edit_remark_name).performClick();
        // The remark screen is started for a result; Robolectric records the intent, and the
        // screen is built from it below.
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        android.app.Activity remark = Robolectric.buildActivity(com.qz.video.activity.RemarkActivity.class, open.intent).setup().get();
        // The remark screen's root layout under the content frame; its fields are reached by
        // position, not by id.
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) remark.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.EditText) form.getChildAt(1)).setText("Best friend");   // under the title bar
        remark.findViewById(R.id.tv_right_text).performClick();   // "Save"

        // The remark screen finishes once the save is answered.
        waitFor(remark::isFinishing);
        // Remarks listed for the viewer's session; the first entry must be the one just saved.
        JsonArray remarks = post("userremarks", "sessionid=" + viewerLogin.get("sessionId").getAsString())
                .getAsJsonObject("retinfo").getAsJsonArray("remarklist");
        assertEquals("Best friend", remarks.get(0).getAsJsonObject().get("remarks").getAsString());
        // The two screens were built apart, so the remark screen's result code and intent are
        // handed to the page by hand, which must then show the remark at once.
        shadowOf(page).receiveResult(open.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("Best friend", nick.getText().toString());

        // the user page opened again shows the remark too
        UserCenterActivity again = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        TextView nickAgain = again.findViewById(R.id.tv_pannel_username);
        // Ends on either text, so a page that shows the plain nickname fails the assert below at
        // once instead of timing out.
        waitFor(() -> nickname.equals(nickAgain.getText().toString()) || "Best friend".equals(nickAgain.getText().toString()));
        assertEquals("Best friend", nickAgain.getText().toString());
    }

    @Test
    public void unfollowIsConfirmedInADialog() throws Exception {
        String name = other.get("name").getAsString();
        String session = viewerLogin.get("sessionId").getAsString();
        // The viewer follows the owner over HTTP first, so the page opens already followed.
        post("social/follow", "sessionid=" + session + "&name=" + name);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        TextView followText = page.findViewById(R.id.follow_text);
        waitFor(() -> page.getString(R.string.followed).contentEquals(followText.getText()));

        page.findViewById(R.id.ll_user_follow).performClick();
        // Runs the click's posted work so the confirm dialog fragment is attached before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup dialog = (android.view.ViewGroup) page.getSupportFragmentManager()
                .findFragmentByTag("YSConfirmAttentionDialog").requireView();
        // The question is the dialog root's first child.
        assertEquals(page.getString(R.string.confirm_unfollow_message), ((TextView) dialog.getChildAt(0)).getText().toString());
        dialog.findViewById(R.id.tv_base_confirm).performClick();
        // Waits for the text to leave the followed state; the server must then list no follows for
        // the viewer.
        waitFor(() -> !page.getString(R.string.followed).contentEquals(followText.getText()));
        assertEquals(0, post("social/list/followers", "sessionid=" + session).getAsJsonObject("retinfo").getAsJsonArray("list").size());
    }

    @Test
    public void videoAndTrendTabsListTheUsersPosts() throws Exception {
        String name = other.get("name").getAsString();
        String session = other.get("sessionId").getAsString();
        // A live started and then stopped leaves one past video titled "Evening show" on the
        // owner's page.
        String vid = post("app/live/start", "sessionid=" + session + "&title=Evening+show").getAsJsonObject("retinfo").get("vid").getAsString();
        post("app/live/stop", "sessionid=" + session + "&vid=" + vid);
        // One trend, expected on the second tab.
        post("app/trends/publish", "sessionid=" + session + "&content=Hello+from+the+trends");
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        // the shown tab loads on its first showing too (a profile that answered before it came up
        // refreshed nothing), after a short delay: the test clock runs past it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View window = page.getWindow().getDecorView();
        // shows() needs the exact text in a visible TextView anywhere in the window.
        waitFor(() -> shows(window, "Evening show"));

        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager2)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the tab loads once shown
        waitFor(() -> shows(window, "Hello from the trends"));
    }

    @Test
    public void ownPhotoIsSetAsDefaultAndKept() throws Exception {
        String name = other.get("name").getAsString();
        String session = other.get("sessionId").getAsString();
        // Two photos in upload order; the second is the one later set as default.
        post("app/user/userShow/upload", "sessionid=" + session + "&url=first.png");
        post("app/user/userShow/upload", "sessionid=" + session + "&url=second.png");
        // Binds the owner as the signed-in user, so the page opens as the user's own.
        EvNetworkApi.bindSession(session, name);
        AppLocalConfig.saveUserInfo(new Gson().fromJson(post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager2)).setCurrentItem(2);
        // page() waits until the pager has created the photos fragment with its view.
        com.qz.video.fragment.UserPageImagesFragment photos = (com.qz.video.fragment.UserPageImagesFragment) page(page, com.qz.video.fragment.UserPageImagesFragment.class);
        RecyclerView list = photos.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Kept before the action, because the adapter's order changes after it.
        PersonalImageEntity last = (PersonalImageEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_watch_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu opened by the click is the photos fragment's first child fragment; its list
        // holds the actions.
        RecyclerView actions = photos.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.content_view);
        actions.measure(0, 0);
        actions.layout(0, 0, 720, 400);
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();   // "set as default"

        // Done when the list still holds two photos and the first is the former last one, now
        // marked as shown.
        waitFor(() -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            return adapter.getItemCount() == 2 && ((PersonalImageEntity) adapter.getItem(0)).getShow()
                    && ((PersonalImageEntity) adapter.getItem(0)).getImageId() == last.getImageId();
        });
    }

    @Test
    public void recreatedOwnPageListsTheOwnersPhotosWithTheirMenu() throws Exception {
        JsonObject me = post("app/user/login", "authtype=GUEST&deviceId=photo-keeper").getAsJsonObject("retinfo");
        String name = me.get("name").getAsString();
        String session = me.get("sessionId").getAsString();
        // One photo, so the restored tab must list exactly one.
        post("app/user/userShow/upload", "sessionid=" + session + "&url=kept.png");
        EvNetworkApi.bindSession(session, name);
        AppLocalConfig.saveUserInfo(new Gson().fromJson(post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));
        org.robolectric.android.controller.ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup();
        ((androidx.viewpager.widget.ViewPager) controller.get().findViewById(R.id.viewpager2)).setCurrentItem(2);
        // Waits for the photos tab to exist before the recreate, so the fragment manager has a
        // fragment to restore.
        page(controller.get(), com.qz.video.fragment.UserPageImagesFragment.class);

        // rotated: the system makes the page anew, its photos tab restored by the fragment manager
        controller.recreate();
        // After recreate, controller.get() is the new activity, so the tab is looked up again on
        // it.
        RecyclerView list = page(controller.get(), com.qz.video.fragment.UserPageImagesFragment.class).requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The more button on the owner's own photo must still be visible after the restore.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_watch_more).getVisibility());
    }

    @Test
    public void shortVideoTabListsTheUsersClips() throws Exception {
        String name = other.get("name").getAsString();
        // One clip; the clips tab lists it under the owner's nickname, which the wait below looks
        // for.
        post("clips/create", "sessionid=" + other.get("sessionId").getAsString() + "&title=Clip&cover=c.png&videoUrl=v.mp4");
        String nickname = post("app/user/userInfo", "name=" + name).getAsJsonObject("retinfo").get("nickname").getAsString();
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.viewpager2);
        // The pager's last page is the clips tab in this config.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View clips = page(page, com.qz.video.fragment.UserPageShortVideoFragment.class).requireView();
        waitFor(() -> shows(clips, nickname));
        // the page's own reload, asked before the tab was shown, leaves the clips in place once it is answered
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) EvNetworkApi.getSecondaryService().callFactory()).dispatcher();
        // Zero running calls on the secondary service's OkHttp dispatcher means the page's reload
        // has been answered.
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Checked again after that answer is handled: the clips must still show.
        assertTrue(shows(clips, nickname));
    }

    @Test
    public void shortVideoTabLoadsTheUsersClipsPageAfterPage() throws Exception {
        // 41 clips; the waits below expect pages of 20, so 20 first, 40 after the second page and
        // 41 after the last.
        JsonObject author = post("app/user/login", "authtype=GUEST&deviceId=clips-author").getAsJsonObject("retinfo");
        for (int i = 0; i < 41; i++)
            post("clips/create", "sessionid=" + author.get("sessionId").getAsString() + "&title=Clip+" + i + "&cover=c.png&videoUrl=v.mp4");
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", author.get("name").getAsString())).setup().get();
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.viewpager2);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View clips = page(page, com.qz.video.fragment.UserPageShortVideoFragment.class).requireView();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) clips.findViewById(R.id.recycler_view)).getAdapter();
        com.scwang.smart.refresh.layout.SmartRefreshLayout more = clips.findViewById(R.id.refresh_view);
        // the page reloads the tab once it shows the user's info: that reload is answered before the list is scrolled,
        // as no request is running and the list holds the first page at two looks in a row
        TextView nick = page.findViewById(R.id.tv_pannel_username);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) EvNetworkApi.getSecondaryService().callFactory()).dispatcher();
        // Holds the previous poll's result: the wait ends only when the settled state holds on two
        // polls in a row. True then true ends it; a false in between resets it, so a reload
        // starting between polls is not missed.
        boolean[] settled = {false};
        waitFor(() -> {
            // Settled means the header is filled, no request is running, and exactly the first 20
            // clips are listed.
            boolean now = nick.length() > 0 && calls.runningCallsCount() == 0 && list.getData().size() == 20;
            boolean both = now && settled[0];
            settled[0] = now;
            return both;
        });

        // scrolled to the end twice (the layout then loads more by itself): the second page, then the last
        more.autoLoadMore();
        // Runs the test clock past the layout's delays so the load-more request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // 20 + 20 = 40 once the second page is in.
        waitFor(() -> list.getData().size() == 40);
        // Lets the finished load settle before the next load-more is asked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        more.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // 40 + 1 = 41: the last page holds the one remaining clip.
        waitFor(() -> list.getData().size() == 41);
    }

    @Test
    public void certifiedUserUploadsAVideoToThePhotosTab() throws Exception {
        JsonObject me = post("app/user/login", "authtype=GUEST&deviceId=photo-uploader").getAsJsonObject("retinfo");
        String name = me.get("name").getAsString();
        // The uploader is bound as the signed-in user, so the photos tab is the user's own.
        EvNetworkApi.bindSession(me.get("sessionId").getAsString(), name);
        AppLocalConfig.saveUserInfo(new Gson().fromJson(post("app/user/userInfo", "sessionid=" + me.get("sessionId").getAsString()).getAsJsonObject("retinfo"), UserInfoEntity.class));
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager2)).setCurrentItem(2);
        RecyclerView list = page(page, com.qz.video.fragment.UserPageImagesFragment.class).requireView().findViewById(R.id.recycler_view);

        // not certified yet: the prompt opens the certification page, whose form the user sends
        page.findViewById(R.id.user_center_image_add).performClick();
        // The certification prompt is an AlertDialog; it is polled until shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first started screen need not be the web page; the next line drains started intents
        // until the WebViewActivity one.
        Intent open = shadowOf(page).getNextStartedActivity();
        while (!open.getComponent().getClassName().endsWith("WebViewActivity")) open = shadowOf(page).getNextStartedActivity();
        android.app.Activity web = Robolectric.buildActivity(com.qz.video.activity.WebViewActivity.class, open).setup().get();
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        // The WebView's shadow records the URL it was asked to load; waiting for it means the page
        // has asked for the form.
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        // The form is fetched straight over HTTP from that URL.
        String form = get(shadowOf(view).getLastLoadedUrl());
        // Pulls the hidden sessionid field's value out of the form HTML.
        java.util.regex.Matcher hidden = java.util.regex.Pattern.compile("name=\"sessionid\" value=\"([^\"]+)\"").matcher(form);
        // The form must post to userCertUrl and carry the hidden session.
        assertTrue(form.contains("action=\"userCertUrl\"") && hidden.find());
        // Submits the form with the session taken from the page, as a browser would.
        send("web/userCertUrl", "sessionid=" + hidden.group(1) + "&realName=Li+Lei&idNumber=110101199003071234");
        web.finish();

        // certified: the picker opens, and the video it gives is uploaded and listed
        PictureSelectionConfig.listener = null;
        page.findViewById(R.id.user_center_image_add).performClick();
        // The static listener was cleared just before, so a non-null value proves this click
        // opened the picker.
        waitFor(() -> PictureSelectionConfig.listener != null);
        java.io.File video = java.io.File.createTempFile("clip", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        // Frames are registered on Robolectric's media retriever shadow for this path at the times
        // 1 and -1, so a frame asked at either time returns the 8x8 bitmap.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, frame);
        LocalMedia picked = new LocalMedia();
        picked.setPath(video.getPath());
        picked.setMimeType("video/mp4");
        // Calls the picker's result listener directly with the one video, as the picker does on
        // selection.
        PictureSelectionConfig.listener.onResult(new java.util.ArrayList<>(java.util.List.of(picked)));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The listed entry must carry show type 1, the value this video upload is expected to
        // give.
        assertEquals(1, ((PersonalImageEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getShowType());
    }

    @Test
    public void publishingWithoutAPictureAsksForOneAndLeadsToItsStep() throws Exception {
        // a user with a bound phone (its SMS code checked) and certified, with no picture or video yet
        String phone = "13900000039";
        // The sign is the MD5 of the concatenated string ending in the random value 1 and the
        // phone, printed as 32 hex digits; %032x keeps leading zeros that BigInteger would drop.
        String sign = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                .digest(("YOUR_APP_KEYYOUR_APP_SECRET1" + phone).getBytes(StandardCharsets.UTF_8))));
        // Asks the server to send the code, then verifies it with the code the server reports for
        // the phone.
        String smsId = post("smssendnew", "phone=" + phone + "&appkey=YOUR_APP_KEY&random=1&sign=" + sign)
                .getAsJsonObject("retinfo").get("smsId").getAsString();
        post("smsverify", "sms_id=" + smsId + "&sms_code=" + server.lastSmsCode(phone));
        // Registers or logs in by phone with the verified code.
        JsonObject me = post("app/user/login/reg", "auth.authType=PHONE&auth.phoneAuthType=CODE&auth.phone=" + phone).getAsJsonObject("retinfo");
        String session = me.get("sessionId").getAsString(), name = me.get("name").getAsString();
        // Certification is sent directly, so the picture is the only step still missing.
        send("web/userCertUrl", "sessionid=" + session + "&realName=Li+Lei&idNumber=110101199003071234");
        EvNetworkApi.bindSession(session, name);
        AppLocalConfig.saveUserInfo(new Gson().fromJson(post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();

        // publishing a trend: the prompt names the missing picture and leads to that step of the live permission page
        page.findViewById(R.id.iv_user_trends_add).performClick();
        // The prompt must name the missing picture; the wait checks its message as well as its
        // showing.
        String asked = page.getString(R.string.auth_need_picture);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && asked.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(page).getNextStartedActivity();
        // Confirming must lead to the live permission screen.
        assertEquals(com.qz.video.live.AskForLiveActivity.class.getName(), open.getComponent().getClassName());
        android.app.Activity ask = Robolectric.buildActivity(com.qz.video.live.AskForLiveActivity.class, open).setup().get();
        // The video step's control must be wired to a click listener.
        assertTrue(ask.findViewById(R.id.ask_for_live_video).hasOnClickListeners());
    }

    @Test
    public void ownCirclePostIsDeletedThroughItsMenuAndConfirm() throws Exception {
        JsonObject me = post("app/user/login", "authtype=GUEST&deviceId=circle-poster").getAsJsonObject("retinfo");
        String name = me.get("name").getAsString();
        String session = me.get("sessionId").getAsString();
        // One circle post, which the circle tab must list.
        post("app/cycle/product/create", "sessionid=" + session + "&content=Old+news&topicId=2");
        EvNetworkApi.bindSession(session, name);
        AppLocalConfig.saveUserInfo(new Gson().fromJson(post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", name)).setup().get();
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager2)).setCurrentItem(3);   // the circle tab
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the tab loads once shown
        // The circle tab's list, once the pager has created its fragment.
        RecyclerView list = page(page, com.qz.video.fragment.version_new.CycleProductFragment.class).requireView().findViewById(R.id.rv_cycle);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Exact 720x1280 specs so the rows get real sizes; tap() only accepts views with a width.
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        // "more" on the post, Delete on its menu, Confirm on the question: tapped by their words
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        // Each tap waits for its dialog class to be attached, so the menu and the question are
        // handled in order.
        tap(page, com.qz.video.dialog.CycleMenuDialog.class, page.getString(R.string.delete));
        tap(page, com.qz.video.dialog.CycleConfirmDialog.class, page.getString(R.string.confirm));
        // The list must empty after the delete, and the server must then list no posts for the
        // user.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, post("app/cycle/product/by/name", "sessionid=" + session + "&name=" + name)
                .getAsJsonObject("retinfo").getAsJsonArray("list").size());
    }

    /** Taps the laid-out text view with that word on the page's open dialog of that class. */
    private static void tap(UserCenterActivity page, Class<?> dialog, String word) throws Exception {
        // One-element array so the lambda can hand the found view back out.
        View[] found = new View[1];
        // Only dialogs of that class with a view count; the matching text view is saved while the
        // condition is checked.
        waitFor(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> dialog.isInstance(f) && f.getView() != null && (found[0] = withText(f.getView(), word)) != null));
        found[0].performClick();
    }

    private static View withText(View view, String text) {
        // Exact text, laid out with a width and shown; unsized or hidden copies are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getWidth() > 0 && view.isShown()) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = withText(group.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The page's tab of that class, once the pager has made it. */
    private static androidx.fragment.app.Fragment page(UserCenterActivity page, Class<?> type) throws Exception {
        // Waits until the pager has created a fragment of that type with a view.
        waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // The first fragment of that type; the wait above ensures one exists.
        return page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** Whether a shown text view under the view has exactly that text. */
    private static boolean shows(View view, String text) {
        // A view that is not visible hides its whole subtree, so it is not searched.
        if (view.getVisibility() != View.VISIBLE) return false;
        // A TextView ends the search on that branch: exact match only, no substring.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Depth-first search for the first WebView in child order, or null.
     */
    private static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /**
     * Plain GET returning the whole body as UTF-8 text.
     */
    private static String get(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Form POST returning the raw body; used where the answer is HTML or not read as JSON.
     */
    private static String send(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Parses send's body as one JSON object.
     */
    private static JsonObject post(String path, String form) throws Exception {
        return JsonParser.parseString(send(path, form)).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds; the requests run on background threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls until the condition holds or WAIT_MILLIS runs out, idling the main looper and
        // sleeping 25 ms per pass so background requests can finish.
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
