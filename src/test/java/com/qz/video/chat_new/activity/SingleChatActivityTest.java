/*
 * Drives the one-to-one chat screen end to end under Robolectric against a local HTTP server, with
 * every request going over the network. The server is started once for the class, and every test
 * logs in its own pair of guest users by distinct device ids, so no two tests share users,
 * balances or message history. Each test prepares server data with the post and get helpers, opens
 * SingleChatActivity through the app's own entry points, then checks the views and asks the server
 * what it received. waitFor is the single sync point: it pumps the main looper while the app's
 * background requests complete.
 */
package com.qz.video.chat_new.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.enums.IMSocketStatus;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.flavor.activity.HomeTabActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.chat.StartupDataLoader;
import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import common.module.base.chat.ChatLauncher;
import common.module.base.chat.entity.SendExtraItem;
import stub.server.StubServer;

/**
 * One-to-one chat: from a user's page the chat opens on the partner's IM id; a text sent there is
 * shown at once, delivered by the stand-in server and marked sent; the partner's reply, fetched
 * when the network comes back, is shown on the partner's side and kept in the chat database; a gift
 * picked in the gift strip is sent to the partner and shown in the chat; a letter is copied from
 * its long-press menu; coins transferred leave the app holding the server's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest {
    /**
     * Shared by every test and helper: post and get build their URLs from its baseUrl, and one
     * image test compares an uploaded file's address against it.
     */
    private static StubServer server;

    /**
     * Runs once before any test, so the server's address is known before the first activity or API
     * call is made.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        // Publishes the server's base URL as a system property before any app code runs in the
        // tests.
        System.setProperty("lorvedor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Stops the server only after all tests have run, because users and messages from earlier
        // tests stay on it for the whole class.
        server.stop();
    }

    /** A guest signed in on the app as a login does: the session and the stored user. */
    private static JsonObject signIn(String deviceId) throws Exception {
        // Logs in on the server as a guest and keeps the retinfo object, which carries the
        // sessionId, name and imUser fields the tests use later.
        JsonObject me = post("app/user/login", "auth.authType=GUEST&deviceId=" + deviceId).getAsJsonObject("retinfo");
        // Stores the session on the app side so the app's own requests are made as this user,
        // unlike the partner, who is only logged in on the server.
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        // Blocks on the first emission of the user-info call, so the stored profile is in place
        // before the caller opens any screen.
        AppLocalConfig.saveUserInfo(LotusApi.getUserFullInfo(me.get("name").getAsString()).blockingFirst());
        // Returned so callers can address the server as this user, for example to read the history
        // sent by its imUser.
        return me;
    }

    /**
     * The partner is logged in on the server only; only the signed-in user runs the app, so every
     * partner action below is a direct server request.
     */
    @Test
    public void textIsSentShownAndTheReplyArrives() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=chat-partner").getAsJsonObject("retinfo");
        JsonObject me = signIn("chat-me");

        Application app = RuntimeEnvironment.getApplication();
        // what the splash loads at start; the chat's gift panel reads the gift quantities from it
        StartupDataLoader.cacheAppConfig(app);
        // The chat's gift panel reads the stored gift quantities, so the chat is started only
        // after the config request has written that key.
        waitFor(() -> AppPreferences.getDefault().getString("key_param_goods_send_quantity") != null);
        // Starts the chat by the partner's name; the launcher resolves the partner in the
        // background and then starts the activity, which is why the next line waits for a started
        // intent.
        ChatLauncher.startChat(app, partner.get("name").getAsString());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The launcher must have turned the partner's name into the partner's IM id, which is the
        // value the chat screen is opened on.
        assertEquals(partner.get("imUser").getAsString(), intent.getStringExtra("key_im_user"));
        // setup takes the activity through create, start and resume, so its initial requests are
        // already under way when the test continues.
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();

        // the server allows messages to this partner: the send button replaces the open-chat one
        View send = chat.findViewById(R.id.bt_chat_msg_send);
        // The send button becomes visible only after the server's answer about this partner has
        // been handled on the main looper.
        waitFor(() -> send.getVisibility() == View.VISIBLE);
        ((EditText) chat.findViewById(R.id.et_chat_message_content)).setText("hello there");
        send.performClick();

        RecyclerView list = chat.findViewById(R.id.rv_msg_list);
        MessageRvAdapter adapter = (MessageRvAdapter) list.getAdapter();
        // The row is in the adapter straight after the click, before any network answer has been
        // pumped, so the letter is shown before it is delivered.
        assertEquals(1, adapter.getItemCount());
        // Waits until the first row's send state becomes 16; every sending test here waits on that
        // same value before asking the server for what it received.
        waitFor(() -> adapter.getData().get(0).getSendState() == 16);
        // Reads the history as the partner, filtered to letters from this user's imUser, so it
        // proves the server actually stored the letter rather than only the app's list showing it.
        JsonArray delivered = get("gethistorymessage?sessionid=" + partner.get("sessionId").getAsString()
                + "&sender=" + me.get("imUser").getAsString()).getAsJsonObject("retinfo").getAsJsonArray("messages");
        assertEquals("hello there", delivered.get(0).getAsJsonObject().get("messageContent").getAsString());
        // Checks the sender-side view, so the letter is drawn on this user's side of the chat.
        assertRowText(list, 0, R.id.iv_sender_content, "hello there");

        // the partner answers; when the network is back the chat fetches what it missed
        post("sendmessage", "sessionid=" + partner.get("sessionId").getAsString() + "&receiver=" + me.get("imUser").getAsString()
                + "&messageType=2&messageContentType=0&messageContent=hi");
        // Posts the event by its numeric code on the default bus; the chat then fetches what it
        // missed, with no open IM socket in this test.
        EventBus.getDefault().post(new EventBusMessage(37));
        // The reply is appended after the sent letter, so it is the second row.
        waitFor(() -> adapter.getItemCount() == 2);
        ChatMessageEntity2 reply = adapter.getData().get(1);
        assertEquals(partner.get("imUser").getAsString(), reply.getSenderImuser());
        // getId may be null; passing -1 instead avoids unboxing a null Long, and the assertNotNull
        // still fails if the id was missing.
        assertNotNull("kept in the chat database", ChatLauncher.findMessage(reply.getId() == null ? -1 : reply.getId()));
        // Uses the friend-side view, so the reply is drawn on the partner's side.
        assertRowText(list, 1, R.id.iv_friend_content, "hi");
    }

    /**
     * Unlike the first test, the IM socket is connected here, so the partner's letters are pushed
     * into the open chat without any event being posted.
     */
    @Test
    public void lettersReachTheOpenChatAndStayAfterReopening() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=open-chat-partner").getAsJsonObject("retinfo");
        JsonObject me = signIn("open-chat-me");
        // Logs the IM client in with the same session and imUser that signIn stored, ahead of the
        // home screen connecting its socket.
        EVIMClient.getInstance().login(me.get("sessionId").getAsString(), me.get("imUser").getAsString());
        Application app = RuntimeEnvironment.getApplication();
        StartupDataLoader.cacheAppConfig(app);
        waitFor(() -> AppPreferences.getDefault().getString("key_param_goods_send_quantity") != null);
        // the home screen connects the IM socket
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        // Letters sent before the socket is connected would not be pushed, so nothing is sent
        // until its status reads CONNECTED.
        waitFor(() -> EVIMClient.getInstance().getSocketClient().getStatus() == IMSocketStatus.CONNECTED);

        ChatLauncher.startChat(app, partner.get("name").getAsString());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The controller is kept so this chat can be closed later and the same intent reused to
        // reopen it.
        ActivityController<SingleChatActivity> controller = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        SingleChatActivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.rv_msg_list);
        MessageRvAdapter adapter = (MessageRvAdapter) list.getAdapter();

        // the partner writes while the chat is open: the letter shows at once, a video letter too
        String form = "sessionid=" + partner.get("sessionId").getAsString() + "&receiver=" + me.get("imUser").getAsString() + "&messageType=2";
        post("sendmessage", form + "&messageContentType=0&messageContent=are you there");
        waitFor(() -> adapter.getItemCount() == 1);
        assertRowText(list, 0, R.id.iv_friend_content, "are you there");
        // post writes the form as given, so a JSON content must be URL-encoded by the caller or
        // its braces, quotes and colons would corrupt the form.
        post("sendmessage", form + "&messageContentType=4&messageContent=" + java.net.URLEncoder.encode("{\"url\":\"http://127.0.0.1/v.mp4\"}", "UTF-8"));
        waitFor(() -> adapter.getItemCount() == 2);
        // Lays out the list so the second row gets a view holder before it is looked up.
        assertRowShown(list, 1);
        RecyclerView.ViewHolder video = list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.ll_friend_layout).getVisibility());
        // Tapping the video letter's content starts the player activity directly on the chat, so
        // the intent is taken from the chat's shadow.
        video.itemView.findViewById(R.id.iv_friend_content).performClick();
        Intent player = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatDisplayVideoActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the url field taken from the letter's JSON content, unchanged.
        assertEquals("http://127.0.0.1/v.mp4", player.getStringExtra("key_path"));

        // a reply, then the chat is closed and opened again: both letters are still there
        ((EditText) chat.findViewById(R.id.et_chat_message_content)).setText("yes");
        View send = chat.findViewById(R.id.bt_chat_msg_send);
        waitFor(() -> send.getVisibility() == View.VISIBLE);
        send.performClick();
        // Waits for both conditions, so the reply is the third row and has reached the same send
        // state as the letters in the first test.
        waitFor(() -> adapter.getItemCount() == 3 && adapter.getData().get(2).getSendState() == 16);
        // Runs the full teardown so the reopened chat has to rebuild its list from what was stored
        // rather than from the old activity.
        controller.pause().stop().destroy();
        // Reuses the same intent, so it is the same conversation opened again.
        ActivityController<SingleChatActivity> reopening = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        SingleChatActivity again = reopening.get();
        MessageRvAdapter reopened = (MessageRvAdapter) ((RecyclerView) again.findViewById(R.id.rv_msg_list)).getAdapter();
        waitFor(() -> reopened.getItemCount() == 3);
        // The order survives reopening: the partner's first letter is still first and the reply is
        // still last.
        assertEquals("are you there", reopened.getData().get(0).getMessageContent());
        assertEquals("yes", reopened.getData().get(2).getMessageContent());
        // Disconnects before destroying the activities, so the socket does not outlive the test's
        // screens.
        EVIMClient.getInstance().disconnect();
        reopening.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * Covers the whole image path: a photo in the media store, the extras menu, the picker screen,
     * its result handed back, and upload and delivery checked on the server.
     */
    @Test
    public void aPickedImageIsUploadedAndSent() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=image-partner").getAsJsonObject("retinfo");
        JsonObject me = signIn("image-me");
        Application app = RuntimeEnvironment.getApplication();
        StartupDataLoader.cacheAppConfig(app);
        waitFor(() -> AppPreferences.getDefault().getString("key_param_goods_send_quantity") != null);
        // a photo in the device's gallery
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserts a media-store row, which gives back a content uri for the photo.
        android.net.Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Reads the DATA column to get the file path the row was given; the file itself does not
        // exist yet.
        android.database.Cursor row = app.getContentResolver().query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        java.io.File file = new java.io.File(row.getString(0));
        row.close();
        // Creates the parent directories first, or the file stream below would fail on a missing
        // folder.
        file.getParentFile().mkdirs();
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            // Writes an 8 by 8 JPEG into that path, so the picker lists a readable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ChatLauncher.startChat(app, partner.get("name").getAsString());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<SingleChatActivity> chatting = Robolectric.buildActivity(SingleChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SingleChatActivity chat = chatting.get();
        // Waits for either button, because the extras button may be the one shown while the text
        // field is empty.
        waitFor(() -> chat.findViewById(R.id.bt_chat_msg_send).getVisibility() == View.VISIBLE || chat.findViewById(R.id.bt_chat_extra_send).getVisibility() == View.VISIBLE);
        // the extras: image, the red envelope and transfer the server turns on, report, gift
        chat.findViewById(R.id.bt_chat_extra_send).performClick();
        RecyclerView extras = chat.findViewById(R.id.rv_msg_extra_list);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads the adapter's data rather than views, so all extras are counted, not only those
        // laid out; each item's getIcon holds its label text.
        for (Object item : ((CommonBaseRvAdapter<?>) extras.getAdapter()).getDataList()) names.add(((SendExtraItem) item).getIcon());
        // Only the first three entries are fixed; the entries after them are not checked here.
        assertEquals(java.util.Arrays.asList(chat.getString(R.string.txt_image), chat.getString(R.string.red_pack), chat.getString(R.string.transfer_account)),
                names.subList(0, 3));
        // Without a measured layout the extras list has no view holders to click.
        layOut(extras);
        extras.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker is started for a result, so the request intent is kept to match the result
        // returned later.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChatSelectImageActivity.class.getName(), pick.getComponent().getClassName());

        // Built from the request intent, so the picker runs with the extras the chat gave it.
        ActivityController<ChatSelectImageActivity> picker = Robolectric.buildActivity(ChatSelectImageActivity.class, pick).setup();
        RecyclerView grid = picker.get().findViewById(R.id.rv_list);
        // The grid loads the media store in the background; one row is expected, the photo
        // inserted above.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        layOut(grid);
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("an image shows no video length", View.GONE, cell.findViewById(R.id.select_duration).getVisibility());
        cell.performClick();
        picker.get().findViewById(R.id.tv_send).performClick();
        // Tapping send finishes the picker once its result is set; finishing is waited on so the
        // result code and intent are final.
        waitFor(() -> picker.get().isFinishing());
        // The result is handed to the chat by hand, because the picker was built as a separate
        // activity outside the chat's task.
        shadowOf(chat).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        MessageRvAdapter adapter = (MessageRvAdapter) ((RecyclerView) chat.findViewById(R.id.rv_msg_list)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 1 && adapter.getData().get(0).getSendState() == 16);
        JsonArray delivered = get("gethistorymessage?sessionid=" + partner.get("sessionId").getAsString()
                + "&sender=" + me.get("imUser").getAsString()).getAsJsonObject("retinfo").getAsJsonArray("messages");
        JsonObject letter = delivered.get(0).getAsJsonObject();
        // Content type "1" marks the letter as an image and not as text.
        assertEquals("1", letter.get("messageContentType").getAsString());
        String url = JsonParser.parseString(letter.get("messageContent").getAsString()).getAsJsonObject().get("url").getAsString();
        // The url lies under the server's files/ path, so the photo was uploaded to the server
        // before the letter was sent; the url doubles as the failure message.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        picker.destroy();
        chatting.pause().stop().destroy();
    }

    /**
     * Opens the chat from a view link into the scheme activity, with no splash having run and so
     * no gift quantities stored.
     */
    @Test
    public void aChatLinkOpensTheChatBeforeAnySplash() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=link-partner").getAsJsonObject("retinfo");
        JsonObject me = signIn("link-me");
        Application app = RuntimeEnvironment.getApplication();
        // no splash has run: the start-up config (the gift quantities among it) is not stored
        AppPreferences.getDefault().remove("key_param_goods_send_quantity");
        // The link names the partner by IM id as conversation_id; the scheme activity has to route
        // it to the chat screen.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("oupai://im/single?conversation_id=" + partner.get("imUser").getAsString()));
        Robolectric.buildActivity(com.qz.video.activity_new.SchemeJumpActivity.class, link).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The scheme activity starts the chat itself, rather than some other screen first.
        assertEquals(SingleChatActivity.class.getName(), intent.getComponent().getClassName());
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();

        // the chat opens on the partner, not stored before: their name is the title, their follow bar
        // shows; the gift counts offer the custom entry
        assertEquals(LotusApi.getUserFullInfo(partner.get("name").getAsString()).blockingFirst().getNickname(), ((TextView) chat.findViewById(R.id.tv_common_title)).getText().toString());
        waitFor(() -> chat.findViewById(R.id.ll_follow_container).getVisibility() == View.VISIBLE);
        RecyclerView counts = chat.findViewById(R.id.gift_quantity_list);
        // With no stored quantities the count list holds one row, the custom entry named in the
        // comment above.
        assertEquals(1, counts.getAdapter().getItemCount());
        // the send button shows; a typed letter reaches the partner
        View send = chat.findViewById(R.id.bt_chat_msg_send);
        waitFor(() -> send.getVisibility() == View.VISIBLE);
        ((EditText) chat.findViewById(R.id.et_chat_message_content)).setText("hello by link");
        send.performClick();
        MessageRvAdapter adapter = (MessageRvAdapter) ((RecyclerView) chat.findViewById(R.id.rv_msg_list)).getAdapter();
        // Sending works in this path too, with the same wait for send state 16 used elsewhere.
        waitFor(() -> adapter.getItemCount() == 1 && adapter.getData().get(0).getSendState() == 16);
        JsonArray delivered = get("gethistorymessage?sessionid=" + partner.get("sessionId").getAsString()
                + "&sender=" + me.get("imUser").getAsString()).getAsJsonObject("retinfo").getAsJsonArray("messages");
        assertEquals("hello by link", delivered.get(0).getAsJsonObject().get("messageContent").getAsString());
    }

    /**
     * Signs in by hand instead of with signIn, because the preferences singleton must be reset
     * before this user's session and profile are saved.
     */
    @Test
    public void aGiftPickedInTheStripIsSentThroughTheCountPanel() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=gift-partner").getAsJsonObject("retinfo");
        JsonObject me = post("app/user/login", "auth.authType=GUEST&deviceId=gift-me").getAsJsonObject("retinfo");
        String session = me.get("sessionId").getAsString();
        // The award adds 100 coins, the amount the whole expected balance below is based on.
        post("app/user/register/award", "sessionid=" + session);   // 100 coins
        // one set of preferences per app, as on a device: not the one an earlier test's app left behind
        java.lang.reflect.Field preferences = AppPreferences.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        // The field is static, so it is set with a null target; this clears the instance earlier
        // tests left in the class.
        preferences.set(null, null);
        UserSession.save(session, me.get("name").getAsString());
        AppLocalConfig.saveUserInfo(LotusApi.getUserFullInfo(me.get("name").getAsString()).blockingFirst());
        Application app = RuntimeEnvironment.getApplication();
        // what the app loads at start: the config with the gift list and quantities
        StartupDataLoader.cacheAppConfig(app);
        // Waits on the gift list because the strip's pages are built from it.
        waitFor(() -> AppPreferences.getDefault().getString("gift_list") != null);

        ChatLauncher.startChat(app, partner.get("name").getAsString());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<SingleChatActivity> chatting = Robolectric.buildActivity(SingleChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SingleChatActivity chat = chatting.get();
        // the extras' gift entry opens the gift strip
        chat.findViewById(R.id.bt_chat_extra_send).performClick();
        RecyclerView extras = chat.findViewById(R.id.rv_msg_extra_list);
        java.util.List<?> items = ((CommonBaseRvAdapter<?>) extras.getAdapter()).getDataList();
        // The gift entry is always checked as the last extra, so the click below targets the last
        // position.
        assertEquals(chat.getString(R.string.gift), ((SendExtraItem) items.get(items.size() - 1)).getIcon());
        // Scrolls first because the last item may lie beyond the 720-pixel width, and then it
        // would have no view holder after layOut.
        extras.scrollToPosition(items.size() - 1);   // the row scrolls sideways
        layOut(extras);
        extras.findViewHolderForAdapterPosition(items.size() - 1).itemView.performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_gift_tool).getVisibility());
        // the strip shows the balance it loads from the server
        View strip = chat.findViewById(R.id.gv_user_gift);
        // Compares through the same format string the strip uses, so the check is on the balance
        // value and not on the exact wording.
        waitFor(() -> chat.getString(R.string.e_coin_count, 100L).contentEquals(((TextView) strip.findViewById(R.id.e_coin_account_tv)).getText()));

        // a lucky clover (10 coins) is picked and sent; the count panel sends ten of it
        layOut(strip);
        // The first child of the pager is taken as the first page of gifts; it must be laid out
        // before its rows can be clicked.
        RecyclerView page = (RecyclerView) ((android.view.ViewGroup) strip.findViewById(R.id.gift_content_view_pager)).getChildAt(0);
        layOut(page);
        clickRowWithText(page, R.id.gift_name, "Lucky clover");
        strip.findViewById(R.id.send_gift_btn).performClick();
        // The send button opens the count panel as a dialog, taken here as the latest one shown.
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof com.qz.video.dialog.ContinuousSendGiftDialog);
        assertTrue("the count panel shows", panel.isShowing());
        RecyclerView counts = panel.findViewById(R.id.recycler_view);
        layOut(counts);
        android.view.ViewGroup banners = chat.findViewById(R.id.animator_fl_notification);
        // Records every banner added to the container; removals are ignored on purpose, so a
        // banner that has already slid out is still counted.
        java.util.List<View> shown = new java.util.ArrayList<>();   // each banner slides in and out again
        banners.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // View.NO_ID tells clickRowWithText that each count row is itself the TextView.
        clickRowWithText(counts, View.NO_ID, "10");
        // Advances the main looper's clock by one second so the combo flush runs without a real
        // one-second sleep.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the combo is flushed after a second

        // the chat shows the gift; the server charged 100 coins and the partner received ten clovers
        waitFor(() -> shown.size() == 1);
        android.view.ViewGroup banner = (android.view.ViewGroup) shown.get(0);
        // Children 1 and 3 of the banner are read by position, the gift name line and the count
        // line.
        assertTrue(((TextView) banner.getChildAt(1)).getText().toString().endsWith("Lucky clover"));
        assertEquals("x10", ((TextView) banner.getChildAt(3)).getText().toString());
        // Ten clovers at 10 coins each cost 100, so the 100-coin award leaves 0 on the server.
        assertEquals(0, post("pay/asset", "sessionid=" + session).getAsJsonObject("retinfo").get("ecoin").getAsLong());
        // The strip must show the new balance after the gift without being reopened.
        assertEquals(chat.getString(R.string.e_coin_count, 0L), ((TextView) strip.findViewById(R.id.e_coin_account_tv)).getText().toString());
        JsonObject received = post("pay/gift/personal/record", "sessionid=" + partner.get("sessionId").getAsString())
                .getAsJsonArray("retinfo").get(0).getAsJsonObject();
        // The partner's first gift record is the one just given, so its sender name must be this
        // user's.
        assertEquals(me.get("name").getAsString(), received.get("name").getAsString());
        assertEquals("10", received.get("goodsCount").getAsString());
        // the panel closes when its combo ends; the strip's send button is back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue(!panel.isShowing());
        assertEquals(View.VISIBLE, strip.findViewById(R.id.send_gift_btn).getVisibility());
        chatting.pause().stop().destroy();
    }

    @Test
    public void aMessageIsCopiedFromItsLongPressMenu() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=copy-partner").getAsJsonObject("retinfo");
        // Only the partner's JSON is needed later; this user's session is used by the app through
        // what signIn stored.
        signIn("copy-me");
        ActivityController<SingleChatActivity> chatting = openChat(partner);
        SingleChatActivity chat = chatting.get();
        View send = chat.findViewById(R.id.bt_chat_msg_send);
        waitFor(() -> send.getVisibility() == View.VISIBLE);
        ((EditText) chat.findViewById(R.id.et_chat_message_content)).setText("copy me");
        send.performClick();
        RecyclerView list = chat.findViewById(R.id.rv_msg_list);
        MessageRvAdapter adapter = (MessageRvAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 1 && adapter.getData().get(0).getSendState() == 16);

        // a long press on the letter opens its menu, laid out with its words; Copy puts the letter on the clipboard
        assertRowShown(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sender_content).performLongClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView copy = menu.findViewById(R.id.chat_copy);
        // Checks that the Copy entry is shown and has a label, so the menu is laid out with its
        // words rather than empty.
        assertTrue("the menu offers Copy", menu.isShowing() && copy.isShown() && copy.length() > 0);
        copy.performClick();
        // Runs the main-looper work posted by the click before the clipboard and the menu are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.ClipboardManager clipboard = chat.getSystemService(android.content.ClipboardManager.class);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!menu.isShowing());
        chatting.pause().stop().destroy();
    }

    /**
     * Gives a backpack item with a typed count through the lookup-and-confirm dialog, then gives
     * the last one with Use.
     */
    @Test
    public void aBackpackItemIsGivenFromTheChatWithATypedCount() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=tool-partner").getAsJsonObject("retinfo");

        // the strip's backpack tab: a horn is picked and its count typed in the count dialog
        ActivityController<SingleChatActivity> chatting = openBackpack(partner, "tool-me");
        View strip = chatting.get().findViewById(R.id.gv_user_gift);
        android.view.ViewGroup pager = strip.findViewById(R.id.package_content_view_pager);
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        layOut(page);
        clickRowWithText(page, R.id.gift_name, "Horn");
        // The strip is laid out after the pick so the count view shows and has a width.
        layOut(strip);
        TextView count = strip.findViewById(R.id.tv_tool_number);
        assertTrue("the backpack shows the count", count.isShown() && count.getWidth() > 0);
        count.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.et_number);
        // The confirm button's id is used as it stands in the layout.
        TextView confirm = dialog.findViewById(R.id.btn_suxbmit);
        assertTrue(dialog.isShowing() && number.getHint().length() > 0 && confirm.length() > 0);
        number.setText("2");
        confirm.performClick();
        // The typed count is written back to the strip's count view.
        assertEquals("2", count.getText().toString());

        // Give: the partner's ID is typed and looked up, then the two horns are given
        strip.findViewById(R.id.btn_package_tool_donate).performClick();
        android.app.Dialog give = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText receiver = give.findViewById(R.id.ed_input_number);
        assertTrue(give.isShowing() && receiver.getHint().length() > 0);
        // The give dialog looks up the receiver by the partner's name, the value the tests treat
        // as the user's ID.
        receiver.setText(partner.get("name").getAsString());
        TextView next = give.findViewById(R.id.btn_submit);
        // Idles the looper after the count dialog so the next tap on the give dialog is handled.
        shadowOf(Looper.getMainLooper()).idle();   // the bound views take taps again after the count dialog's
        next.performClick();
        TextView what = give.findViewById(R.id.send_txt);
        waitFor(() -> what.getVisibility() == View.VISIBLE);
        // The confirmation line names the item and the count typed earlier; the full text is the
        // failure message.
        assertTrue(what.getText().toString(), what.getText().toString().startsWith("Give Horn * 2 to "));
        // A second tap on the same button confirms the give.
        next.performClick();

        // the partner received two horns
        waitFor(() -> {
            try {
                JsonArray got = post("pay/gift/personal/record", "sessionid=" + partner.get("sessionId").getAsString()).getAsJsonArray("retinfo");
                return got.size() == 1 && "2".equals(got.get(0).getAsJsonObject().get("goodsCount").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Use on the last horn gives it to the partner too, once the backpack has reloaded after the give
        waitFor(() -> {
            layOut(strip);
            RecyclerView reloaded = pager.getChildCount() > 0 ? (RecyclerView) pager.getChildAt(0) : null;
            if (reloaded != null) {
                layOut(reloaded);
                for (int i = 0; i < reloaded.getChildCount(); i++) {
                    View row = reloaded.getChildAt(i);
                    if ("Horn".contentEquals(((TextView) row.findViewById(R.id.gift_name)).getText())
                            && "x1".contentEquals(((TextView) row.findViewById(R.id.gift_price)).getText())) {
                        return true;
                    }
                }
            }
            return false;
        });
        // Fetches the page again, because the reference taken before the reload points at a
        // replaced view.
        RecyclerView left = (RecyclerView) pager.getChildAt(0);
        layOut(left);
        clickRowWithText(left, R.id.gift_name, "Horn");
        strip.findViewById(R.id.btn_package_tool_use).performClick();
        waitFor(() -> {
            try {
                // Two records on the partner's side: the give of two horns, then the horn given by
                // Use.
                return post("pay/gift/personal/record", "sessionid=" + partner.get("sessionId").getAsString()).getAsJsonArray("retinfo").size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        chatting.pause().stop().destroy();
    }

    @Test
    public void aGiveToAnIdNoUserHasIsRefusedAndAnotherIdCanBeTyped() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=give-partner").getAsJsonObject("retinfo");
        // The partner exists, but the first ID typed below is a different value that the test
        // expects no user to have.
        ActivityController<SingleChatActivity> chatting = openBackpack(partner, "give-me");
        View strip = chatting.get().findViewById(R.id.gv_user_gift);
        android.view.ViewGroup pager = strip.findViewById(R.id.package_content_view_pager);
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        layOut(page);
        clickRowWithText(page, R.id.gift_name, "Horn");

        // a mistyped ID: the server's reason is shown and the lookup can be tried again
        strip.findViewById(R.id.btn_package_tool_donate).performClick();
        android.app.Dialog give = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText receiver = give.findViewById(R.id.ed_input_number);
        TextView next = give.findViewById(R.id.btn_submit);
        receiver.setText("1000000");
        // Idles after typing so the submit tap is handled.
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        // The button is disabled while the lookup runs, which keeps a second tap from firing a
        // second request.
        assertTrue(!next.isEnabled());
        waitFor(next::isEnabled);
        // The button is enabled again once the lookup fails, and the toast carries the server's
        // text.
        assertEquals("no such user", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        receiver.setText(partner.get("name").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        TextView what = give.findViewById(R.id.send_txt);
        waitFor(() -> what.getVisibility() == View.VISIBLE);
        // After the retry the flow goes on to the confirmation line, so the failed lookup did not
        // block the dialog.
        assertTrue(what.getText().toString(), what.getText().toString().startsWith("Give Horn * "));
        chatting.pause().stop().destroy();
    }

    @Test
    public void aBackpackItemTappedAgainStaysPicked() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=retap-partner").getAsJsonObject("retinfo");
        ActivityController<SingleChatActivity> chatting = openBackpack(partner, "retap-me");
        View strip = chatting.get().findViewById(R.id.gv_user_gift);
        android.view.ViewGroup pager = strip.findViewById(R.id.package_content_view_pager);

        // the horn is tapped twice: it stays picked (each tap redraws the backpack's pages)
        for (int tap = 0; tap < 2; tap++) {
            layOut(strip);
            layOut(pager.getChildAt(0));
            clickRowWithText((RecyclerView) pager.getChildAt(0), R.id.gift_name, "Horn");
        }
        layOut(strip);
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        layOut(page);
        View horn = null;
        // Keeps the last row whose name matches; assertNotNull fails if no horn row is on the page
        // after the second tap.
        for (int i = 0; i < page.getChildCount(); i++) {
            if ("Horn".contentEquals(((TextView) page.getChildAt(i).findViewById(R.id.gift_name)).getText())) {
                horn = page.getChildAt(i);
            }
        }
        assertNotNull(horn);
        // After two taps the horn's selected mark is still visible, so a second tap does not clear
        // the pick.
        assertEquals(View.VISIBLE, horn.findViewById(R.id.gift_selected_iv).getVisibility());
        chatting.pause().stop().destroy();
    }

    @Test
    public void transfersLeaveTheAppHoldingTheServersBalance() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=transfer-partner").getAsJsonObject("retinfo");
        JsonObject me = signIn("transfer-me");
        // 100 coins to start, the base of the expected balances 93 and 81.
        post("app/user/register/award", "sessionid=" + me.get("sessionId").getAsString());   // 100 coins
        ActivityController<SingleChatActivity> chatting = openChat(partner);
        SingleChatActivity chat = chatting.get();
        chat.findViewById(R.id.bt_chat_extra_send).performClick();
        RecyclerView extras = chat.findViewById(R.id.rv_msg_extra_list);
        layOut(extras);
        // Transfer, 7 coins then 12: the app holds the balance the server keeps
        for (String[] step : new String[][]{{"7", "93"}, {"12", "81"}}) {
            // Position 2 is the transfer entry, the third of the extras' fixed first three.
            extras.findViewHolderForAdapterPosition(2).itemView.performClick();
            android.app.Dialog transfer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) transfer.findViewById(R.id.edit_transfer_account)).setText(step[0]);
            transfer.findViewById(R.id.btn_submit).performClick();
            // The dialog closes only after the transfer's answer is handled, so both balances
            // below are read after it.
            waitFor(() -> !transfer.isShowing());
            assertEquals(step[1], post("pay/asset", "sessionid=" + me.get("sessionId").getAsString()).getAsJsonObject("retinfo").get("ecoin").getAsString());
            // The default of -1 makes a missing key fail, because no expected balance here is -1.
            assertEquals(Long.parseLong(step[1]), AppPreferences.getInstance(chat).getLong("key_param_asset_e_coin_account", -1));
        }
        chatting.pause().stop().destroy();
    }

    @Test
    public void aTeaseThatIsNotUrlEncodedShowsTheTeaseLine() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=tease-partner").getAsJsonObject("retinfo");
        JsonObject me = signIn("tease-me");
        // the partner's tease carries "%zz", which is no URL encoding
        post("sendmessage", "sessionid=" + partner.get("sessionId").getAsString() + "&receiver=" + me.get("imUser").getAsString()
                + "&messageType=2&messageContentType=8&messageContent=%25zz");
        ActivityController<SingleChatActivity> chatting = openChat(partner);
        SingleChatActivity chat = chatting.get();
        RecyclerView list = chat.findViewById(R.id.rv_msg_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Even though the content cannot be decoded, the row shows the app's tease text.
        assertRowText(list, 0, R.id.iv_friend_content, chat.getString(R.string.tease_you));
        chatting.pause().stop().destroy();
    }

    @Test
    public void twentyLettersAreKeptOnceWhenTheChatIsOpenedAgain() throws Exception {
        JsonObject partner = post("app/user/login", "auth.authType=GUEST&deviceId=twenty-partner").getAsJsonObject("retinfo");
        JsonObject me = signIn("twenty-me");
        // Each letter's content is "letter" followed by its number, letter1 up to letter20.
        String form = "sessionid=" + partner.get("sessionId").getAsString() + "&receiver=" + me.get("imUser").getAsString()
                + "&messageType=2&messageContentType=0&messageContent=letter";
        // All twenty are sent before the chat is first opened, so the first opening has to load
        // them from the server.
        for (int i = 1; i <= 20; i++) post("sendmessage", form + i);
        ActivityController<SingleChatActivity> chatting = openChat(partner);
        // The intent is kept to reopen the same conversation and to read the room id it carries.
        Intent intent = chatting.get().getIntent();
        MessageRvAdapter adapter = (MessageRvAdapter) ((RecyclerView) chatting.get().findViewById(R.id.rv_msg_list)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 20);
        chatting.pause().stop().destroy();

        // opened again: the twenty stored letters are one full page, and none is fetched and stored a second time
        ActivityController<SingleChatActivity> reopening = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        MessageRvAdapter reopened = (MessageRvAdapter) ((RecyclerView) reopening.get().findViewById(R.id.rv_msg_list)).getAdapter();
        // Twenty rows again after reopening, all read from storage, which makes one full page.
        waitFor(() -> reopened.getItemCount() == 20);
        // Counts stored rows by the room id from the intent; more than 20 would mean letters
        // fetched again were stored twice.
        assertEquals(20, ChatLauncher.countMessages(intent.getLongExtra("key_room_id", -1)));
        reopening.pause().stop().destroy();
    }

    /** Signs in with three horns in the backpack, opens the chat with the partner, then the gift strip on its loaded backpack tab. */
    private static ActivityController<SingleChatActivity> openBackpack(JsonObject partner, String deviceId) throws Exception {
        // Signs in the given device with signIn, then awards coins on the server before the chat
        // is opened.
        JsonObject me = signIn(deviceId);
        post("app/user/register/award", "sessionid=" + me.get("sessionId").getAsString());
        ActivityController<SingleChatActivity> chatting = openChat(partner);
        SingleChatActivity chat = chatting.get();
        chat.findViewById(R.id.bt_chat_extra_send).performClick();
        RecyclerView extras = chat.findViewById(R.id.rv_msg_extra_list);
        // The last extra is the gift entry, the same position
        // aGiftPickedInTheStripIsSentThroughTheCountPanel checks by its label.
        int last = extras.getAdapter().getItemCount() - 1;
        extras.scrollToPosition(last);
        layOut(extras);
        extras.findViewHolderForAdapterPosition(last).itemView.performClick();
        View strip = chat.findViewById(R.id.gv_user_gift);
        android.view.ViewGroup pager = strip.findViewById(R.id.package_content_view_pager);
        // the backpack has loaded (the tab shows its pages only when it has, as a user who opens it later sees)
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) pager).getAdapter().getCount() > 0);
        // Switches the strip to the backpack tab.
        strip.findViewById(R.id.fl_package_layout).performClick();
        // Lays out inside the wait because the pager adds its page views only during layout.
        waitFor(() -> { layOut(strip); return pager.getChildCount() > 0; });
        return chatting;
    }

    /** The chat with the partner, as a link opens it once the start-up config (gift list and quantities) is kept. */
    private static ActivityController<SingleChatActivity> openChat(JsonObject partner) throws Exception {
        // Shared by most tests: stores the start-up config, then starts the chat the way the
        // launcher does.
        Application app = RuntimeEnvironment.getApplication();
        StartupDataLoader.cacheAppConfig(app);
        // Waits for both keys, because the strip needs the gift list and the count panel needs the
        // quantities.
        waitFor(() -> AppPreferences.getDefault().getString("gift_list") != null
                && AppPreferences.getDefault().getString("key_param_goods_send_quantity") != null);
        ChatLauncher.startChat(app, partner.get("name").getAsString());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Returns the controller, so callers can close the chat and reopen it from the same
        // intent.
        return Robolectric.buildActivity(SingleChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /**
     * Clicks the first row whose label has the given text; only rows attached after a layout are
     * searched, so callers lay the list out first.
     */
    private static void clickRowWithText(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // With View.NO_ID the row itself is the label, as in the count panel; otherwise the
            // label is looked up by id inside the row.
            TextView label = id == View.NO_ID ? (TextView) row : row.findViewById(id);
            if (text.contentEquals(label.getText())) {
                row.performClick();
                return;
            }
        }
        // No match means the wanted row was not laid out or has other text; the message names the
        // text that was sought.
        throw new AssertionError("no row " + text);
    }

    /**
     * Gives a view an exact 720 by 1280 size and places it at the origin, so a RecyclerView
     * creates view holders for the positions that fit and findViewHolderForAdapterPosition can
     * return them.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    private static void assertRowShown(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // A null holder means the position lies outside the laid-out area or is not in the
        // adapter.
        assertNotNull(list.findViewHolderForAdapterPosition(position));
    }

    private static void assertRowText(RecyclerView list, int position, int id, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        // The cast assumes the id names a TextView inside the row.
        assertEquals(text, ((TextView) holder.itemView.findViewById(id)).getText().toString());
    }

    /**
     * Sends the form exactly as given, so callers must URL-encode any value that carries reserved
     * characters.
     */
    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused request fails the test with an
        // exception rather than a parsed body.
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Every answer is read as a JSON object; tests then take retinfo from it.
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /**
     * Plain GET; the query string is passed through as given.
     */
    private static JsonObject get(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds; the requests run on background threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each pass and stops at the deadline; each pass runs the main
        // looper, then sleeps 25 ms so background requests can finish.
        for (long end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle and check after the loop, so work posted just before the deadline is still
        // counted, and a condition that still fails ends the test with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
