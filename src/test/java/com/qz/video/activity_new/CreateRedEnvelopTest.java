/*
 * Drives the red envelope page under Robolectric, with StubServerRule serving the requests. The
 * first test awards a user 100 coins and sends 30, then checks the result handed back and the
 * balance the server keeps. The second test submits with no amount and expects a toast while the
 * page stays open. The last test starts a private chat, goes through its extras row to the
 * envelope page and hands the page's result back to the chat, which must then list one message. In
 * each test the session is bound, and where needed the IM login is made, before any page is built.
 */
package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.StartupDataLoader;
import app.chat.service.LotusApi;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.chat_new.activity.SingleChatActivity;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.talteren.bridge.utils.AppLocalConfig;
import common.module.base.chat.ChatLauncher;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.bridge.auto_service.AutoService;
import com.lorvedor.module.immodule.bean.SendEnvelopeResponse;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.chat.invite.AppPreferences;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stub.server.StubServerRule;

/** A private chat's red envelope page: an amount within the balance is paid on the server and handed back to the chat to send. */
@RunWith(RobolectricTestRunner.class)
public class CreateRedEnvelopTest {
    /**
     * JUnit creates a new instance of this rule for each test method; its login, post and waitFor
     * helpers serve every test below.
     */
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void sendsEnvelopeWithinBalance() throws Exception {
        JsonObject user = rule.login("envelope-user");
        String session = user.get("sessionId").getAsString();
        rule.post("app/user/register/award", "sessionid=" + session);   // 100 coins
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        AutoService.INSTANCE.loadImModuleService().login(session, user.get("imUser").getAsString());
        AppPreferences.getInstance().putLong("key_param_asset_e_coin_account", 100L);   // the balance the chat loaded

        ActivityController<CreateRedEnvelopActivity> page = Robolectric.buildActivity(CreateRedEnvelopActivity.class,
                new Intent().putExtra("chatType", 1)).setup();
        ((EditText) page.get().findViewById(R.id.et_ecoin_amount_edit)).setText("30");
        page.get().findViewById(R.id.btn_submit).performClick();
        // The payment completes asynchronously, so the test waits for the page to finish instead
        // of asserting right after the click.
        rule.waitFor(() -> page.get().isFinishing());

        ShadowActivity shadow = shadowOf(page.get());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(30, ((SendEnvelopeResponse) shadow.getResultIntent().getSerializableExtra("redBean")).getValue());
        // This balance is read back from the server: 100 awarded minus 30 sent leaves 70.
        assertEquals(70, rule.post("pay/asset", "sessionid=" + session).getAsJsonObject("retinfo").get("ecoin").getAsLong());
    }

    /** An empty amount is refused on the page (nothing is paid, the page stays open). */
    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        JsonObject user = rule.login("envelope-empty");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        ActivityController<CreateRedEnvelopActivity> page = Robolectric.buildActivity(CreateRedEnvelopActivity.class,
                new Intent().putExtra("chatType", 1)).setup();
        page.get().findViewById(R.id.btn_submit).performClick();
        // One idle of the main looper lets the click's toast be posted; no wait on the server is
        // used here.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.get().isFinishing());
        assertEquals(page.get().getString(R.string.e_number_null), ShadowToast.getTextOfLatestToast());
    }

    /** QA-28: from a private chat the red envelope page opens; the envelope it sends becomes a chat message to the partner. */
    @Test
    public void theEnvelopeBecomesAChatMessage() throws Exception {
        JsonObject partner = rule.login("envelope-partner");
        JsonObject me = rule.login("envelope-sender");
        String session = me.get("sessionId").getAsString();
        rule.post("app/user/register/award", "sessionid=" + session);
        // The sender's session is saved in UserSession and bound in EvNetworkApi, and the sender's
        // profile is stored, all before the chat opens.
        UserSession.save(session, me.get("name").getAsString());
        EvNetworkApi.bindSession(session, me.get("name").getAsString());
        // blockingFirst waits on this thread until the profile fetch returns.
        AppLocalConfig.saveUserInfo(LotusApi.getUserFullInfo(me.get("name").getAsString()).blockingFirst());
        AutoService.INSTANCE.loadImModuleService().login(session, me.get("imUser").getAsString());
        Application app = RuntimeEnvironment.getApplication();
        StartupDataLoader.cacheAppConfig(app);
        // the loader's last keys are written after its red-envelope switch
        rule.waitFor(() -> AppPreferences.getDefault().contains("home_page_vedio"));
        // the chat's red-envelope switch (chatRPSign), as the start-up loader keeps it
        AppPreferences.getInstance(app).putString("KEY_CHAT_HB", "1");
        AppPreferences.getInstance().putLong("key_param_asset_e_coin_account", 100L);
        // startChat only starts an activity, so the test waits for that intent and builds
        // SingleChatActivity from it itself.
        ChatLauncher.startChat(app, partner.get("name").getAsString());
        rule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        RecyclerView extras = chat.findViewById(R.id.rv_msg_extra_list);
        // This click shows the extras row, whose cells get bound only after a layout pass, so the
        // wait below looks for the holder at position 1.
        chat.findViewById(R.id.bt_chat_extra_send).performClick();
        // the second entry of the chat's extras row is the red envelope (image first)
        extras.scrollToPosition(1);
        rule.waitFor(() -> extras.findViewHolderForAdapterPosition(1) != null);
        extras.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Other intents started for a result may be queued ahead of this one, so they are skipped
        // until the envelope page's intent turns up; the result is null if none does.
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        while (started != null && !CreateRedEnvelopActivity.class.getName().equals(started.intent.getComponent().getClassName()))
            started = shadowOf(chat).getNextStartedActivityForResult();
        // The chat must have asked for request code 33, and the same intent is used below to hand
        // the result back.
        assertEquals(33, started.requestCode);
        assertEquals(CreateRedEnvelopActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<CreateRedEnvelopActivity> page = Robolectric.buildActivity(CreateRedEnvelopActivity.class, started.intent).setup();
        ((EditText) page.get().findViewById(R.id.et_ecoin_amount_edit)).setText("20");
        page.get().findViewById(R.id.btn_submit).performClick();
        rule.waitFor(() -> page.get().isFinishing());
        // The page and the chat come from separate controllers, so the result code and result
        // intent are delivered to the chat by hand.
        shadowOf(chat).receiveResult(started.intent, shadowOf(page.get()).getResultCode(), shadowOf(page.get()).getResultIntent());

        MessageRvAdapter messages = (MessageRvAdapter) ((RecyclerView) chat.findViewById(R.id.rv_msg_list)).getAdapter();
        // Exactly one message must be listed, and its content type must be the string "2".
        assertEquals(1, messages.getItemCount());
        assertEquals("2", messages.getData().get(0).getMessageContentType());
        // The send state is polled until it becomes 16, because it is not expected to hold right
        // after the message is listed.
        rule.waitFor(() -> messages.getData().get(0).getSendState() == 16);
    }
}
